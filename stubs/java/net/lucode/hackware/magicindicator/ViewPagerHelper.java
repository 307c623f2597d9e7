/* Stand-in for MagicIndicator 1.5.x (net.lucode.hackware.magicindicator): a small working replacement written for this project. */
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

/**
 * Keeps an indicator on the page a ViewPager shows.
 */
public final class ViewPagerHelper {

    private ViewPagerHelper() {
    }

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}

/* Stand-in for MagicIndicator 1.5.x (net.lucode.hackware.magicindicator): a small working replacement written for this project. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Makes the titles and the indicator of a {@link net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator}.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}

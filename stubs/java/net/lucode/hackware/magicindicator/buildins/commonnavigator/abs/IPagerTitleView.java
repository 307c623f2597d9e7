/* Stand-in for MagicIndicator 1.5.x (net.lucode.hackware.magicindicator): a small working replacement written for this project. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title (a View) that follows the selected page.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** Width in pixels of the title's content (e.g. its text). */
    int getContentWidth();
}

// Small working replacement of the MagicIndicator tab-strip library (not served): a tab strip that follows a pager.
package net.lucode.hackware.magicindicator.abs;

/**
 * The library's interface also has attach, detach, scroll-state and notifyDataSetChanged methods.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}

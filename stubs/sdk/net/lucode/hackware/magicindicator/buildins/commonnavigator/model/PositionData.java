// Small working replacement of the MagicIndicator tab-strip library (not served): a tab strip that follows a pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Where a title sits in the strip. */
public class PositionData {
    /**
     * Only left and right here; the library also keeps top, bottom and content bounds.
     */
    public int mLeft;
    public int mRight;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}

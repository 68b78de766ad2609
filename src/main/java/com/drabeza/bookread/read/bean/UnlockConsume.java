/*
 * Holds the cost and scope of an unlock, with a display label for the scope.
 */
package com.drabeza.bookread.read.bean;

public class UnlockConsume implements ViewBean {

    public int coinConsume;
    public int chapterNum;
    public int unlockType;
    public int discount;
    public int unlockChapterNum;


    public String getUnlockTypeDes() {
        // -1 means all remaining chapters; otherwise, for example, 5 gives "5 chapters".
        if (unlockChapterNum == -1) {
            return "All remaining chapters";
        } else {
            return unlockChapterNum + " chapters";
        }
    }
}

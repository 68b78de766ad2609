/*
 * Callbacks receiving a tab's position when it is selected or reselected.
 */
package com.drabeza.bookread.read.common;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

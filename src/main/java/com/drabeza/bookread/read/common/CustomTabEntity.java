/*
 * Supplies one tab's title and its selected and unselected icons.
 */
package com.drabeza.bookread.read.common;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

/*
 * Source-only annotation holding int constants 0 to 4 that name the search modes.
 */
package com.drabeza.business.search.dialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SearchType {
    int ALL = 0;
    int CLASSIFY = 1;
    int TAG = 2;
    int BOOK = 3;
    int ID = 4;
}

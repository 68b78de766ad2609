/*
 * Int codes for the three body fonts. PageRender maps each code to a typeface, and SYSTEM maps to
 * the default.
 */
package com.drabeza.bookread.read.page;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({TextFont.SYSTEM, TextFont.POPPINS, TextFont.ADAMINA})
@Retention(RetentionPolicy.SOURCE)
public @interface TextFont {
    int SYSTEM = 0;
    int POPPINS = 1;
    int ADAMINA = 2;
}

/*
 * Int codes for the kinds of reading page: text, unlock or ads, checked through IntDef.
 */
package com.drabeza.bookread.read.page;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({TextPageType.TXT, TextPageType.UNLOCK, TextPageType.ADS})
@Retention(RetentionPolicy.SOURCE)
public @interface TextPageType {
    int TXT = 0;
    int UNLOCK = 1;
    int ADS = 2;
}

/*
 * Holds integer ids for data binding variables, one public static final constant per name,
 * numbered consecutively from 0. Binding code uses these ids to say which layout variable to set
 * or which property changed. _all at 0 stands for every property at once.
 */
package com.chad.library;

/**
 * A data binding utility class for binding layout variable to its layout <br>
 * Generated automatically.
 */
public class BR {
    public static final int _all = 0;

    /**
     * Ids after _all follow the alphabetical order of the names, from 1 up.
     */
    public static final int autoUnlockViewModel = 1;

    public static final int bookDetailViewModel = 2;

    public static final int checkEmailViewModel = 3;

    public static final int discoverModel = 4;

    public static final int genresIndexViewModel = 5;

    public static final int genresViewModel = 6;

    public static final int guideModel = 7;

    public static final int h5ViewModel = 8;

    public static final int libraryViewModel = 9;

    public static final int listener = 10;

    public static final int loginChoiceModel = 11;

    public static final int loginViewModel = 12;

    public static final int mainViewModel = 13;

    public static final int messageViewModel = 14;

    public static final int mineViewModel = 15;

    public static final int msgCenterViewModel = 16;

    public static final int profileViewModel = 17;

    public static final int readHistoryViewModel = 18;

    public static final int rechargeViewModel = 19;

    public static final int registerViewModel = 20;

    public static final int resetPasswordViewModel = 21;

    public static final int searchViewModel = 22;

    public static final int sendPasswordModel = 23;

    public static final int settingViewModel = 24;

    /**
     * splashViewModel at 25 is the highest id, so valid ids run from 0 to 25.
     */
    public static final int splashViewModel = 25;
}

// Stand-in for EasyPhotos (a photo picker over the device's camera and gallery, not served). start() asks for the
// picker screen of the library (EasyPhotosActivity) for a result; what the user picks comes back, as in the library,
// as the list of Photo under EasyPhotos.RESULT_PHOTOS. There is no camera or gallery here: a test answers that request.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.Intent;

public class AlbumBuilder {
    /** The library's picker screen. */
    public static final String PICKER_ACTIVITY = "com.huantansheng.easyphotos.ui.EasyPhotosActivity";

    private final Activity mActivity;

    public AlbumBuilder(Activity activity) {
        mActivity = activity;
    }

    /**
     * This and the next two setters ignore their values; the library applies them.
     */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean show) {
        return this;
    }

    public AlbumBuilder setCleanMenu(boolean show) {
        return this;
    }

    public void start(int requestCode) {
        mActivity.startActivityForResult(new Intent().setClassName(mActivity, PICKER_ACTIVITY), requestCode);
    }
}

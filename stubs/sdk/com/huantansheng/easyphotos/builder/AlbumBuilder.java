// Stand-in for EasyPhotos (a photo picker over the device's camera and gallery, not served). start() asks for the
// picker screen of the library (EasyPhotosActivity) for a result; what the user picks comes back, as in the library,
// as the list of Photo under EasyPhotos.RESULT_PHOTOS. There is no camera or gallery here: a test answers that request.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.Intent;

public class AlbumBuilder {
    /** The library's picker screen. */
    public static final String PICKER_ACTIVITY = "com.huantansheng.easyphotos.ui.EasyPhotosActivity";
    public static final String EXTRA_ONLY_CAMERA = "keyOfEasyPhotosOnlyCamera";
    public static final String EXTRA_SHOW_CAMERA = "keyOfEasyPhotosShowCamera";
    public static final String EXTRA_FILE_PROVIDER = "keyOfEasyPhotosFileProvider";

    private final Activity mActivity;
    private final boolean mOnlyCamera;
    private final boolean mShowCamera;
    private String mFileProviderAuthority;

    public AlbumBuilder(Activity activity, boolean onlyCamera, boolean showCamera) {
        mActivity = activity;
        mOnlyCamera = onlyCamera;
        mShowCamera = showCamera;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        mFileProviderAuthority = authority;
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean show) {
        return this;
    }

    public AlbumBuilder setCleanMenu(boolean show) {
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent()
                .setClassName(mActivity, PICKER_ACTIVITY)
                .putExtra(EXTRA_ONLY_CAMERA, mOnlyCamera)
                .putExtra(EXTRA_SHOW_CAMERA, mShowCamera)
                .putExtra(EXTRA_FILE_PROVIDER, mFileProviderAuthority);
        mActivity.startActivityForResult(intent, requestCode);
    }
}

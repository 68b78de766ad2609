// Stand-in for EasyPhotos (a photo picker over the device's camera and gallery, not served). start() asks for the
// picker screen of the library (EasyPhotosActivity) for a result; what the user picks comes back, as in the library,
// as the list of Photo under EasyPhotos.RESULT_PHOTOS. There is no camera or gallery here: a test answers that request.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {
    /** Result extra: ArrayList of Photo. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    private EasyPhotos() {
    }

    public static AlbumBuilder createCamera(Activity activity) {
        return new AlbumBuilder(activity);
    }

    /**
     * Both arguments are ignored here, unlike the library's camera item and image loading.
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }
}

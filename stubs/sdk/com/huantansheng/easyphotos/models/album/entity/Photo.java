// Stand-in for EasyPhotos (a photo picker over the device's camera and gallery, not served). start() asks for the
// picker screen of the library (EasyPhotosActivity) for a result; what the user picks comes back, as in the library,
// as the list of Photo under EasyPhotos.RESULT_PHOTOS. There is no camera or gallery here: a test answers that request.
package com.huantansheng.easyphotos.models.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Photo implements Parcelable {
    public String path;

    public Photo(String path) {
        this.path = path;
    }

    /**
     * Parcels only path; the library's Photo also writes uri, name, size and more.
     */
    protected Photo(Parcel in) {
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}

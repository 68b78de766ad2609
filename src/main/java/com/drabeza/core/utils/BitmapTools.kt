package com.drabeza.core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object BitmapTools {

    /**
     * 异步下载背景图
     * [placeholder] is not handed to Glide: a CustomTarget shows no placeholder, and the caller's value is no drawable
     * id (LibraryFragment passes 5).
     */
    fun asyncDownloadBgFile(context: Context, url: String, callback: GlideLoadBitmapCallback, placeholder: Int) {
        // Only success reaches the callback. onLoadFailed is not overridden, so a failed load
        // never calls it.
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback.getBitmapCallback(resource)
            }

            // Required by CustomTarget. This target holds no reference to the bitmap, so there is
            // nothing to drop.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    interface GlideLoadBitmapCallback {
        fun getBitmapCallback(bitmap: Bitmap)
    }
}

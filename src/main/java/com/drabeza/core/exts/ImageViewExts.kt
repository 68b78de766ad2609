/*
 * Wraps Glide so an ImageView can be filled from a path string or a drawable resource id in one
 * call. Every Glide variant passes one drawable as both placeholder and error image, so a failed
 * load leaves the placeholder showing. Overloads differ in what Glide is bound to (Context,
 * Activity or Fragment) and in how a null context is handled. The remaining functions add cropping
 * or set the background instead.
 */
package com.drabeza.core.exts

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.drabeza.core.R
import com.drabeza.core.utils.BitmapTools

/**
 * The book image shows while loading and stays there if the load fails.
 */
fun ImageView.loadImage(context: Context, path: String, placeholder: Int = R.drawable.default_book_img) {
    Glide.with(context).load(path).placeholder(placeholder).error(placeholder).into(this)
}

/**
 * Binding to an Activity ties the request to that Activity's lifecycle.
 */
fun ImageView.loadImage(activity: Activity, path: String, placeholder: Int = R.drawable.default_book_img) {
    Glide.with(activity).load(path).placeholder(placeholder).error(placeholder).into(this)
}

/**
 * The request follows the Fragment's lifecycle and stops along with it.
 */
fun ImageView.loadImage(fragment: Fragment, path: String, placeholder: Int = R.drawable.default_book_img) {
    Glide.with(fragment).load(path).placeholder(placeholder).error(placeholder).into(this)
}

/**
 * Int overloads load a drawable resource id through the same chain.
 */
fun ImageView.loadImage(context: Context, path: Int, placeholder: Int = R.drawable.default_book_img) {
    Glide.with(context).load(path).placeholder(placeholder).error(placeholder).into(this)
}

fun ImageView.loadImage(activity: Activity, path: Int, placeholder: Int = R.drawable.default_book_img) {
    Glide.with(activity).load(path).placeholder(placeholder).error(placeholder).into(this)
}

fun ImageView.loadImage(fragment: Fragment, path: Int, placeholder: Int = R.drawable.default_book_img) {
    Glide.with(fragment).load(path).placeholder(placeholder).error(placeholder).into(this)
}

/**
 * A null context skips the load and leaves the view unchanged.
 */
fun ImageView.loadImageSplash(context: Context?, path: String, placeholder: Int = R.drawable.default_book_img) {
    if (context != null) {
        Glide.with(context).load(path).placeholder(placeholder).error(placeholder).into(this)
    }
}

/**
 * Unlike loadImageSplash, a null context throws NullPointerException at the !! before any request
 * is made.
 */
fun ImageView.loadImageHomeAd(context: Context?, path: String, placeholder: Int = R.drawable.default_book_img) {
    Glide.with(context!!).load(path).placeholder(placeholder).error(placeholder).into(this)
}

/**
 * Goes through BitmapTools instead of Glide and has no default placeholder.
 */
fun ImageView.loadAdBackground(context: Context, path: String, placeholder: Int) {
    BitmapTools.asyncDownloadBgFile(
        context,
        path,
        object : BitmapTools.GlideLoadBitmapCallback {
            override fun getBitmapCallback(bitmap: Bitmap) {
                // The bitmap becomes the view's background, not its image content.
                background = BitmapDrawable(context.resources, bitmap)
            }
        },
        placeholder
    )
}

fun ImageView.loadRoundImage(context: Context?, path: String, round: Int, placeholder: Int = R.drawable.default_book_img) {
    if (context != null) {
        // CenterCrop runs before RoundedCorners, so corners of radius round are cut on the cropped
        // bounds. ALL caches both source and result on disk.
        Glide.with(context)
                .load(path)
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(round)))
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(this)

    }
}

/**
 * Decodes as a Bitmap and circle-crops it, defaulting to the avatar drawable. The context must be
 * non-null.
 */
fun ImageView.loadImageHeader(context: Context?, path: String?, placeholder: Int = R.drawable.default_avatar) {
    Glide.with(context!!)
            .asBitmap()
            .load(path)
            .placeholder(placeholder)
            .error(placeholder)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(this)
}

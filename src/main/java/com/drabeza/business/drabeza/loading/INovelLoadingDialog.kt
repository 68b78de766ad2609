/*
 * Loading dialog that inflates loading_view, clears the window padding and background so only the
 * content shows, and plays the frame animation of the iv_loading image while visible: show starts
 * it once the dialog is up and dismiss stops it before closing.
 */
package com.drabeza.business.drabeza.loading

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.widget.ImageView

import com.drabeza.business.R

/**
 * @describe
 *   加载中的loading弹窗
 */

class INovelLoadingDialog(context: Context) : Dialog(context) {

    private lateinit var ivLoading: ImageView
    private var mLoadingDrawable: AnimationDrawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loading_view)
        init()
        ivLoading = findViewById(R.id.iv_loading)!!
        mLoadingDrawable = ivLoading.drawable as AnimationDrawable
    }

    private fun init() {
        val window = window!!
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        window.attributes = lp
        window.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun show() {
        try {
            super.show()
            // Started after super.show because the first show runs onCreate, which is where
            // mLoadingDrawable is assigned.
            mLoadingDrawable?.start()
        } catch (e: Exception) {
        }
    }

    override fun dismiss() {
        try {
            mLoadingDrawable?.stop()
            super.dismiss()
        } catch (e: Exception) {
        }
    }
}

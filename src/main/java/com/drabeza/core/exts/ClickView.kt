/*
 * Sets up a click listener through data binding that posts the clicked view's id to LiveData,
 * dropping clicks that come too soon after the last one.
 */
package com.drabeza.core.exts

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData

/**
 * Shared by all bound views, so a click on one view blocks clicks on every view for 500 ms.
 */
var lastClickedTime: Long = 0

@BindingAdapter(value = ["delayOnClick"])
fun delayOnClick(view: View, onclickLiveData: MutableLiveData<Int>) {
    view.setOnClickListener {
        if (System.currentTimeMillis() - lastClickedTime > 500) {
            lastClickedTime = System.currentTimeMillis()
            onclickLiveData.postValue(it.id)
        }
    }
}

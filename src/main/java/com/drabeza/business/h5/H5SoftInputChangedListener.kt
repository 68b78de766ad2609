/*
 * Passes soft-keyboard height changes to the H5 page by calling its keyboardHide JavaScript
 * function through the activity's web view.
 */
package com.drabeza.business.h5

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils

internal class H5SoftInputChangedListener(private val activity: H5Activity) :
    KeyboardUtils.OnSoftInputChangedListener {
    override fun onSoftInputChanged(height: Int) {
        // A height of 300 gives "javascript:keyboardHide('300');", so the height reaches the page
        // as a quoted string.
        val javascriptCommand =
            String.format("javascript:keyboardHide('%d');", height)
        System.out.println("-------->".plus(javascriptCommand))
        ThreadUtils.runOnUiThread {
            activity.binding.wvView.loadUrl(javascriptCommand)
        }
    }
}

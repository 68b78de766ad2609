/*
 * On a success result, clears the activity's mOpenSetting flag and has the page run getData() on
 * the UI thread.
 */
package com.drabeza.business.h5

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ThreadUtils
import com.drabeza.net.entity.IResult

internal class H5TurnOnNotifyObserver(private val activity: H5Activity) :
    Observer<IResult<Any>> {
    override fun onChanged(t: IResult<Any>) {
        // Results other than success change nothing, so mOpenSetting keeps its value.
        if (t is IResult.Success) {
            activity.mOpenSetting = false
            try {
                ThreadUtils.runOnUiThread {
                    activity.binding.wvView.loadUrl("javascript:getData()")
                }
            } catch (e: Exception) {
            }
        }
    }
}

/*
 * On a success result, logs one tracker event before and one after it calls the page's stored
 * JavaScript callback to notify the H5 page.
 */
package com.drabeza.business.h5

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ThreadUtils
import com.drabeza.core.tracker.TrackerManager
import com.drabeza.net.entity.IResult

internal class H5VideoFinishObserver(private val activity: H5Activity) :
    Observer<IResult<Any>> {
    override fun onChanged(t: IResult<Any>) {
        if (t is IResult.Success) {
            TrackerManager.track("EarnBonus_Click", "WatchVideo_Action")
            val url =
                String.format("javascript:${activity.mCallbackName}('%s');", activity.mCallbackName)
            System.out.println("-------->".plus(url))
            ThreadUtils.runOnUiThread {
                activity.binding.wvView.loadUrl(url)
            }
            TrackerManager.track("EarnBonus_Click", "WatchVideos_task")
        }
    }
}

/*
 * Sends an uploaded image's full path back to the H5 page by calling the JavaScript callback whose
 * name the activity keeps in mCallbackName.
 */
package com.drabeza.business.h5

import android.util.Log
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ThreadUtils
import com.drabeza.business.bean.response.FilePath
import com.drabeza.net.entity.IResult

internal class H5UpdateImageObserver(private val activity: H5Activity) :
    Observer<IResult<FilePath>> {
    override fun onChanged(t: IResult<FilePath>) {
        if (t is IResult.Success) {
            val filePath = t.data
            filePath?.let {
                Log.d("H5Activity refreshImage", "fullPath::${it.fullPath}")
                val javascriptCommand =
                    String.format("javascript:${activity.mCallbackName}('%s');", it.fullPath)
                Log.d("H5Activity", "javascriptCommand::${javascriptCommand}")
                ThreadUtils.runOnUiThread {
                    activity.binding.wvView.loadUrl(javascriptCommand)
                }
            }

        }
    }
}

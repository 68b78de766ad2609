/*
 * Lazily creates one loading dialog per activity and shows or hides it through the ILoading calls,
 * ignoring repeated requests.
 */
package com.drabeza.business.drabeza

import androidx.databinding.ViewDataBinding

import com.drabeza.business.drabeza.loading.INovelLoadingDialog
import com.drabeza.mvvm.activity.ILoading
import com.drabeza.mvvm.activity.UIStateActivity

/**
 * 页面基类，统一提供加载弹框loading
 */
abstract class INovelBaseActivity<T : ViewDataBinding> : UIStateActivity<T>(), ILoading {
    /**
     * Stays null until the first showLoading call, then is reused by later calls.
     */
    private var loadingDialog: INovelLoadingDialog? = null
    override fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = INovelLoadingDialog(this)
        }
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    override fun dismissLoading() {
        // Does nothing if showLoading was never called or the dialog is already hidden.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
    }
}

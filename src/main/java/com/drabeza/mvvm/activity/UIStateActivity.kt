/*
 * An abstract base activity that turns a view model's state LiveData into screen changes: success
 * results show the content, no-data results show the empty view, failures and missing network show
 * toasts, and loading results go to the loading hooks. onCreate can inject ARouter arguments,
 * register with EventBus and tint a status bar view, and onDestroy unregisters. bindAction passes
 * the subclass's view model to setBaseViewModel, which wires retry to initData and observes the
 * state entry in the view model's mData map. A sticky logout event finishes the activity.
 */
package com.drabeza.mvvm.activity

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.drabeza.core.L
import com.drabeza.core.databinding.ActivityFullStateLayoutBinding
import com.drabeza.core.event.LoginOutEvent
import com.drabeza.core.exts.toast
import com.drabeza.core.ui.CoreBaseActivity
import com.drabeza.core.ui.StateViewController
import com.drabeza.core.ui.StatusView
import com.drabeza.mvvm.R
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class UIStateActivity<T : ViewDataBinding> : CoreBaseActivity<T>(), StateViewController,
    ILoading {

    /**
     * Both views are read lazily from the root binding as an ActivityFullStateLayoutBinding, so
     * they are resolved on first use, after the layout exists.
     */
    private val stateView by lazy { getRootBinding<ActivityFullStateLayoutBinding>().stateView }

    private val content by lazy { getRootBinding<ActivityFullStateLayoutBinding>().content }

    open fun supportInjectARouter(): Boolean {
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so injected fields are set before the base class's onCreate
        // code runs.
        if (supportInjectARouter()) ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        if (supportEventBus()) EventBus.getDefault().register(this)
        // The status bar view is optional; layouts without view_status skip ImmersionBar setup.
        findViewById<View?>(R.id.view_status)?.let {
            ImmersionBar.with(this).statusBarView(it)
                .statusBarDarkFont(isDarkStatus())
                .init();
        }

    }


    private var baseViewModel: BaseViewModel? = null

    open fun isDarkStatus(): Boolean {
        return true;
    }

    abstract fun bindViewModel(): BaseViewModel?

    override fun bindAction() {
        setBaseViewModel(bindViewModel())
    }

    override fun showLoading(loadingStringRes: Int?, isShowDialog: Boolean) {
        showLoading()
    }

    @CallSuper
    override fun <T> showSuccess(t: T) {
        content.visibility = View.VISIBLE
        stateView.showContent()
    }

    @CallSuper
    override fun showEmpty(@StringRes textRes: Int?, @DrawableRes drawableRes: Int?) {
        // Does nothing while content is hidden; showSuccess makes it visible again, so empty can
        // only follow content being shown.
        if (content.visibility == View.VISIBLE) {
            stateView.showEmpty(
                textRes ?: R.string.empty_content_def,
                drawableRes ?: R.drawable.ic_error
            )
        }
    }

    /**
     * Hides the whole state view instead of calling showContent on it.
     */
    open fun hideEmpty() {
        content.visibility = View.VISIBLE
        stateView.visibility = View.GONE
    }

    @CallSuper
    override fun showError(code: Int, message: String?) {
        toast(message)
    }

    @CallSuper
    override fun showNoNet(isShowDialog: Boolean) {
        toast("please check your wifi connection state")
    }


    override fun showLoading() {}

    override fun onDestroy() {
        // Exceptions from dismissing or unregistering are swallowed so super.onDestroy still runs.
        try {
            dismissLoading()
            if (supportEventBus()) EventBus.getDefault().unregister(this)
        } catch (ignored: Exception) {
        }
        super.onDestroy()
    }

    private fun setBaseViewModel(baseViewModel: BaseViewModel?) {
        this.baseViewModel = baseViewModel
        // Retry on the state view simply reruns initData.
        stateView.setOnRetryListener(object : StatusView.OnRetryListener {
            override fun onRetry(view: View?) {
                initData()
            }
        })
        baseViewModel?.apply {
            // Reuses the LiveData stored under STATE_KEY or creates and stores one, so the view
            // model posts to the same instance this activity observes.
            val stateLiveData: MutableLiveData<Any?> = if (mData[BaseViewModel.STATE_KEY] == null) {
                val liveData: MutableLiveData<Any?> = MutableLiveData<Any?>()
                mData[BaseViewModel.STATE_KEY] = liveData
                liveData
            } else {
                mData[BaseViewModel.STATE_KEY] as MutableLiveData<Any?>
            }
            // Bound to this activity's lifecycle, so updates stop after destruction.
            stateLiveData.observe(this@UIStateActivity, object : Observer<Any?> {
                override fun onChanged(it: Any?) {
                    // Any non-null value that is not an IResult throws on this cast; a null value
                    // matches no branch and reaches else, calling showSuccess(null).
                    when (val it = it as IResult<*>?) {
                        /** 成功状态 */
                        is IResult.Success<*> -> {
                            showSuccess(it.data)
                        }
                        /** 没有数据状态 */
                        is IResult.NoData -> {
                            showEmpty(it.text, it.drawable)
                        }
                        /** 没有网络状态 */
                        is IResult.NoNet -> {
                            showNoNet(it.isShowToast)
                        }
                        /** 显示loading */
                        is IResult.LoadingDialog -> {
                            showLoading(it.loadingStringRes, it.isShowDialog)
                        }
                        /** 失败状态 */
                        is IResult.Fail -> {
                            // Fail dismisses loading and toasts itself instead of going through
                            // showError, so showError overrides never see it.
                            dismissLoading()
                            toast(it.message)
                            L.e("showError Fail ::" + it.message)

                        }
                        /** 异常状态 */
                        is IResult.Error -> {
                            L.e("showError Error ::" + it.message)

                            // Unlike Fail, Error does not dismiss loading here; the default
                            // showError only toasts.
                            showError(it.code, it.message)
                        }
                        /** 消失loading*/
                        is IResult.DismissLoading -> {
                            dismissLoading()
                        }
                        else -> {
                            showSuccess(it)
                        }
                    }
                }
            })
        }
    }


    /**
     * 隐藏输入法
     */
    fun hideSoftKeyBoard(view: View) {
        val imm =
            view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard with no extra conditions, using the window of the given view.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    open fun supportEventBus(): Boolean {
        return false
    }

    /**
     * Sticky delivery means a logout posted before this activity registered still finishes it on
     * registration; only activities whose supportEventBus returns true ever receive it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLoginOutEvent(event: LoginOutEvent) {
        finish()
    }

}

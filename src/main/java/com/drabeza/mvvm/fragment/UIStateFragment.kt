/*
 * Base fragment that turns IResult values from a view model into loading, content, empty, error
 * and no-network states on screen. bindAction gets the view model from the subclass's
 * bindViewModel, then observes a LiveData kept in that view model's mData map under
 * FRAGMENT_STATE_KEY, so the view model and fragment share one instance. Each result is sent to a
 * show method, which toggles the content frame and the StatusView taken from the root
 * FragmentFullStateLayoutBinding. The status view's retry calls initData.
 */
package com.drabeza.mvvm.fragment

import android.view.View
import android.widget.FrameLayout

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.drabeza.core.databinding.FragmentFullStateLayoutBinding
import com.drabeza.core.exts.toast
import com.drabeza.core.ui.CoreBaseFragment
import com.drabeza.core.ui.StateViewController
import com.drabeza.core.ui.StatusView
import com.drabeza.mvvm.R
import com.drabeza.mvvm.activity.ILoading
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

/**
 * 带有自动管理loading状态的Fragment，使用该基类之后，可以直接使用:
 * bindViewModel()
 * showSuccess()
 * showLoading()
 * showEmpty()
 * showError()
 * showNoNet()
 *
 */
abstract class UIStateFragment<T : ViewDataBinding> : CoreBaseFragment<T>(), StateViewController, ILoading {

  fun isDarkStatus(): Boolean = true

  private var baseViewModel: BaseViewModel? = null

  /**
   * Both views are resolved lazily on first access, so the root binding must already be inflated
   * when a state method first runs.
   */
  private val stateView: StatusView by lazy { getRootBinding<FragmentFullStateLayoutBinding>().stateView }
  private val content: FrameLayout by lazy { getRootBinding<FragmentFullStateLayoutBinding>().content }


  private fun setBaseViewModel(it: BaseViewModel?) {
    baseViewModel = it
    stateView.setOnRetryListener(
      object : StatusView.OnRetryListener {
        override fun onRetry(view: View) {
          initData()
        }

      }
    )

    // If bindViewModel returns null, no observer is registered and no results are ever shown.
    baseViewModel?.let {
      // An existing entry is reused; otherwise a new LiveData is stored, which needs mData cast to
      // a mutable map.
      val data = if (it.mData[BaseViewModel.FRAGMENT_STATE_KEY] == null) {
        val value = MutableLiveData<IResult<*>>()
        (it.mData as MutableMap<String, Any?>)[BaseViewModel.FRAGMENT_STATE_KEY] = value
        value
      } else {
        it.mData[BaseViewModel.FRAGMENT_STATE_KEY]!! as MutableLiveData<IResult<*>>
      }
      // The fragment is the lifecycle owner, so results are delivered only while it is at least
      // started.
      data.observe(this, Observer<IResult<*>> {
        when (it) {
          is IResult.DismissLoading -> {
            dismissLoading()
          }
          is IResult.LoadingDialog -> {
            showLoading(it.loadingStringRes, it.isShowDialog)
          }
          is IResult.Success<*> -> {
            showSuccess(it.data)
          }
          is IResult.NoData -> {
            showEmpty(it.text, it.drawable)
          }
          is IResult.Error<*> -> {
            showError(it.code, it.message)
          }
          is IResult.NoNet -> {
            showNoNet(it.isShowToast)
          }
          is IResult.Fail<*> -> {
            // A Fail hides any loading dialog, toasts the message and shows the error page.
            dismissLoading()
            toast(it.message)
            showError(it.code, it.message)
          }
          else -> {
            // Any other result is passed itself as the success payload.
            showSuccess(it)
          }
        }

      })
    }
  }

  override fun bindAction() {
    setBaseViewModel(bindViewModel())
  }

  abstract fun bindViewModel(): BaseViewModel?

  override fun showLoading(loadingStringRes: Int?, isShowDialog: Boolean) {
    // INVISIBLE keeps the content's layout space while loading shows; loadingStringRes and
    // isShowDialog are ignored here.
    content.visibility = View.INVISIBLE
    stateView.showLoading()
  }

  override fun <T> showSuccess(t: T) {
    content.visibility = View.VISIBLE
    stateView.showContent()
  }

  override fun showEmpty(textRes: Int?, drawableRes: Int?) {
    // Null resources fall back to a default text and image.
    stateView.showEmpty(textRes ?: R.string.empty_content_def, drawableRes ?: R.drawable.ic_error)
  }

  override fun onDestroyView() {
    try {
      // An Error thrown while dismissing is swallowed, so super.onDestroyView still runs.
      dismissLoading()
    } catch (e: Error) {
    }
    super.onDestroyView()
  }

  override fun showError(code: Int, message: String?) {
    stateView.visibility = View.VISIBLE
    // code and message are ignored; one fixed tip string is always shown.
    stateView.showError(R.string.drabeza_error_tips)
  }

  override fun showNoNet(isShowToast: Boolean) {
    toast("please check your wifi connection state")
  }

}

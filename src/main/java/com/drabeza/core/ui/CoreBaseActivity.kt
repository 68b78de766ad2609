/*
 * Base activity that ties a data-binding layout to the activity lifecycle and fixes the setup
 * order for subclasses. onCreate sets a translucent, light status bar and fetches an
 * application-wide SharedViewModel. It then calls bindAction and initObserve directly, and only
 * afterwards runs initView and initData inside a lifecycle coroutine. onResume skips its first
 * call and invokes resumeRemoteData on each later resume.
 */
package com.drabeza.core.ui

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.drabeza.core.AppConfig
import com.drabeza.core.L
import com.drabeza.core.callback.SharedViewModel
import com.drabeza.core.exts.bind
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class CoreBaseActivity<T : ViewDataBinding> : AppCompatActivity() {
    var mSharedViewModel: SharedViewModel? = null
    val binding: T by bind()
    var rootBinding: ViewBinding? = null

    private var lazyResume = false

    /**
     * This is an unchecked cast, so a wrong ROOT type fails only where the caller uses the result.
     */
    protected fun <ROOT> getRootBinding(): ROOT = rootBinding as ROOT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        QMUIStatusBarHelper.translucent(this)
        setStatusBarLightMode()
        mSharedViewModel = getAppViewModelProvider()?.get(SharedViewModel::class.java)
        bindAction()
        initObserve()
        lifecycleScope.launchWhenCreated {
            initView()
            initData()
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume only sets the flag, so resumeRemoteData runs when the activity comes
        // back, for example after another screen closes.
        exec {
            if (lazyResume)
                resumeRemoteData()
            lazyResume = true
        }
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * 初始化View
     */
    abstract fun initView()

    /**
     * 初始化 观察者
     */
    abstract fun initObserve()

    /**
     * 绑定事件
     */
    abstract fun bindAction()

    /**
     * 初始化数据
     */
    abstract fun initData()

    open fun resumeRemoteData() {
        L.d("resumeRemoteData")
    }

    protected open fun getAppViewModelProvider(): ViewModelProvider? {
        // The application must be an AppConfig, otherwise this cast throws.
        return (applicationContext as AppConfig).getAppViewModelProvider(this)
    }

    fun exec(function: () -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) { function.invoke() }
    }

    fun setStatusBarDarkMode() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this)
    }

    fun setStatusBarLightMode() {
        QMUIStatusBarHelper.setStatusBarLightMode(this)
    }
}

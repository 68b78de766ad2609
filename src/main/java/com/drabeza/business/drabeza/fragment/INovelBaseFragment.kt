/*
 * Base fragment that, when a subclass returns true from supportEventBus, registers with the
 * default EventBus after its view is created and unregisters in onDestroy; showLoading and
 * dismissLoading pass through to the host activity only when it is an INovelBaseActivity, and
 * otherwise do nothing.
 */
package com.drabeza.business.drabeza.fragment

import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding

import com.drabeza.business.drabeza.INovelBaseActivity
import com.drabeza.mvvm.fragment.UIStateFragment

import org.greenrobot.eventbus.EventBus

/**
 * 页面基类Fragment
 */
abstract class INovelBaseFragment<T : ViewDataBinding> : UIStateFragment<T>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isRegistered check prevents a second registration when the view is recreated while
        // this fragment instance lives on.
        if (supportEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun showLoading() {
        if (lifecycleActivity is INovelBaseActivity<*>) {
            (lifecycleActivity as INovelBaseActivity<*>).showLoading() //调用Activity的加载弹窗
        }
    }

    override fun dismissLoading() {
        if (lifecycleActivity is INovelBaseActivity<*>) {
            (lifecycleActivity as INovelBaseActivity<*>).dismissLoading() //关闭Activity的加载弹窗
        }
    }

    override fun onDestroy() {
        //取消订阅
        if (supportEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }


    /**是否支持EventBus */
    open fun supportEventBus(): Boolean {
        return false
    }

}

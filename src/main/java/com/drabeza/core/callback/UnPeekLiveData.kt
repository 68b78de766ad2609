package com.drabeza.core.callback

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 不回放旧值的 LiveData：观察者收不到注册之前设置的值
 */
class UnPeekLiveData<T> : MutableLiveData<T>() {

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        var stale = isInitialized
        super.observe(owner) {
            if (stale) stale = false else observer.onChanged(it)
        }
    }
}

package com.drabeza.core.callback

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 不回放旧值的 LiveData：观察者只收到注册之后设置的值
 */
class UnPeekLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val registeredAt = version
        super.observe(owner) { if (version > registeredAt) observer.onChanged(it) }
    }
}

/*
 * observe wraps each lifecycle observer together with the counter value at the moment it
 * subscribes, and the wrapper forwards a value only after the counter has moved past that mark.
 */
package com.drabeza.core.callback

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 不回放旧值的 LiveData：观察者收不到注册之前设置的值
 */
class UnPeekLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    // 最先注册、一直活跃：每次设值先经过它计数（不覆写 setValue，value 属性照常可用）
    init {
        observeForever { version++ }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, FreshObserver(observer, version))
    }

    /** 只转发注册之后设置的值；与所包的观察者相等，removeObserver(observer) 能移除它 */
    private inner class FreshObserver(val observer: Observer<in T>, val registeredAt: Int) : Observer<T> {
        override fun onChanged(value: T) {
            // With an observer registered at 3, the current value replayed on activation still
            // sees 3 and is dropped, while the next set raises the counter to 4 and is passed on.
            if (version > registeredAt) observer.onChanged(value)
        }

        override fun equals(other: Any?) =
            other === observer || other is UnPeekLiveData<*>.FreshObserver && other.observer === observer

        override fun hashCode() = observer.hashCode()
    }
}

/*
 * Wraps the activity's view-model store in a function value, so callers get it only when they
 * invoke it.
 */
package com.drabeza.business.h5

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's view-model store.
 */
class H5ActivityViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

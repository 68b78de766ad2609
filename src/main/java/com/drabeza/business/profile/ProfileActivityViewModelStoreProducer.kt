/*
 * Wraps an activity as a zero-argument function returning its ViewModelStore.
 */
package com.drabeza.business.profile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ProfileActivityViewModelStoreProducer(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0),
    () -> ViewModelStore {
    /**
     * Read on each call, so the store at call time is returned.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}

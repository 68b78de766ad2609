/*
 * Wraps an activity as a zero-argument function returning its default ViewModel factory, read on
 * each call.
 */
package com.drabeza.business.profile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ProfileActivityViewModelFactoryProducer(private val activity: ComponentActivity) :
    Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

/*
 * Zero-argument function that returns the given activity's default ViewModel factory, so it can
 * serve wherever a () -> Factory lambda is expected.
 */
package com.drabeza.business.bookdetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class BookDetailActivityViewModelFactoryProducer(val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

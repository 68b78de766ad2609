/*
 * Zero-argument function that reads the activity's ViewModelStore on each call instead of caching
 * it.
 */
package com.drabeza.business.bookdetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class BookDetailActivityViewModelStoreProducer(val activity: ComponentActivity) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}

/*
 * Finds a ViewModelStore lazily by calling the owner producer on each invoke and reading its
 * store.
 */
package com.drabeza.business.message.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MessageFragmentViewModelStoreProducer(
        private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}

/*
 * Returns the same wrapped fragment each time it is invoked.
 */
package com.drabeza.business.message.fragment

import androidx.fragment.app.Fragment

class MessageFragmentOwnerProducer<F : Fragment>(private val fragment: F) : () -> F {
  override fun invoke(): F = fragment
}

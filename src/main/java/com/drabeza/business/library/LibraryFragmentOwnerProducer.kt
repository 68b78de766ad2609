/*
 * Each call returns the same fragment it was built with, as the owner.
 */
package com.drabeza.business.library

import androidx.fragment.app.Fragment

class LibraryFragmentOwnerProducer(
    private val thisViewModels: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = thisViewModels
}

/*
 * Keeps mutable editing and ad-banner visibility flags on a lazily created shared instance.
 */
package com.drabeza.core.utils

open class AppUtils {
    var libraryEdit: Boolean = false

    var mineAdBannerIsVisible: Boolean = false
    var libraryAdBannerIsVisible: Boolean = false

    companion object {
        /**
         * Built on first access under a lock, so concurrent first calls get the same object.
         */
        val instance: AppUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED, initializer = ::AppUtils)
    }
}

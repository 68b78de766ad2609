/*
 * Contract for components that show and hide a loading indicator.
 */
package com.drabeza.mvvm.activity

interface ILoading {
    fun showLoading()
    fun dismissLoading()
}

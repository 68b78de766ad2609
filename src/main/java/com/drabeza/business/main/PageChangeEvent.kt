/*
 * Carries a page index, which defaults to the first page, zero.
 */
package com.drabeza.business.main

data class PageChangeEvent(val index: Int = 0)

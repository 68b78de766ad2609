/*
 * Wraps a read-only list of CataloguesBean entries; it does not implement Serializable.
 */
package com.drabeza.business.bean.response

import com.drabeza.bookread.read.page.cache.rooms.CataloguesBean

data class CataloguesResponse(val catalogues: List<CataloguesBean>)

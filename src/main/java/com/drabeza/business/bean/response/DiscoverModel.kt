/*
 * Groups banners and discover items under one type id and type name.
 */
package com.drabeza.business.bean.response

import java.io.Serializable

data class DiscoverModel(val banners: List<BannerModel>, val items: List<DiscoverItem>, val typeId: Int, val typeName: String) : Serializable

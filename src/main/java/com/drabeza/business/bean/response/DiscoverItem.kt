/*
 * Holds one discover section's banners, books, topics and genres with its type and layout numbers,
 * and implements java.io.Serializable.
 */
package com.drabeza.business.bean.response

import java.io.Serializable

/**
 * The var fields can be reassigned after construction; items, topicList and genresList may be
 * null, while banners may not.
 */
data class DiscoverItem(
    var innerTypeName: String = "",
    val banners: List<BannerModel>,
    val categoryId: Int,
    val items: List<BookItem>?,
    val typeId: Int,
    val stateName: String,
    var innerTypeId: Int = 0,
    var layoutType: Int = 0,
    var topicList: List<TopicList>?,
    var genresList: List<GenresItem>?,
    val typeName: String = "",
) : Serializable

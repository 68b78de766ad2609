/*
 * Holds one discover-list book entry as a mutable data class, with read, hot and watch counts and
 * score kept as strings.
 */
package com.drabeza.business.bean.response

/**
 * Every property has a default except types, so callers must always pass types; score is the only
 * one that may be null.
 */
data class DiscoverItemBean(var bookId: Int = 0,
                            var bookName: String = "",
                            var cover: String = "",
                            var state: Int = 0,
                            var nowReadCount: String = "",
                            var intro: String = "",
                            var stateName: String = "",
                            var types: List<String>,
                            var score: String? = "",
                            var tagName: String = "",
                            var isOnLibrary: Boolean = false,
                            var hotCount:String = "",
                            var watchCount:String="",
                            var type:Int = 0)

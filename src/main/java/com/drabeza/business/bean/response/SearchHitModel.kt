/*
 * A keyword with a numeric type; keyWord is the only mutable field, and it feeds equals and
 * hashCode.
 */
package com.drabeza.business.bean.response

import java.io.Serializable

data class SearchHitModel(

        var keyWord: String,
        val type: Int
): Serializable

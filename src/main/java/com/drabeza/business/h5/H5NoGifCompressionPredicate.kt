/*
 * Filters Luban compression input: returns true only for non-empty paths not ending in ".gif",
 * compared case-insensitively.
 */
package com.drabeza.business.h5

import android.text.TextUtils
import top.zibin.luban.CompressionPredicate

/**
 * 自定义压缩过滤器
 */
internal object H5NoGifCompressionPredicate : CompressionPredicate {

    override fun apply(path: String): Boolean {
        return !(TextUtils.isEmpty(path) || path.lowercase()
            .endsWith(".gif"))
    }

}

package com.drabeza.business.h5

import android.text.TextUtils
import top.zibin.luban.CompressionPredicate

/**
 * 自定义压缩过滤器
 */
internal object H5ActivityCompressClosure : CompressionPredicate {

    override fun apply(path2: String): Boolean {
        return !(TextUtils.isEmpty(path2) || path2.lowercase()
            .endsWith(".gif"))
    }

}

/*
 * Accepts image paths for compression unless null, empty or ending in .gif.
 */
package com.drabeza.business.profile

import android.text.TextUtils
import java.util.Locale
import top.zibin.luban.CompressionPredicate

internal object ProfileNoGifCompressionPredicate: CompressionPredicate {
    override fun apply(path: String?): Boolean {
        // Lowercasing also excludes ".GIF"; the empty check runs first and guards the !!.
        return !TextUtils.isEmpty(path) && !path!!.lowercase(Locale.getDefault()).endsWith(".gif")
    }
}

/*
 * Logs one key hash for each signing certificate of the app. Each hash is the Base64 form of the
 * certificate's SHA-1 digest, which is the form Facebook asks for.
 */
package com.drabeza.core.utils

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import com.drabeza.core.L
import java.security.MessageDigest

/**
 * 打印 Facebook 所需的 key hash
 */
object KeyHash {
    fun getKeyHash(context: Context) {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        info.signatures?.forEach {
            val md = MessageDigest.getInstance("SHA")
            md.update(it.toByteArray())
            // NO_WRAP keeps the hash on one line; a 20-byte SHA-1 digest gives 28 characters.
            L.d("KeyHash: " + Base64.encodeToString(md.digest(), Base64.NO_WRAP))
        }
    }
}

/*
 * Accepts a URL only when its lowercase http or https host equals the WEbHost host or is a
 * subdomain of it; null, empty or hostless input returns false.
 */
package com.drabeza.business.h5

import android.net.Uri
import android.text.TextUtils

import com.drabeza.core.WEbHost

object WebUrlCheckUtil{

    fun checkWebUrl(checkUrl:String?): Boolean{
        if(checkUrl != null && !TextUtils.isEmpty(checkUrl)){
            val baseHost = hostOf(WEbHost) ?: return false
            val urlHost = hostOf(checkUrl) ?: return false
            // The leading dot lets a.base.com match base.com while rejecting xbase.com.
            return urlHost == baseHost || urlHost.endsWith(".$baseHost")
        }
        return false
    }

    private fun hostOf(url: String): String? {
        val withScheme = if (url.contains("://")) url else "https://$url"
        val uri = Uri.parse(withScheme.trim())
        val host = uri.host
        return if (host.isNullOrEmpty() || uri.scheme?.lowercase() !in listOf("http", "https")) null else host.lowercase()
    }
}

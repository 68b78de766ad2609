/*
 * Builds an ARouter Postcard for a route path, or returns null when the context is null. Nothing
 * opens until the caller navigates with the Postcard.
 */
package com.drabeza.core.exts

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 按路由路径跳转
 */
@JvmName("navigationOf")
fun navigation(context: Context?, path: String): Postcard? = context.navigation(path)

fun Context?.navigation(path: String): Postcard? = this?.let { ARouter.getInstance().build(path) }

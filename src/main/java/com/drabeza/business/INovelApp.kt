/*
 * Runs app startup work after the parent's onCreate, including KeyHash.getKeyHash, and tears down
 * the ARouter instance when onTerminate is called.
 */
package com.drabeza.business

import com.alibaba.android.arouter.launcher.ARouter
import com.drabeza.core.AppConfig
import com.drabeza.core.utils.KeyHash

class INovelApp : AppConfig() {


    override fun onCreate() {
        super.onCreate()
        initTitle()
        KeyHash.getKeyHash(this)
    }

    private fun initTitle() {
    }

    override fun onTerminate() {
        super.onTerminate()

        // Any exception from destroy is swallowed so that termination still finishes.
        try {
            //关闭路由
            ARouter.getInstance().destroy()
        } catch (e: Exception) {
        }
    }

}

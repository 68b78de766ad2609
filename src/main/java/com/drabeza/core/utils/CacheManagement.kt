/*
 * Collects activities during a flow and finishes them all at once; the list holds them until
 * finishActivity clears it.
 */
package com.drabeza.core.utils

import android.app.Activity

/**
 * 登录流程的页面栈：登录相关页面打开时加入，登录成功（或流程进入下一步）时一起关闭
 */
object CacheManagement {
    private val activityList = mutableListOf<Activity>()

    fun addActivity(activity: Activity) {
        // Duplicates are skipped, so each activity is finished at most once.
        if (!activityList.contains(activity)) {
            activityList.add(activity)
        }
    }

    fun finishActivity() {
        for (activity in activityList) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
        activityList.clear()
    }
}

/*
 * Holds the signed-in user in a cached field that is mirrored as JSON in TPS, and also stores
 * pending payment orders, notification times and a user ID. init must run first, because the
 * login, VIP and token checks read only the cached field. Updates write both the field and
 * storage. Order lists are never cached and are rewritten whole on each change.
 */
package com.drabeza.core.storage

import com.google.gson.Gson
import com.drabeza.core.bean.OutOrder
import com.drabeza.core.bean.OutsOrdersModels
import com.drabeza.core.bean.UserInfoModel

object UserMMKV {

    private var userModel: UserInfoModel? = null
    private val gson = Gson()
    fun init() {
        userModel = gson.fromJson(TPS.get(DataType.NOVEL_USER, "novel_user_info", ""), UserInfoModel::class.java)
    }

    fun updateUserInfo(userModel: UserInfoModel) {
        this.userModel = userModel
        TPS.set(DataType.NOVEL_USER, "novel_user_info", gson.toJson(userModel))
    }

    fun getUserInfo(): UserInfoModel? {
        return userModel
    }

    fun isLogin(): Boolean {
        return userModel != null
    }


    fun isVIP(): Boolean {
        return userModel?.run {
            // A missing vipExpire counts as 0, so the user is not VIP; for example, an expiry of
            // 5000 checked at time 6000 gives false.
            System.currentTimeMillis() < (this.vipExpire ?: 0)
        } ?: false
    }

    fun updateVIP(vipExp: Long) {
        // Does nothing when no user is loaded; otherwise it persists the changed model.
        userModel?.let {
            it.vipExpire = vipExp
            updateUserInfo(it)
        }
    }

    fun logOut() {
        userModel = null
        TPS.clearKey(DataType.NOVEL_USER)
    }

    fun getUserToken(): String {
        return if (userModel == null) "" else userModel!!.token
    }

    fun isGuestLogin(): Boolean = userModel?.isVisitor ?: false


    fun setLastNotifyTime(key: String, lastNotifyTime: Long) {
        TPS.set(DataType.NOVEL_USER, key, lastNotifyTime)
    }

    fun getLastNotifyTime(key: String): Long {
        return TPS.get(DataType.NOVEL_USER, key, 0L) as Long
    }

    /**
     * 存储待支付订单
     */
    fun updateOutstandingOrders(orderId: String, payJsonParams: String) {
        // Appends at the end without checking for an existing orderId, so the same order can be
        // stored twice.
        val order = OutOrder(orderId, payJsonParams)
        if (null == getOutsOrders()) {
            val arrayList: ArrayList<OutOrder> = arrayListOf()
            arrayList.add(order)
            TPS.set(DataType.NOVEL_USER, "outstanding", OutsOrdersModels(arrayList))
        } else {
            val ordersList = ArrayList(getOutsOrders()!!.ordersList)
            ordersList.add(order)
            TPS.set(DataType.NOVEL_USER, "outstanding", OutsOrdersModels(ordersList))
        }
    }

    //删除订单
    fun consumerOrder(orderId: String) {
        if (null != getOutsOrders()) {
            val tList: ArrayList<OutOrder> = ArrayList()
            val ordersList = getOutsOrders()!!.ordersList
            // Collects every entry with this orderId, so duplicates are removed together, and
            // storage is rewritten only when something matched.
            ordersList.forEach {
                if (it.orderId == orderId) tList.add(it)
            }
            if (tList.isNotEmpty()) {
                val remaining = ArrayList(ordersList)
                remaining.removeAll(tList)
                TPS.set(DataType.NOVEL_USER, "outstanding", OutsOrdersModels(remaining))
            }
        }
    }

    //获取待支付订单
    fun getOutsOrders(): OutsOrdersModels? {
        return TPS.get(DataType.NOVEL_USER, "outstanding", null)
    }

    //存储本地用户ID
    fun setUserId(userId: Int) {
        // Uses the TPS overload without a DataType, unlike every other key in this object.
        TPS.set("user_id", userId)
    }

    fun getUserId(): Int {
        return TPS.get("user_id", 0) as Int
    }
}

/*
 * Collects the web page routes the app opens. BOOK_SHARE_URL is a full address built from
 * getWEbHost(), while most other entries are hash-route fragments starting with "#/" that callers
 * join to a host themselves. Entries ending in HIDE_NAV embed that query through string
 * templating, so USER_WELFARE is "#/welfare?hideNav=1" whereas WELFARE is the bare "#/welfare".
 */
package com.drabeza.core.constant

import com.drabeza.core.getWEbHost

/**
 * BOOK_SHARE_URL is a val rather than a const because getWEbHost() runs when this object is first
 * accessed, and the host is fixed from then on; callers append a book id after its trailing
 * "bookId=". Some entries hold identical strings, such as USER_COIN_HISTORY and
 * USER_COINSPURCHASEHISTORY, or USER_AGREEMENT and USER_TERMSOFSERVICE, so editing one leaves the
 * other unchanged.
 */
object WebConstant {
    /**
     * 书籍分享链接
     */
    val BOOK_SHARE_URL = getWEbHost() + "#/bookShare?bookId="

    /**
     * 登录传
     * */
    const val IS_NEED_LOGIN = "?login=1"

    /**
     * 隐藏顶部导航头部
     * */
    const val HIDE_NAV = "?hideNav=1"

    /**
     * 好友
     * */
    const val USER_FRIENDS = "#/friends"

    /**
     * 个人中心 关于我们
     * */
    const val USER_ABOUT_US = "#/about_us"

    /**
     * 个人中心 版权声明
     * */
    const val USER_COPYRIGHT_NOTICE = "#/copyright_notice"

    /**
     * 个人中心 FAQ
     * */
    const val USER_FAQ = "#/FAQ"

    /**
     * 个人中心 提现
     * */
    const val USER_CASH = "#/cash"

    /**
     * 个人中心 隐私政策
     * */
    const val USER_PRIVACY = "#/privacyPolicy"

    /**
     * 个人中心 服务条款
     * */
    const val USER_TERMSOFSERVICE = "#/termsOfService"

    /**
     * 个人中心 联系我们
     * */
    const val CONTACT_US = "#/contact_us"

    /**
     * Avg 阅读偏好
     * */
    const val USER_READ_PREFECT = "#/readingPreference"

    /**
     * 金币
     * */
    const val USER_GOLD = "#/gold"

    /**
     * 福利
     * */
    const val USER_WELFARE = "#/welfare$HIDE_NAV"

    /**
     * 奖金历史
     * */
    const val USER_BONUS_HISTORY = "#/bonusHistory$HIDE_NAV"

    /**
     * 充值金币
     * */
    const val USER_TOP_ON = "#/buyGold$HIDE_NAV"

    /**
     * 阅读金币Coins消耗记录
     * */
    const val USER_COIN_HISTORY = "#/coinsPurchaseHistory$HIDE_NAV"

    /**
     * 阅读金币Coins消耗记录
     * */
    const val USER_COINSPURCHASEHISTORY = "#/coinsPurchaseHistory$HIDE_NAV"

    /**
     * 福利
     * */
    const val WELFARE = "#/welfare"

    /**
     * 如何赚取奖金
     * */
    const val USER_EARN_BONUS = "#/bonus$HIDE_NAV"

    /**
     * 邀请下载
     * */
    const val USER_INVITE_DOWN = "#/invite_down"

    /**
     * 福利规则
     * */
    const val WELFARE_RULE = "#/welfareRule"

    /**
     * Feed back
     * */
    const val Feed_Back = "#/feedback"

    /**
     * 意见反馈
     */
    const val FEED_BACK_URL = "#/feedback"

    /**
     * Follow us
     */
    const val FOLLOW_US_URL = "https://www.facebook.com/ExamplePage"

    /**
     * 个人中心 用户协议
     * */
    const val USER_AGREEMENT = "#/termsOfService"

    /**
     * 个人中心 隐私政策
     * */
    const val USER_PRIVACYPOLICY = "#/privacyPolicy"

}

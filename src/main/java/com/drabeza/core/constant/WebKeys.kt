package com.drabeza.core.constant

/**
 * Deep Link 调用Native定义的 Key
 */
object WebKeys {
    // 协议
    const val SCHEME = "novelmanga"

    const val DEEP_LINK = "appinovela"

    // **************************************  动作 ************************************** //
    /**
     * 默认打开webView
     */
    const val ACTION_OPEN_H5 = "openWebView"

    /**
     * action=goToNative 由Native 做出跳转动作
     */
    const val ACTION_NATIVE = "goToNative"

    /**
     * action=invokeMethod native 调用H5方法
     *
     * 例如: action=invokeMethod&page=bookDetails&bookId=111
     */
    const val ACTION_INVOKE_METHOD = "invokeMethod"

    /**
     * action=goToBrowser Native 唤起浏览器打开url
     */
    const val ACTION_BROWSER = "goToBrowser"

    /**
     * action=openApp 打开外部app
     */
    const val ACTION_OPEN_APP = "openApp"

    // ************************************** Data Value ************************************** //

    /**
     * 访问Native 的对应页面
     */
    const val PARAM_PAGE = "page"

    /**
     * 指定页面哪些参数
     */
    const val PARAM_SETTING = "setting"

    /**
     * 接收方法参数
     */
    const val ARG_METHOD_PARAM = "methodParams"

    /**
     * 调取那个方法
     */
    const val PARAM_METHOD = "methodName"

    /**
     * 打开指定书籍
     */
    const val PARAM_BOOK_ID = "bookId"

    // ************************** 调用Native 页面 method ****************************** //

    /**
     * 页面-书库
     */
    const val PAGE_LIBRARY = "library"

    /**
     * 页面-发现
     */
    const val PAGE_DISCOVER = "discover"

    /**
     * 充值
     */
    const val PAGE_TOP_UP = "topUp"

    /**
     * 登录
     */
    const val PAGE_LOGIN = "login"

    /**
     * 广告
     */
    const val PAGE_WATCH_VIDEO = "watchVideo"

    // ************************ 调用H5 的methodName ******************************* //

    /**
     * 免费看，没钱充值
     */
    const val READ_FREE = "readFree"

    /**
     * 看广告的获取方法
     */
    const val WATCH_VIDEO = "watchVideo"

    /**
     * 书籍信息：弹窗关闭
     */
    const val BOOK_INFO = "bookInfo"

    /**
     * 设置网页标题
     */
    const val SET_WEB_TITLE = "setWebTitle"

    /**
     * 关闭网页
     */
    const val DISMISS_WEB_VIEW = "dismissWebView"

    /**
     * 提交反馈截图
     */
    const val FEED_BACK_PHOTO = "feedbackPhoto"

    /**
     * 登录 token
     */
    const val TOKEN = "token"

    // 签到
    const val DAYS_CHECK_SUCCESS = "daysCheckSuccess"

    // H5先登录
    const val H5_GO_LOGIN = "h5GoLogin"

    // H5提交5星好评
    const val FIVE_STAR_REVIEWS = "fiveStarReviews"

    // H5 打开通知权限
    const val TURN_ON_NOTIFY = "turnOnNotify"

    /**
     * User Id
     */
    const val USER_ID = "userId"

    /**
     * User Name
     */
    const val USER_NAME = "userName"

    /**
     * H5页面埋点方法
     */
    const val TRACK_METHOD = "tracker_event"

    /**
     * Request 头部header header参数
     */
    const val X_APP_INFO = "x-app-info"

    /**
     * X-app-info 中的 device 参数
     */
    const val DEVICE = "device"

}

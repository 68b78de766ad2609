/*
 * Holds string keys used to put and read values in Activity Intent extras, so the screen that
 * starts a launch and the screen that receives it agree on names. TITLE and KEY_TITLE share the
 * value "title", so either name reads the same extra. TYPE_VISITOR and H5_TO_PROFILE_CHECKED are
 * integers rather than key names, so they are values to store or compare, not keys.
 */
package com.drabeza.core.constant

/**
 * 描述：Activity Intent key 及参数Key
 */
object IntentConstant {
    /**
     * 通用标题
     */
    const val TITLE = "title"

    /**
     * 通用标题
     */
    const val KEY_TITLE = "title"

    /**
     * 通用Position
     */
    const val POSITION = "position"

    /**
     * Type
     */
    const val KEY_TYPE = "type"

    /**
     * 消息数据
     */
    const val MESSAGE_BEAN = "message_bean"

    /**
     * 书籍ID
     */
    const val BOOK_ID = "book_id"

    /**
     * 书籍名称
     */
    const val BOOK_NAME = "book_name"

    /**
     * 书籍章节
     */
    const val BOOK_CHAPTER = "book_chapter"

    /**
     * 书籍完结状态
     */
    const val BOOK_STATE = "book_state"

    /**
     * 判断书籍是否在书架
     */
    const val IS_ON_SHELF = "is_on_shelf"

    /**
     * Page 哪个页面
     */
    const val KEY_PAGE = "page"
    /**
     * 要做的某个类型
     */
    const val KEY_TYPE_URL = "key_type_url"
    /**
     * H5 链接
     */
    const val KEY_H5_URL = "key_h5_url"

    /**
     * Extra key for whether the launch came from the VIP page; unlike its neighbours it carries no
     * description.
     */
    const val IS_FROM_VIP_PAGE = "is_from_vip_page"

    /**
     * 来源
     */
    const val KEY_TO_FROM = "toFrom"

    /**
     * 发现Tab ID
     */
    const val DISCOVER_TYPE_ID = "discover_type_Id"

    /**
     * 发现标签
     */
    const val DISCOVER_SECTION_ID = "discover_section_Id"

    /**
     * 发现分类Index下标
     */
    const val DISCOVER_CLASSIFY_INDEX = "discover_classify_index"

    /**
     * 用户信息实体类
     */
    const val KEY_USER_INFO = "key_user_info"

    /**
     * 是否注册
     */
    const val IS_REGISTER = "is_register"

    /**
     * 邮箱
     */
    const val KEY_EMAIL = "key_email"

    /**
     * 是否第一次登录
     */
    const val IS_FIRST_LOGIN = "is_first_login"
    /**
     * 作家认证
     */
    const val IS_BECOME_AUTHOR = "is_become_author"
    /**
     * 成为作家
     */
    const val BECOME_AUTHOR = "become_author"

    /**
     * 作家协议
     */
    const val KEY_DATA_URL = "key_data_url"

    /**
     * 跳转首页指定哪个页面
     */
    const val MAIN_PAGE_INDEX = "main_page_index"

    /**
     * 是否显示扫码相关按钮
     */
    const val IS_SHOW_SCAN = "is_show_scan"

    /**
     * 是否显示排行图标
     */
    const val IS_SHOW_RANK_ICON = "is_show_rank_icon"

    /**
     * 游客模式
     */
    const val TYPE_VISITOR = 1

    /**
     * 跳转来源
     */
    const val KEY_LOGIN_TYPE = "key_login_type"

    /**
     * 分享邀请 奖励领取成功
     */
    const val AWARD_BONUS = "award_bonus"

    // h5跳转个人信息
    const val H5_TO_PROFILE = "H5_TO_PROFILE"
    /**
     * Integer value that sits with the H5_TO_PROFILE key rather than being a key itself. It equals
     * TYPE_VISITOR, so the two can only be told apart by the key they are read under.
     */
    const val H5_TO_PROFILE_CHECKED = 1

}

/*
 * Declares the app's HTTP endpoints as suspend functions for Retrofit, each mapping one relative
 * path to a request whose reply is decoded into a BaseModel wrapper around the expected payload.
 * Paths fall under user, novel and vendor service prefixes and resolve against the base URL of the
 * Retrofit instance that builds the interface. Reads use GET with @Query arguments appended to the
 * URL, writes use POST with an @Body object serialized by that instance's converter, and one
 * upload sends a multipart body. Every method suspends, so callers must invoke them from a
 * coroutine, and the interface holds no state, so calls carry no required order.
 */
package com.drabeza.business.net

import com.google.gson.JsonObject
import com.drabeza.bookread.read.bean.BookDetailsBean
import com.drabeza.bookread.read.bean.ZipUrlBean
import com.drabeza.business.bean.params.AddBookParams
import com.drabeza.business.bean.params.BookshelfDelParams
import com.drabeza.business.bean.params.FeedBackParams
import com.drabeza.business.bean.params.LoginParams
import com.drabeza.business.bean.params.OauthLoginParams
import com.drabeza.business.bean.params.ProfileUpdateParams
import com.drabeza.business.bean.params.ReadHistoryDel
import com.drabeza.business.bean.response.AddBookBean
import com.drabeza.business.bean.response.AutoUnlockList
import com.drabeza.business.bean.response.BannerModel
import com.drabeza.business.bean.response.CataloguesResponse
import com.drabeza.business.bean.response.CategoryListResponse
import com.drabeza.business.bean.response.CategoryTagResponse
import com.drabeza.business.bean.response.DiscoverItemList
import com.drabeza.business.bean.response.DiscoverModel
import com.drabeza.business.bean.response.FilePath
import com.drabeza.business.bean.response.LibraryResponse
import com.drabeza.business.bean.response.MessageListModel
import com.drabeza.business.bean.response.ProductResponse
import com.drabeza.business.bean.response.ReadHistoryResponse
import com.drabeza.business.bean.response.RecommendResponse
import com.drabeza.business.bean.response.SearchBookModels
import com.drabeza.business.bean.response.SearchHitModels
import com.drabeza.business.bean.response.SearchHotBeanArray
import com.drabeza.business.bean.response.SpecialProductBean
import com.drabeza.core.bean.InitModel
import com.drabeza.core.bean.UserInfoModel
import com.drabeza.net.entity.BaseModel
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The methods carry only annotations and signatures, so Retrofit supplies their bodies. Two paths
 * are reached by two methods each: bookshelf/del through bookDel and bookshelfDel, and
 * feedback/submit through feedbackSubmit and feedback. Each pair differs only in the body type
 * sent and the payload type expected.
 */
interface ApiService {

    /**
     * 启动信息接口
     */
    @GET("sp-user-service/common/init")
    suspend fun init(): BaseModel<InitModel>

    /**
     * 发现页banner
     */
    @GET("sp-novel-service/discover/banner")
    suspend fun getBanner(): BaseModel<MutableList<BannerModel>>

    /**
     * 获取发现页
     */
    @GET("sp-novel-service/discover2/index")
    suspend fun getDiscover(): BaseModel<DiscoverModel>


    /**
     * 获取搜索热门
     */
    @GET("sp-novel-service/search/hot")
    suspend fun getSearchHot(): BaseModel<SearchHotBeanArray>

    /**
     * 搜索提示
     */
    @GET("sp-novel-service/search/book/hint")
    suspend fun getSearchBookHint(
        @Query("keyword") keyword: String
    ): BaseModel<SearchHitModels>


    /**
     * 搜索结果
     */
    @GET("sp-novel-service/search/book")
    suspend fun searchBook(
        @Query("keyword") keyword: String,
        @Query("type") type: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): BaseModel<SearchBookModels>


    /**
     * Query values are appended in declaration order. For example, getDiscoverList(3, 1, 20, 0)
     * requests discover/list?typeId=3&innerTypeId=1&limit=20&offset=0. Because every parameter is
     * non-null, all four are always sent.
     */
    @GET("sp-novel-service/discover/list")
    suspend fun getDiscoverList(
        @Query("typeId") typeId: Int,
        @Query("innerTypeId") innerTypeId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): BaseModel<DiscoverItemList>


    /**
     * Fetches the category tag index in a single GET with no arguments and no paging.
     */
    @GET("sp-novel-service/categoryTag/index")
    suspend fun categoryTagIndex(): BaseModel<CategoryTagResponse>


    /**
     * Pages through the list for category id cid filtered by type. For example, categoryTagList(5,
     * 1, 20, 40) requests cid=5&type=1&limit=20&offset=40.
     */
    @GET("sp-novel-service/categoryTag/list")
    suspend fun categoryTagList(
        @Query("cid") cid: Int,
        @Query("type") type: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): BaseModel<CategoryListResponse>

    /**
     * 同步书架
     */
    @GET("sp-novel-service/bookshelf/index")
    suspend fun bookshelfIndex(): BaseModel<LibraryResponse>

    /**
     * 加入书架
     */
    @POST("sp-novel-service/bookshelf/add")
    suspend fun bookAdd(@Body addBookParams: AddBookParams): BaseModel<AddBookBean>

    /**
     * 移除书架
     */
    @POST("sp-novel-service/bookshelf/del")
    suspend fun bookDel(@Body addBookParams: AddBookParams): BaseModel<Any?>

    /**
     * 移除书架
     */
    @POST("sp-novel-service/bookshelf/del")
    suspend fun bookshelfDel(@Body bookshelfDelParams: BookshelfDelParams): BaseModel<Any?>

    /**
     * 书籍详情
     */
    @GET("sp-novel-service/book/detailList")
    suspend fun bookDetailList(@Query("bookId") bookId: String): BaseModel<MutableList<BookDetailsBean>>

    /**
     * 书籍目录
     */
    @GET("sp-novel-service/book/catalogues")
    suspend fun catalogues(@Query("bookId") bookId: String): BaseModel<CataloguesResponse>

    /**
     * 书籍推荐
     */
    @GET("sp-novel-service/book/after/recommend")
    suspend fun recommendBook(@Query("bookId") bookId: String): BaseModel<RecommendResponse>

    /**
     * 打包下载链接
     */
    @GET("sp-novel-service/book/download")
    suspend fun bookDownload(@Query("bookId") bookId: String, @Query("chapter") chapter: Int): BaseModel<ZipUrlBean>



    /**
     * This is a GET on the unlock config path, and unlike searchBook it takes offset before limit.
     * Positional callers must follow this order: unlock(0, 20) sends offset=0&limit=20, and
     * swapping the arguments would ask for a different page.
     */
    @GET("sp-novel-service/book/chapter/unlock/config")
    suspend fun unlock(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): BaseModel<AutoUnlockList>

    /**
     * 邮箱登录接口
     */
    @POST("sp-user-service/account/email/login")
    suspend fun login(@Body requestBody: LoginParams): BaseModel<UserInfoModel>

    /**
     * 修改密码接口
     */
    @POST("sp-user-service/account/email/password")
    suspend fun modifyPassword(@Body loginParams: LoginParams): BaseModel<UserInfoModel>

    /**
     * 邮箱注册接口
     */
    @POST("sp-user-service/account/email/register")
    suspend fun register(@Body loginParams: LoginParams): BaseModel<UserInfoModel>

    //==========================================登录

    /**
     * 获取验证码
     */
    @GET("sp-user-service/account/email/captcha")
    suspend fun getVerifyCode(@Query("email") email: String): BaseModel<Any?>

    /**
     * oauth 登录
     */
    @POST("sp-user-service/account/login/oauth")
    suspend fun oauthLogin(@Body requestBody: OauthLoginParams): BaseModel<UserInfoModel>

    /**
     * 游客模式
     */
    @POST("sp-user-service/account/guest/login")
    suspend fun guestLogin(): BaseModel<UserInfoModel>

    /**
     * 消息通知列表
     * pushMessageType 消息类型
     * timeStamp 时间戳
     * limit 每页数据量
     * offset 偏移量
     */
    @GET("sp-user-service/notify/list")
    suspend fun notifyList(
        @Query("pushMessageType") type: Int,
        @Query("timeStamp") timeStamp: Long,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): BaseModel<MessageListModel>

    //==========================================用户

    /**
     * 用户信息
     */
    @GET("sp-user-service/account/profile")
    suspend fun getUserInfo(): BaseModel<UserInfoModel>

    /**
     * 用户信息修改
     */
    @POST("sp-user-service/account/profile/update")
    suspend fun profileUpdate(@Body profileUpdateParams: ProfileUpdateParams): BaseModel<Any?>

    @Multipart
    @POST("sp-vendor-service/storage/upload/ncImg")
    suspend fun uploadImage(@Part file: MultipartBody.Part): BaseModel<FilePath>

    /**
     * 获取是否已经绑定邮箱
     */
    @GET("sp-user-service/account/getVerifyEmail")
    suspend fun getVerifyEmail(): BaseModel<Any?>

    /**
     * Like unlock, this takes offset before limit, so readHistory(20, 10) sends offset=20&limit=10
     * rather than a page of 20.
     */
    @GET("sp-novel-service/bookshelf/read/history")
    suspend fun readHistory(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): BaseModel<ReadHistoryResponse>

    /**
     * 读取历史删除
     */
    @POST("sp-novel-service/bookshelf/read/history/del")
    suspend fun readHistoryDel(@Body readHistoryDel: ReadHistoryDel): BaseModel<Any?>

    /**
     * 读取历史清空
     */
    @POST("sp-novel-service/bookshelf/read/history/clear")
    suspend fun readHistoryClear(): BaseModel<Any?>

    /**
     * 建议反馈
     */
    @POST("sp-user-service/feedback/submit")
    suspend fun feedbackSubmit(@Body feedbackParams: FeedBackParams): BaseModel<Any>

    /**
     * 商品列表
     */
    @GET("sp-user-service/account/product")
    suspend fun productList(): BaseModel<ProductResponse>

    /**
     * Sends a POST with no body and expects no typed payload back, since the result is
     * BaseModel<Any>.
     */
    @POST("sp-user-service/activity/fiveStarDone")
    suspend fun fiveStarDone(): BaseModel<Any>


    /**
     * 开启推送通知
     */
    @POST("sp-user-service/activity/turnOnNotifyDone")
    suspend fun turnOnNotifyDone(): BaseModel<JsonObject>


    /**
     * Posts a caller-built JsonObject to the same feedback/submit path as feedbackSubmit. Field
     * names are therefore not checked at compile time and must match what the server accepts, and
     * the reply stays a raw JsonObject.
     */
    @POST("sp-user-service/feedback/submit")
    suspend fun feedback(@Body body: JsonObject): BaseModel<JsonObject>


    /**
     * Also takes a hand-built JsonObject, so its fields are fixed only by whichever caller
     * assembles it.
     */
    @POST("sp-user-service/feedback/cancel")
    suspend fun feedbackPayCancel(@Body body: JsonObject): BaseModel<Any>

    /**
     * 查询特惠活动弹窗
     */
    @GET("sp-user-service/account/specialProduct")
    suspend fun specialProduct(): BaseModel<SpecialProductBean?>


    /**
     * 广告观看开始
     */
    @GET("sp-user-service/ad/video/start")
    suspend fun videoStart(
        @Query("bookId") bookId: Int,
        @Query("chapter") chapter: Int,
        @Query("type") type: Int
    ): BaseModel<Any>

    /**
     * 广告观看结束
     */
    @GET("sp-user-service/ad/video/finish")
    suspend fun videoFinish(
        @Query("bookId") bookId: Int = 0,
        @Query("chapter") chapter: Int = 0,
        @Query("type") type: Int
    ): BaseModel<Any>


    /**
     * Sends switchOn as an Int query value rather than a Boolean. Here bookId is an Int, as in the
     * video endpoints, while bookDetailList, catalogues, recommendBook and bookDownload take it as
     * a String.
     */
    @GET("sp-novel-service/book/chapter/unlock/switch")
    suspend fun unlockSwitch(
        @Query("bookId") bookId: Int,
        @Query("switchOn") switchOn : Int
    ): BaseModel<Any?>

}

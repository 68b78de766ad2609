/*
 * Declares the app's HTTP endpoints for Retrofit. Each method maps to a GET or POST path under the
 * sp-novel-service or sp-user-service prefix, sends its arguments as query parameters or as a
 * body, and returns an RxJava2 Observable of a BaseModel wrapper. BaseNetWorkManager and
 * NetworkManager turn this interface into live proxies through Retrofit.create. No request is made
 * until the returned Observable is subscribed, and each new subscription sends the request again.
 */
package com.drabeza.bookread.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drabeza.bookread.db.beans.MessageBean;
import com.drabeza.bookread.db.beans.ReadHistoryBean;
import com.drabeza.net.entity.BaseModel;
import com.drabeza.bookread.read.bean.AddBookshelf;
import com.drabeza.bookread.read.bean.BookChapterBean;
import com.drabeza.bookread.read.bean.BookChapterListBean;
import com.drabeza.bookread.read.bean.BookDetailsBean;
import com.drabeza.bookread.read.bean.BookUnlockBean;
import com.drabeza.bookread.read.bean.CommonBeanWrapper;
import com.drabeza.bookread.read.bean.ReadListItemModel;
import com.drabeza.bookread.read.bean.ReadStatisticBean;
import com.drabeza.bookread.read.bean.ReadTaskBean;
import com.drabeza.bookread.read.bean.RemoveBean;
import com.drabeza.bookread.read.bean.SkuTypeBean;
import com.drabeza.bookread.read.bean.UnlockConsume;
import com.drabeza.bookread.read.bean.VideoRewardBean;
import com.drabeza.bookread.read.bean.ZipUrlBean;
import com.drabeza.bookread.widget.BatchUnlockButton;
import com.drabeza.business.bean.response.AutoUnlockList;
import com.drabeza.business.bean.response.ProductResponse;
import com.drabeza.business.bean.response.RecommendResponse;
import com.drabeza.core.bean.UserInfoModel;
import com.drabeza.gppay.bean.Price;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CoreInterface {
    /**
     * Paths without a leading slash resolve relative to the base URL's path, so they keep any path
     * segment the configured host carries.
     */
    @POST("sp-novel-service/bookshelf/add")
    Observable<BaseModel<AddBookshelf>> addToShelf(@Body JsonObject body);

    @POST("sp-user-service/feedback/author")
    Observable<BaseModel> author(@Body JsonObject body);

    @POST("sp-user-service/author/register")
    Observable<BaseModel> authorRegister(@Body JsonObject body);

    @POST("sp-novel-service/click/banner")
    Observable<BaseModel> bannerClick(@Query("id") String id);

    @POST("sp-novel-service/book/batchUnlock")
    Observable<BaseModel<List<ZipUrlBean>>> batchUnlock(@Body JsonObject body);

    /**
     * Retrofit leaves out a query parameter whose String value is null, so a null bookId sends the
     * request with no bookId at all; the same holds for bookDetailList and getRecommend.
     */
    @GET("sp-novel-service/book/detail")
    Observable<BaseModel<BookDetailsBean>> bookDetail(@Query("bookId") String bookId);

    @GET("sp-novel-service/book/detailList")
    Observable<BaseModel<List<BookDetailsBean>>> bookDetailList(@Query("bookId") String bookId);

    @POST("sp-novel-service/click/categoryTag")
    Observable<BaseModel> categoryTagWindowClick(@Query("cid") String cid, @Query("type") int type);

    @POST("sp-novel-service/bookshelf/read/history/clear")
    Observable<BaseModel> clearReadHistory();

    @POST("sp-novel-service/bookshelf/read/history/del")
    Observable<BaseModel> delReadHistory(@Body JsonObject body);

    @POST("sp-novel-service/author/book/delete")
    Observable<BaseModel> deleteBook(@Body JsonObject body);

    @POST("sp-novel-service/chapter/delete")
    Observable<BaseModel<Boolean>> deleteChapter(@Body JsonObject body);

    /**
     * The data type is a nested raw BaseModel, so the payload is read as a second BaseModel
     * envelope rather than as a specific bean.
     */
    @POST("sp-user-service/activity/read/task/done")
    Observable<BaseModel<BaseModel>> doneReadTask(@Body JsonObject body);

    @POST("sp-user-service/feedback/submit")
    Observable<BaseModel> feedback(@Body JsonObject body);

    @POST("sp-user-service/feedback/bookDetail")
    Observable<BaseModel> feedbackBookDetail(@Body JsonObject body);

    @POST("sp-user-service/feedback/cancel")
    Observable<BaseModel> feedbackPayCancel(@Body JsonObject body);

    @POST("sp-user-service/activity/fiveStarDone")
    Observable<BaseModel<AddBookshelf>> fiveStarDone();

    /**
     * Paging is left to the caller: ints become query strings, so offset 20 and limit 10 produce
     * ?offset=20&limit=10.
     */
    @GET("sp-novel-service/book/chapter/unlock/config")
    Observable<BaseModel<AutoUnlockList>> getAutoUnlockConfigList(@Query("offset") int offset, @Query("limit") int limit);

    @GET("sp-novel-service/book/batchUnlockButton")
    Observable<BaseModel<BatchUnlockButton>> getBatchUnlockButton(@Query("bookId") int bookId);

    @GET("sp-novel-service/book/batchUnlockConsume")
    Observable<BaseModel<List<UnlockConsume>>> getBatchUnlockConsume(@Query("bookId") int bookId, @Query("startChapterIndex") int startChapterIndex);

    @GET("sp-novel-service/chapter/get")
    Observable<BaseModel<BookChapterListBean>> getBookChapter(@Query("bookId") int bookId);

    @GET("sp-novel-service/chapter/getContent")
    Observable<BaseModel<BookChapterBean>> getChapterContent(@Query("bookId") int bookId, @Query("id") int id);

    @GET("sp-user-service/common/isChinaIp")
    Observable<BaseModel> getIsChinaIp();

    /**
     * Query parameters appear in the URL in the order of the method parameters: productType, vo,
     * then paymentType.
     */
    @GET("sp-user-service/pay/getOrder")
    Observable<BaseModel> getOrder(@Query("productType") int productType, @Query("vo") String vo, @Query("paymentType") int paymentType);

    @GET("sp-novel-service/bookshelf/read/history")
    Observable<BaseModel<CommonBeanWrapper<ReadHistoryBean>>> getReadHistory(@Query("offset") int offset, @Query("limit") int limit);

    @GET("sp-user-service/account/read/product")
    Observable<BaseModel<Price>> getReadProduct();

    @GET("sp-user-service/activity/read/statistic")
    Observable<BaseModel<ReadStatisticBean>> getReadStatistic();

    @GET("sp-user-service/activity/read/task/list")
    Observable<BaseModel<CommonBeanWrapper<ReadTaskBean>>> getReadTaskList();

    @GET("sp-novel-service/book/after/recommend")
    Observable<BaseModel<RecommendResponse>> getRecommend(@Query("bookId") String bookId);

    @GET("sp-novel-service/book/chapter/unlock/info")
    Observable<BaseModel<BookUnlockBean>> getUnlockInfo(@Query("bookId") int bookId);

    @GET("sp-user-service/author/getVerifyEmail")
    Observable<BaseModel<Boolean>> getVerifyEmail();

    @GET("sp-novel-service/book/download")
    Observable<BaseModel<ZipUrlBean>> getZipUrl(@Query("bookId") int bookId, @Query("chapter") int chapter);

    @POST("sp-user-service/pay/googlePay")
    Observable<BaseModel> googlePay(@Body JsonObject body);

    @GET("sp-user-service/pay/getProductId")
    Observable<BaseModel<List<SkuTypeBean>>> googleProductList(@Query("paymentType") int paymentType);

    /**
     * timeStamp is a long, so values beyond the int range are sent whole; the four parameters
     * appear in declaration order.
     */
    @GET("sp-user-service/notify/list")
    Observable<BaseModel<CommonBeanWrapper<MessageBean>>> notifyList(@Query("pushMessageType") int pushMessageType, @Query("timeStamp") long timeStamp, @Query("limit") int limit, @Query("offset") int offset);
    @GET("sp-user-service/pay/orderState")
    Observable<BaseModel<Integer>> orderState(@Query("orderNo") String orderNo);

    /**
     * The leading slash makes this path absolute, so Retrofit resolves it against the host root
     * and drops any path in the base URL. requestReadingList and switchAutoUnlock are resolved the
     * same way.
     */
    @POST("/sp-user-service/pay/logUpload")
    Observable<BaseModel> payErrorLogUpload(@Body JsonObject body);

    /**
     * Two overloads share this path. This one sends no supportSub, so the server sees the
     * parameter as absent rather than as 0.
     */
    @GET("sp-user-service/account/product")
    Observable<BaseModel<ProductResponse>> productList();

    @GET("sp-user-service/account/product")
    Observable<BaseModel<ProductResponse>> productList(@Query("supportSub") int supportSub);

    /**
     * Unlike the other body endpoints, this body is a typed RemoveBean rather than a JsonObject;
     * the configured converter serialises it.
     */
    @POST("sp-novel-service/bookshelf/del")
    Observable<BaseModel<BaseModel>> removeBook(@Body RemoveBean body);

    @GET("sp-user-service/account/profile")
    Observable<BaseModel<UserInfoModel>> requestProfile();

    @GET("/sp-novel-service/discover2/bookList/index")
    Observable<BaseModel<List<ReadListItemModel>>> requestReadingList(@Query("limit") int limit, @Query("offset") int offset);

    @POST("sp-user-service/activity/sharedDone")
    Observable<BaseModel<AddBookshelf>> shareDone(@Body JsonObject body);

    @POST("sp-novel-service/click/splashWindow")
    Observable<BaseModel> splashWindowClick(@Query("id") String id);

    @POST("sp-user-service/statistics/insert")
    Observable<BaseModel> statistics(@Body JsonObject body);

    @GET("/sp-novel-service/book/chapter/unlock/switch")
    Observable<BaseModel> switchAutoUnlock(@Query("bookId") int bookId, @Query("switchOn") int switchOn);

    @POST("sp-user-service/activity/turnOnNotifyDone")
    Observable<BaseModel<AddBookshelf>> turnOnNotifyDone();

    @POST("sp-novel-service/author/book/update")
    Observable<BaseModel> updateBook(@Body JsonObject body);

    @POST("sp-novel-service/chapter/update")
    Observable<BaseModel<Boolean>> updateChapter(@Body JsonObject body);

    @POST("sp-user-service/account/profile/update")
    Observable<BaseModel> updateProfile(@Body JsonObject body);

    @POST("sp-novel-service/bookshelf/read/history/upload")
    Observable<BaseModel<BaseModel>> uploadReadHistory(@Body JsonObject body);

    /**
     * videoStart and videoFinish take the same bookId, chapter and type values. videoFinish's data
     * is parsed into VideoRewardBean, while videoStart's is left as a raw JsonElement.
     */
    @GET("sp-user-service/ad/video/finish")
    Observable<BaseModel<VideoRewardBean>> videoFinish(@Query("bookId") int bookId, @Query("chapter") int chapter, @Query("type") int type);

    @GET("sp-user-service/ad/video/start")
    Observable<BaseModel<JsonElement>> videoStart(@Query("bookId") int bookId, @Query("chapter") int chapter, @Query("type") int type);
    /**
     * This POST carries its three values only as query parameters, so its body is empty; its data
     * also comes back as a raw JsonElement.
     */
    @POST("sp-user-service/account/unlock")
    Observable<BaseModel<JsonElement>> accountUnlock(@Query("bookId") int bookId, @Query("chapter") int chapter, @Query("type") int type);


}

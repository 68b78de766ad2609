package com.drabeza.bookread.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drabeza.bookread.db.beans.MessageBean;
import com.drabeza.bookread.db.beans.ReadHistoryBean;
import com.drabeza.bookread.net.response.HttpResponse;
import com.drabeza.bookread.read.bean.AddBookshelf;
import com.drabeza.bookread.read.bean.AutoUnlockConfigBean;
import com.drabeza.bookread.read.bean.BookChapterBean;
import com.drabeza.bookread.read.bean.BookChapterListBean;
import com.drabeza.bookread.read.bean.BookDetailsBean;
import com.drabeza.bookread.read.bean.BookUnlockBean;
import com.drabeza.bookread.read.bean.CommonBeanWrapper;
import com.drabeza.bookread.read.bean.OrderStateData;
import com.drabeza.bookread.read.bean.ProductData;
import com.drabeza.bookread.read.bean.ReadListItemModel;
import com.drabeza.bookread.read.bean.ReadStatisticBean;
import com.drabeza.bookread.read.bean.ReadTaskBean;
import com.drabeza.bookread.read.bean.RecommendData;
import com.drabeza.bookread.read.bean.RemoveBean;
import com.drabeza.bookread.read.bean.SkuTypeBean;
import com.drabeza.bookread.read.bean.UnlockConsume;
import com.drabeza.bookread.read.bean.VideoRewardBean;
import com.drabeza.bookread.read.bean.ZipUrlBean;
import com.drabeza.bookread.widget.BatchUnlockButton;
import com.drabeza.core.bean.UserInfoModel;
import com.drabeza.gppay.bean.Price;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CoreInterface {
    @POST("sp-novel-service/bookshelf/add")
    Observable<HttpResponse<AddBookshelf>> addToShelf(@Body JsonObject paramJsonObject);

    @POST("sp-user-service/feedback/author")
    Observable<HttpResponse> author(@Body JsonObject paramJsonObject);

    @POST("sp-user-service/author/register")
    Observable<HttpResponse> authorRegister(@Body JsonObject paramJsonObject);

    @POST("sp-novel-service/click/banner")
    Observable<HttpResponse> bannerClick(@Query("id") String paramString);

    @POST("sp-novel-service/book/batchUnlock")
    Observable<HttpResponse<List<ZipUrlBean>>> batchUnlock(@Body JsonObject paramJsonObject);

    @GET("sp-novel-service/book/detail")
    Observable<HttpResponse<BookDetailsBean>> bookDetail(@Query("bookId") String paramString);

    @GET("sp-novel-service/book/detailList")
    Observable<HttpResponse<List<BookDetailsBean>>> bookDetailList(@Query("bookId") String paramString);

    @POST("sp-novel-service/click/categoryTag")
    Observable<HttpResponse> categoryTagWindowClick(@Query("cid") String paramString, @Query("type") int paramInt);

    @POST("sp-novel-service/bookshelf/read/history/clear")
    Observable<HttpResponse> clearReadHistory();

    @POST("sp-novel-service/bookshelf/read/history/del")
    Observable<HttpResponse> delReadHistory(@Body JsonObject paramJsonObject);

    @POST("sp-novel-service/author/book/delete")
    Observable<HttpResponse> deleteBook(@Body JsonObject paramJsonObject);

    @POST("sp-novel-service/chapter/delete")
    Observable<HttpResponse<Boolean>> deleteChapter(@Body JsonObject paramJsonObject);

    @POST("sp-user-service/activity/read/task/done")
    Observable<HttpResponse<HttpResponse>> doneReadTask(@Body JsonObject paramJsonObject);

    @POST("sp-user-service/feedback/submit")
    Observable<HttpResponse> feedback(@Body JsonObject paramJsonObject);

    @POST("sp-user-service/feedback/bookDetail")
    Observable<HttpResponse> feedbackBookDetail(@Body JsonObject paramJsonObject);

    @POST("sp-user-service/feedback/cancel")
    Observable<HttpResponse> feedbackPayCancel(@Body JsonObject paramJsonObject);

    @POST("sp-user-service/activity/fiveStarDone")
    Observable<HttpResponse<AddBookshelf>> fiveStarDone();

    @GET("sp-novel-service/book/chapter/unlock/config")
    Observable<HttpResponse<CommonBeanWrapper<AutoUnlockConfigBean>>> getAutoUnlockConfigList(@Query("offset") int paramInt1, @Query("limit") int paramInt2);

    @GET("sp-novel-service/book/batchUnlockButton")
    Observable<HttpResponse<BatchUnlockButton>> getBatchUnlockButton(@Query("bookId") int paramInt);

    @GET("sp-novel-service/book/batchUnlockConsume")
    Observable<HttpResponse<List<UnlockConsume>>> getBatchUnlockConsume(@Query("bookId") int paramInt1, @Query("startChapterIndex") int paramInt2);

    @GET("sp-novel-service/chapter/get")
    Observable<HttpResponse<BookChapterListBean>> getBookChapter(@Query("bookId") int paramInt);

    @GET("sp-novel-service/chapter/getContent")
    Observable<HttpResponse<BookChapterBean>> getChapterContent(@Query("bookId") int paramInt1, @Query("id") int paramInt2);

    @GET("sp-user-service/common/isChinaIp")
    Observable<HttpResponse> getIsChinaIp();

    @GET("sp-user-service/pay/getOrder")
    Observable<HttpResponse> getOrder(@Query("productType") int paramInt1, @Query("vo") String paramString, @Query("paymentType") int paramInt2);

    @GET("sp-novel-service/bookshelf/read/history")
    Observable<HttpResponse<CommonBeanWrapper<ReadHistoryBean>>> getReadHistory(@Query("offset") int paramInt1, @Query("limit") int paramInt2);

    @GET("sp-user-service/account/read/product")
    Observable<HttpResponse<Price>> getReadProduct();

    @GET("sp-user-service/activity/read/statistic")
    Observable<HttpResponse<ReadStatisticBean>> getReadStatistic();

    @GET("sp-user-service/activity/read/task/list")
    Observable<HttpResponse<CommonBeanWrapper<ReadTaskBean>>> getReadTaskList();

    @GET("sp-novel-service/book/after/recommend")
    Observable<HttpResponse<RecommendData>> getRecommend(@Query("bookId") String paramString);

    @GET("sp-novel-service/book/chapter/unlock/info")
    Observable<HttpResponse<BookUnlockBean>> getUnlockInfo(@Query("bookId") int paramInt);

    @GET("sp-user-service/author/getVerifyEmail")
    Observable<HttpResponse<Boolean>> getVerifyEmail();

    @GET("sp-novel-service/book/download")
    Observable<HttpResponse<ZipUrlBean>> getZipUrl(@Query("bookId") int paramInt1, @Query("chapter") int paramInt2);

    @POST("sp-user-service/pay/googlePay")
    Observable<HttpResponse> googlePay(@Body JsonObject paramJsonObject);

    @GET("sp-user-service/pay/getProductId")
    Observable<HttpResponse<List<SkuTypeBean>>> googleProductList(@Query("paymentType") int paramInt);

    @GET("sp-user-service/notify/list")
    Observable<HttpResponse<CommonBeanWrapper<MessageBean>>> notifyList(@Query("pushMessageType") int paramInt1, @Query("timeStamp") long paramLong, @Query("limit") int paramInt2, @Query("offset") int paramInt3);
    @GET("sp-user-service/pay/orderState")
    Observable<OrderStateData> orderState(@Query("orderNo") String orderNo);

    @POST("/sp-user-service/pay/logUpload")
    Observable<HttpResponse> payErrorLogUpload(@Body JsonObject paramJsonObject);

    @GET("sp-user-service/account/product")
    Observable<HttpResponse<ProductData>> productList();

    @GET("sp-user-service/account/product")
    Observable<HttpResponse<ProductData>> productList(@Query("supportSub") int paramInt);

    @POST("sp-novel-service/bookshelf/del")
    Observable<HttpResponse<HttpResponse>> removeBook(@Body RemoveBean paramRemoveBookReq);

    @GET("sp-user-service/account/profile")
    Observable<HttpResponse<UserInfoModel>> requestProfile();

    @GET("/sp-novel-service/discover2/bookList/index")
    Observable<HttpResponse<List<ReadListItemModel>>> requestReadingList(@Query("limit") int paramInt1, @Query("offset") int paramInt2);

    @POST("sp-user-service/activity/sharedDone")
    Observable<HttpResponse<AddBookshelf>> shareDone(@Body JsonObject paramJsonObject);

    @POST("sp-novel-service/click/splashWindow")
    Observable<HttpResponse> splashWindowClick(@Query("id") String paramString);

    @POST("sp-user-service/statistics/insert")
    Observable<HttpResponse> statistics(@Body JsonObject paramJsonObject);

    @GET("/sp-novel-service/book/chapter/unlock/switch")
    Observable<HttpResponse> switchAutoUnlock(@Query("bookId") int paramInt1, @Query("switchOn") int paramInt2);

    @POST("sp-user-service/activity/turnOnNotifyDone")
    Observable<HttpResponse<AddBookshelf>> turnOnNotifyDone();

    @POST("sp-novel-service/author/book/update")
    Observable<HttpResponse> updateBook(@Body JsonObject paramJsonObject);

    @POST("sp-novel-service/chapter/update")
    Observable<HttpResponse<Boolean>> updateChapter(@Body JsonObject paramJsonObject);

    @POST("sp-user-service/account/profile/update")
    Observable<HttpResponse> updateProfile(@Body JsonObject paramJsonObject);

    @POST("sp-novel-service/bookshelf/read/history/upload")
    Observable<HttpResponse<HttpResponse>> uploadReadHistory(@Body JsonObject paramJsonObject);

    @GET("sp-user-service/ad/video/finish")
    Observable<HttpResponse<VideoRewardBean>> videoFinish(@Query("bookId") int paramInt1, @Query("chapter") int paramInt2, @Query("type") int paramInt3);

    @GET("sp-user-service/ad/video/start")
    Observable<HttpResponse<JsonElement>> videoStart(@Query("bookId") int paramInt1, @Query("chapter") int paramInt2, @Query("type") int paramInt3);
    @POST("sp-user-service/account/unlock")
    Observable<HttpResponse<JsonElement>> accountUnlock(@Query("bookId") int paramInt1, @Query("chapter") int paramInt2, @Query("type") int paramInt3);


}

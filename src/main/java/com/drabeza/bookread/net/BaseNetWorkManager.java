/*
 * Builds, once per process, the HTTP stack for the app's API calls. It creates an OkHttp client
 * from RequestServiceExec, a Retrofit instance over it with a Gson converter and RxJava2 call
 * adapter, and a CoreInterface proxy from that Retrofit. The constructor runs cache path, client,
 * Retrofit and then service in that order, since each step reads the field the step before it set.
 * getInstance returns the one instance kept in a nested holder class.
 */
package com.drabeza.bookread.net;

import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.drabeza.bookread.ReadConfig;
import com.drabeza.core.AppManagerKt;
import com.drabeza.net.RequestServiceExec;
import com.drabeza.net.converter.GsonConverterFactory;

import java.util.TimeZone;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class BaseNetWorkManager {

    private String cacheDir;

    private OkHttpClient client = null;

    private Retrofit retrofit = null;

    private Retrofit retrofitP = null;

    private OkHttpClient clientP = null;

    private CoreInterface coreInterface;

    /**
     * Field initializers run before the constructor body, so host is already set when initRetrofit
     * uses it as the base URL.
     */
    private String host = AppManagerKt.getHost();
    private String xAppInfo = ReadConfig.getXAppInfo();

    private HttpLoggingInterceptor logging = new HttpLoggingInterceptor();


    private BaseNetWorkManager() {
        if (isLogOn()) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        }
        getCachePath();
        initOkHttp();
        initRetrofit();
        initService();
    }

    public String getAppInfo(){
        return xAppInfo;
    }

    private boolean isLogOn(){
        return false;
    }
    private static class NetworkManagerHolder {
        /**
         * The JVM initializes this holder on the first getInstance call, so construction is lazy
         * and runs once even under concurrent calls.
         */
        public final static BaseNetWorkManager manager = new BaseNetWorkManager();
    }

    public static BaseNetWorkManager getInstance() {
        return NetworkManagerHolder.manager;
    }

    public CoreInterface getCoreInterface() {
        return coreInterface;
    }

    public String getXAppInfo(){
        return xAppInfo;
    }


    public Retrofit getRetrofit(){
        return retrofit;
    }


    public Retrofit getRetrofitP(){
        return retrofitP;
    }

    /**
     * initRetrofit reads host only when it runs, so a new value reaches requests only after
     * initRetrofit and initService run again.
     */
    public void setHost(String host){
        this.host = host;
    }

    public String getxAppInfo() {
        return xAppInfo;
    }

    public String getCachePath() {
        if (Utils.getApp().getExternalCacheDir() != null && existSDCard()) {
            cacheDir = Utils.getApp().getExternalCacheDir().toString();
        } else {
            cacheDir = Utils.getApp().getCacheDir().toString();
        }
        return cacheDir;
    }

    private boolean existSDCard() {
        try {
            if (TextUtils.isEmpty(Environment.getExternalStorageState())) {
                return false;
            } else
                return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());

        }
        return false;
    }


    public void initOkHttp() {
        try {
            // On failure the stack trace is printed and client stays null on first construction;
            // initRetrofit still passes that value to the builder.
            client = RequestServiceExec.Companion.getInstance().createHttpClient();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initRetrofit() {
        retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public String getTimeZone() {
        // Integer division of the raw offset, which leaves out daylight saving, gives whole hours
        // truncated toward zero: UTC+5:30 is 19800000 ms, giving "5", and UTC-3:30 gives "-3".
        return String.valueOf(TimeZone.getDefault().getRawOffset() / 3600000);
    }

    public void initService() {
        coreInterface = retrofit.create(CoreInterface.class);
    }

    public OkHttpClient getClient(){
        return client;
    }
}

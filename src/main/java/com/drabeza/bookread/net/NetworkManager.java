/*
 * Lazily creates, once per process, a CoreInterface proxy from BaseNetWorkManager's Retrofit
 * instance and exposes it together with that manager's OkHttp client.
 */
package com.drabeza.bookread.net;

import okhttp3.OkHttpClient;

public class NetworkManager {
    private CoreInterface apiInterface = null;

    private NetworkManager() {
        initService();
    }

    private static class NetworkManagerHolder {
        public final static NetworkManager manager = new NetworkManager();
    }

    public static NetworkManager getInstance() {
        return NetworkManagerHolder.manager;
    }

    public void initService() {
        // The first call here forces BaseNetWorkManager's construction, so its client and Retrofit
        // exist before create runs.
        apiInterface = BaseNetWorkManager.getInstance().getRetrofit().create(CoreInterface.class);
    }

    public CoreInterface getApiInterface() {
        return apiInterface;
    }

    public OkHttpClient getClient(){
        return BaseNetWorkManager.getInstance().getClient();
    }

}

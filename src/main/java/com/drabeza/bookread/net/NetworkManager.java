package com.drabeza.bookread.net;

import okhttp3.OkHttpClient;

public class NetworkManager {
    private CoreInterface hyApi = null;

    private NetworkManager() {
        initService();
    }

    private static class NetworManagerHolder {
        public final static NetworkManager manager = new NetworkManager();
    }

    public static NetworkManager getInstance() {
        return NetworManagerHolder.manager;
    }

    public void initService() {
        hyApi = BaseNetWorkManager.getInstance().getRetrofit().create(CoreInterface.class);
    }

    public CoreInterface getApiInterface() {
        return hyApi;
    }

    public OkHttpClient getClient(){
        return BaseNetWorkManager.getInstance().getClient();
    }

}

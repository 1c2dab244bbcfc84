package com.dream.life.library.http;

import com.dream.life.library.utils.CheckUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Entry point of the HTTP layer: Retrofit with the RxJava 1 call adapter and the Gson converter.
 * {@link #init(String)} must run (from the Application) before any request or any read of
 * {@link #Xian_URL}.
 */
public class Http {

    /** Set by {@link #init(String)}. */
    public static Http http;

    /** Access token of the signed-in user; "" when signed out. */
    public static String token = "";

    /** Server address without the trailing slash, also the base of the web pages. */
    public static String Xian_URL;

    private final Retrofit retrofit;

    private Http(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public static void init(String baseUrl) {
        String url = baseUrl;
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        Xian_URL = url;
        http = new Http(new Retrofit.Builder()
                .baseUrl(url + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build());
    }

    public static boolean isLogin() {
        return !CheckUtil.isNull(token);
    }

    public <T> T createApi(Class<T> service) {
        return retrofit.create(service);
    }
}

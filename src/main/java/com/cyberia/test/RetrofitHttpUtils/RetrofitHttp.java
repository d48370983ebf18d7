/*
 * Builds Retrofit instances that return RxJava 2 Observables and parse JSON with Gson, over an
 * OkHttp client that logs full bodies. getInstance returns one shared instance on a fixed base
 * address, while newInstance and the public constructor build a fresh instance for a given base
 * URL. create turns a service interface such as ApiService into a callable proxy.
 */
package com.cyberia.test.RetrofitHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求
 */
public class RetrofitHttp {

    public Retrofit retrofit;

    /**
     * The holder class is initialized on the first getInstance call, so the shared instance is
     * created lazily and only once by JVM class initialization.
     */
    private static final class SINGLE_INSTANCE{
        public static final RetrofitHttp _INSTANCE = new RetrofitHttp();
    }

    public static RetrofitHttp getInstance() {
        return SINGLE_INSTANCE._INSTANCE;
    }

    public static RetrofitHttp newInstance(String baseUrl){
        return new RetrofitHttp(baseUrl);
    }

    private RetrofitHttp(){
        retrofit=new Retrofit.Builder()
                .baseUrl("http://api.example/rubbish/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).client(build()).build();
    }

    public RetrofitHttp(String baseUrl){
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(build())
                .build();
    }

    /**
     * Each instance gets its own client with 5-second read and write timeouts; the connect timeout
     * is left at the library default.
     */
    public final OkHttpClient build() {
        HttpLoggingInterceptor httpLoggingInterceptor=new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(httpLoggingInterceptor);
        builder.writeTimeout(5000, TimeUnit.MILLISECONDS);
        builder.readTimeout(5000,TimeUnit.MILLISECONDS);
        return builder.build();
    }

    public <T> T create(Class<T> clazz) {
        return retrofit.create(clazz);
    }
}

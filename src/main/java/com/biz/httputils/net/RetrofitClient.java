/*
 * Builds a Retrofit for the same base address as HttpRequestUtil and uses its client, so requests
 * carry the stored cookies and token; bodies go through Gson and calls return RxJava 2 types.
 */
package com.biz.httputils.net;

import com.biz.httputils.HttpRequestUtil;
import com.dorronor.waimaibiz.model.Api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit on the merchant server, sharing HttpRequestUtil's client (cookies and token). */
public class RetrofitClient {
    /**
     * A new Retrofit is built on each call; only the client beneath it is shared.
     */
    public static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl("http://" + Api.BASE_URL_NOHTTP + "/")
                .client(HttpRequestUtil.getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}

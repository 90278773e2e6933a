/*
 * Sends the merchant-server calls the activities make. httpRequest builds a POST to the server
 * path with the JSON as form field "data" and runs it on the shared client from getClient. It then
 * hands the answer to an HttpRequestCallback on the main thread. The client's cookie jar keeps
 * cookies per host in MyApplication.cookieStore and adds the current Api.TOKEN as a KT-BIZ_TOKEN
 * cookie to each request, so a token set after login counts from the next call without rebuilding
 * the client. RetrofitClient reuses the same client.
 */
package com.biz.httputils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.model.Api;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Talks to the merchant server: each request posts its JSON as the form field "data", with the
 * server's session cookies and the login token (cookie KT-BIZ_TOKEN).
 */
public class HttpRequestUtil {
    /** error of a reply whose token is missing or stale */
    public static final String ERROR_LOGIN = "101";
    /**
     * Built once, lazily, and shared with Retrofit; the synchronized getter keeps two threads from
     * building two clients.
     */
    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    // Replaces the list stored for this host with the cookies this response set.
                    MyApplication.cookieStore.put(url.host(), cookies);
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    // A fresh list, so adding the token cookie leaves the stored list as it was.
                    List<Cookie> cookies = new ArrayList<>();
                    List<Cookie> saved = MyApplication.cookieStore.get(url.host());
                    if (saved != null) {
                        cookies.addAll(saved);
                    }
                    // The token is read from Api.TOKEN on every request rather than kept in the
                    // jar; with an empty token no token cookie is sent.
                    if (!TextUtils.isEmpty(Api.TOKEN)) {
                        cookies.add(new Cookie.Builder().domain(url.host()).name("KT-BIZ_TOKEN").value(Api.TOKEN).build());
                    }
                    return cookies;
                }
            }).build();
        }
        return client;
    }

    public static void httpRequest(String path, String json, final HttpRequestCallback callback) {
        Request request = new Request.Builder()
                .url("http://" + Api.BASE_URL_NOHTTP + "/" + path)
                .post(new FormBody.Builder().add("data", json).build())
                .build();
        // OkHttp calls back on its own thread, so each answer is posted through this handler and
        // callbacks can touch views.
        final Handler main = new Handler(Looper.getMainLooper());
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures, such as no connection or a timeout, report code -1 with the
                // exception's message.
                main.post(() -> callback.onFailure(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status, e.g. 500, reports that status and its reason phrase; the
                    // body is not parsed.
                    if (!response.isSuccessful()) {
                        main.post(() -> callback.onFailure(response.code(), response.message()));
                        return;
                    }
                    // A body that cannot be read or parsed as JSON throws here and ends in the
                    // catch with code -1.
                    BizResponse bizResponse = new Gson().fromJson(response.body().string(), BizResponse.class);
                    main.post(() -> {
                        // Error "101" goes to goLogin instead of onSuccess, so screens handle
                        // every other error code themselves.
                        if (ERROR_LOGIN.equals(bizResponse.error)) {
                            callback.goLogin();
                        } else {
                            callback.onSuccess(bizResponse);
                        }
                    });
                } catch (Exception e) {
                    main.post(() -> callback.onFailure(-1, e.getMessage()));
                } finally {
                    // Closing in finally releases the response on every path, including the early
                    // return.
                    response.close();
                }
            }
        });
    }
}

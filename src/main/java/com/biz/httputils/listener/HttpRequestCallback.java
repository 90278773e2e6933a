package com.biz.httputils.listener;

import com.biz.httputils.App;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.utils.Utils;

/**
 * Answers of HttpRequestUtil.httpRequest, always on the main thread. onSuccess gets every reply the
 * server parsed, whatever its error code, except a missing or stale token, which goes to goLogin.
 */
public interface HttpRequestCallback {
    void onSuccess(BizResponse response);

    /** The request did not reach the server or its reply could not be read. */
    void onFailure(int errorCode, String errorMessage);

    default void goLogin() {
        Utils.goLogin(App.getInstance());
    }
}

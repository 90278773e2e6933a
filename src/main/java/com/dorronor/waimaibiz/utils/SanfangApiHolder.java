/*
 * Wraps two third-party delivery calls to the merchant server through HttpRequestUtil. A reply
 * with error "0" counts as success, and any other error passes on the server's message. A
 * transport failure becomes the fixed text "网络异常！". fadan also brackets its request with
 * startRequest and afterRequest, so a screen can show and hide progress around it.
 */
package com.dorronor.waimaibiz.utils;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;

/** Third-party delivery: the fee the shop pays for a delivery, and sending an order to it. */
public class SanfangApiHolder {
    public interface SanfangResponseResult {
        void onSuccess(BizResponse response);

        void onFailure(String message);
    }

    /**
     * Callbacks for fadan, called in this order: startRequest, then one of onSuccessResult or
     * onFailureResult, then afterRequest.
     */
    public interface SanfangApiResult {
        void startRequest();

        void onSuccessResult(String message);

        void onFailureResult(String message);

        void afterRequest();
    }

    private static final SanfangApiHolder INSTANCE = new SanfangApiHolder();

    public static SanfangApiHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Sends an empty JSON object; on success the whole BizResponse is handed on, and reading the
     * amount from it is left to the caller.
     */
    public void getOrderDeliveryAmount(final SanfangResponseResult result) {
        HttpRequestUtil.httpRequest("biz/sanfang/amount", "{}", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if ("0".equals(response.error)) {
                    result.onSuccess(response);
                } else {
                    result.onFailure(response.message);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // errorCode and errorMessage are dropped, so the caller only sees the fixed
                // network text.
                result.onFailure("网络异常！");
            }
        });
    }

    /** Sends the order (contact, mobile, addr, lat, lng, tip, intro) to third-party delivery. */
    public void fadan(String json, final SanfangApiResult result) {
        // Runs before the request is made, so a screen can disable input or show progress first.
        result.startRequest();
        HttpRequestUtil.httpRequest("biz/sanfang/fadan", json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if ("0".equals(response.error)) {
                    result.onSuccessResult(response.message);
                } else {
                    result.onFailureResult(response.message);
                }
                // Runs after the result callback on both paths, so progress shown in startRequest
                // is hidden whatever the outcome.
                result.afterRequest();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                result.onFailureResult("网络异常！");
                result.afterRequest();
            }
        });
    }
}

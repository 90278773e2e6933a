/*
 * Runs a web page's payment in two steps. goToPay sends the payment JSON to biz/payment/create,
 * and on success keeps the reply's return address and hands the Alipay order string to the view.
 * The view runs Alipay and passes the parsed answer back to onFinish. The view reference is the
 * shared state: detach sets it to null, and each callback checks it first, so no view is called
 * after detach.
 */
package com.dorronor.waimaibiz.interfaces.imp;

import android.app.Activity;
import android.content.Context;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.interfaces.WebPayContact;
import com.dorronor.waimaibiz.model.WebPaymentJson;
import com.google.gson.Gson;

/**
 * Asks the server to create the payment, hands its Alipay order string to the view, and reads
 * Alipay's answer: paid returns to the page's return address, anything else is an error.
 */
public class ImpWebPayPresenter implements WebPayContact.WebPayPresenter {
    private WebPayContact.WebPayView view;
    /**
     * Set by a successful create and read by onFinish; it is null until then.
     */
    private String returnUrl;

    public ImpWebPayPresenter(Context context, WebPayContact.WebPayView view) {
        this.view = view;
    }

    @Override
    public void goToPay(WebPaymentJson paymentJson, Activity activity) {
        if (view == null) {
            return;
        }
        view.showProgress(true);
        HttpRequestUtil.httpRequest("biz/payment/create", new Gson().toJson(paymentJson), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // The reply is also dropped while the activity is finishing, before the progress
                // view is touched.
                if (view == null || activity.isFinishing()) {
                    return;
                }
                view.showProgress(false);
                if ("0".equals(response.error)) {
                    returnUrl = response.data.return_url;
                    view.doAlipay(response.data.pay_info);
                } else {
                    view.onPayError(response.message);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (view != null) {
                    view.showProgress(false);
                    view.onPayError("网络异常！");
                }
            }
        });
    }

    @Override
    public void onFinish(PayResult payResult) {
        if (view == null) {
            return;
        }
        // Only resultStatus "9000" counts as paid.
        if (PayResult.PAID.equals(payResult.getResultStatus())) {
            view.onReback(returnUrl);
        } else {
            // An empty memo falls back to a general failure text.
            view.onPayError(payResult.getMemo().isEmpty() ? "支付失败" : payResult.getMemo());
        }
    }

    @Override
    public void detach() {
        view = null;
    }

    /** Alipay's answer: "resultStatus={9000};memo={...};result={...}". */
    public static class PayResult {
        static final String PAID = "9000";
        /**
         * Both default to empty rather than null, so onFinish can call isEmpty on the memo without
         * a null check.
         */
        private String resultStatus = "";
        private String memo = "";

        public PayResult(String result) {
            // A null answer leaves both fields empty, which onFinish treats as not paid.
            if (result == null) {
                return;
            }
            // For "resultStatus={9000};memo={};result={x}" the parts yield resultStatus "9000" and
            // an empty memo. Parts without "={" or not ending in "}" are skipped, and other keys
            // such as result are ignored.
            for (String part : result.split(";")) {
                int open = part.indexOf("={");
                if (open < 0 || !part.endsWith("}")) {
                    continue;
                }
                // Takes the text between "={" and the final "}".
                String value = part.substring(open + 2, part.length() - 1);
                if (part.startsWith("resultStatus")) {
                    resultStatus = value;
                } else if (part.startsWith("memo")) {
                    memo = value;
                }
            }
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public String getMemo() {
            return memo;
        }
    }
}

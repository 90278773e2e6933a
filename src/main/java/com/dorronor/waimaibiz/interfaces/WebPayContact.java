package com.dorronor.waimaibiz.interfaces;

import android.app.Activity;

import com.dorronor.waimaibiz.interfaces.imp.ImpWebPayPresenter;
import com.dorronor.waimaibiz.model.WebPaymentJson;

/** Paying for what a merchant page asks to pay, with Alipay. */
public interface WebPayContact {
    interface WebPayView {
        void showProgress(boolean show);

        void onPayError(String msg);

        /** Paid: load the page's return address. */
        void onReback(String url);

        /** Run Alipay on the order string, then hand its answer to onFinish. */
        void doAlipay(String payinfo);
    }

    interface WebPayPresenter {
        void goToPay(WebPaymentJson paymentJson, Activity activity);

        void onFinish(ImpWebPayPresenter.PayResult payResult);

        void detach();
    }
}

/*
 * Stand-in for Alipay's payment SDK (a billing service, not rebuilt): every payment answers unpaid
 * (6001, cancelled) unless a test's own call to answerPaidInTest says otherwise.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean paidInTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: make the next payments answer paid (9000). */
    public static void answerPaidInTest(boolean paid) {
        paidInTest = paid;
    }

    /** Alipay's answer to the order string: "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean showPayLoading) {
        if (paidInTest) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}

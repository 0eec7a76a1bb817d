// Stand-in for Alipay's PayTask (com.alipay.sdk.app): a billing service, so every payment answers unpaid
// (resultStatus 6001, cancelled by the user); only a test's own setResult() call may give another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";

    private static String sResult = UNPAID;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the raw answer that pay() returns from now on.
     */
    public static void setResult(String result) {
        sResult = result;
    }

    /**
     * orderInfo is ignored here, unlike Alipay, which runs that payment.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return sResult;
    }
}

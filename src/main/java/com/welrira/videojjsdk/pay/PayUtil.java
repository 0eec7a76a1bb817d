/*
 * Pays an order through the Alipay SDK. getOrderInfo joins the quoted key=value order fields, and
 * payForZFB signs that string with the RSA private key, then appends the URL-encoded sign and the
 * sign_type. PayTask.pay runs on a new thread because it blocks. Its result is posted to the main
 * looper, where the status picks the toast and, only on success, sends message 1 to the caller's
 * handler.
 */
package com.welrira.videojjsdk.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.welrira.videojjsdk.Activity.OrderPayTicketActivity;
import com.welrira.videojjsdk.bean.PayResult;
import com.welrira.videojjsdk.utils.SignUtils;
import com.welrira.videojjsdk.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 支付宝支付：拼订单信息、签名、调起支付，支付成功后给 handler 发 what==1
 */
public class PayUtil {

    public static void payForZFB(final Activity activity, String orderNo, String price, String subject,
                                 String notifyUrl, final Handler handler) {
        String orderInfo = getOrderInfo(orderNo, subject, price, notifyUrl);
        // 私钥未配置时签名为空，支付宝会拒绝这笔订单
        String sign = SignUtils.sign(orderInfo, OrderPayTicketActivity.RSA_PRIVATE);
        try {
            // Encoded so the signature can sit inside the quoted parameter string; a null sign
            // becomes an empty string, and if encoding failed the raw sign would be kept.
            sign = sign == null ? "" : URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        // Bound to the main looper, so the toasts below run on the UI thread whatever thread
        // called payForZFB.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The second argument true asks the SDK to show its loading dialog while paying.
                final String result = new PayTask(activity).pay(payInfo, true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String resultStatus = new PayResult(result).getResultStatus();
                        // "9000" 支付成功，"8000" 结果确认中，其余为失败
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.showMessage("支付成功");
                            handler.sendEmptyMessage(1);
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showMessage("支付结果确认中");
                        } else {
                            ToastUtil.showMessage("支付失败");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Each value is wrapped in double quotes and the subject doubles as the body; for example
     * orderNo A1 and price 0.01 give ...&out_trade_no="A1"&subject=...&total_fee="0.01"..., and
     * it_b_pay sets a 30 minute time limit.
     */
    private static String getOrderInfo(String orderNo, String subject, String price, String notifyUrl) {
        String orderInfo = "partner=" + "\"" + OrderPayTicketActivity.PARTNER + "\"";
        orderInfo += "&seller_id=" + "\"" + OrderPayTicketActivity.SELLER + "\"";
        orderInfo += "&out_trade_no=" + "\"" + orderNo + "\"";
        orderInfo += "&subject=" + "\"" + subject + "\"";
        orderInfo += "&body=" + "\"" + subject + "\"";
        orderInfo += "&total_fee=" + "\"" + price + "\"";
        orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        orderInfo += "&it_b_pay=\"30m\"";
        return orderInfo;
    }
}

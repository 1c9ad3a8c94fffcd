/*
 * Stand-in for the Alipay SDK's payment (not served by a registry). It answers as Alipay does, in
 * "resultStatus={..};memo={..};result={..}": unpaid ("4000") unless a test set answer to "9000"
 * (paid) or "8000" (pending); an order string without app_id or out_trade_no is refused ("4001").
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** The status a well-formed order is answered with; only a test sets it. */
    public static String answer = "4000";

    public PayTask(Activity activity) {
    }

    /** Blocks like Alipay's: call it off the main thread. */
    public String pay(String orderInfo, boolean showPayLoading) {
        String tradeNo = field(orderInfo, "out_trade_no");
        if (field(orderInfo, "app_id") == null || tradeNo == null) {
            return "resultStatus={4001};memo={订单参数错误};result={}";
        }
        String memo = "9000".equals(answer) ? "" : "8000".equals(answer) ? "正在处理中" : "订单支付失败";
        return "resultStatus={" + answer + "};memo={" + memo + "};result={{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\""
                + tradeNo + "\",\"total_amount\":\"" + field(orderInfo, "total_amount") + "\"}}}";
    }

    private static String field(String orderInfo, String name) {
        for (String pair : orderInfo.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }
}

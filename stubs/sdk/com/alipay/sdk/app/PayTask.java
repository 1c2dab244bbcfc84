// Stand-in for Alipay's PayTask (a billing service that no registry serves). There is no Alipay client
// and no payment: payV2 answers every order "not paid" (resultStatus "4000"), so the app shows its failure
// message. Only test code can make an order paid, by setting the package-private field payer (the tests
// hand it a check that settles the order with the stand-in server and answers true).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

public class PayTask {

    /** Set by tests only: pays an order string and answers whether it was paid; null = nothing is paid. */
    static Predicate<String> payer;

    public PayTask(Activity activity) {
    }

    /** Blocks until the order ends (here at once); the map holds resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        boolean paid = payer != null && payer.test(orderInfo);
        result.put("resultStatus", paid ? "9000" : "4000");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "未支付");
        return result;
    }
}

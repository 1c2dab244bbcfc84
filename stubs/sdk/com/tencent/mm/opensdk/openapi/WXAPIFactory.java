// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk; WeChat Pay is a billing service, so no real
// client is used). In place of the WeChat app, sendReq answers a PayReq at once "not paid" (errCode -1),
// the way WeChat answers: by starting the app's <package>.wxapi.WXPayEntryActivity with the answer in the
// intent, which handleIntent then hands to the entry screen's onResp. Only test code can make an order
// paid, by setting the package-private field payer (a check on the prepay id that settles the order with
// the stand-in server and answers true).
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.function.Predicate;

public class WXAPIFactory {

    /** Set by tests only: pays a prepay id and answers whether it was paid; null = nothing is paid. */
    static Predicate<String> payer;

    private static final String ERR_CODE = "wx_stand_in_err_code";
    private static final String ERR_STR = "wx_stand_in_err_str";

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            private String registered = appId;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return id != null && !id.isEmpty();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq) || registered == null) {
                    return false;
                }
                boolean paid = payer != null && payer.test(((PayReq) req).prepayId);
                Intent answer = new Intent().setClassName(context.getPackageName(),
                        context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(ERR_CODE, paid ? 0 : -1)
                        .putExtra(ERR_STR, paid ? "" : "未支付");
                if (!(context instanceof Activity)) {
                    answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, -1);
                resp.errStr = intent.getStringExtra(ERR_STR);
                handler.onResp(resp);
                return true;
            }
        };
    }
}

// Stand-in for the old WeChat SDK's WXAPIFactory (sign-in/payment service, no registry serves it). There
// is no WeChat client to register with: registerApp only checks that an app id was given.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return id != null && !id.isEmpty();
            }
        };
    }
}

// Stand-in for Tencent Bugly's entry point (crash reporting and upgrade service; not served by any registry).
// init only hands the application to the upgrade stand-in (Beta); nothing is reported anywhere.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.beta.Beta;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
        Beta.attach(context.getApplicationContext());
    }
}

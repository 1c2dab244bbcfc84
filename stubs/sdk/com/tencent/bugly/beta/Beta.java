// Stand-in for Tencent Bugly's upgrade module (an update service; not served by any registry). There is no
// upgrade server behind it, so a check never finds a newer version than the installed one and says so.
package com.tencent.bugly.beta;

import android.content.Context;
import android.widget.Toast;

public class Beta {

    private static Context context;

    /** Called by Bugly.init with the application. */
    public static void attach(Context applicationContext) {
        context = applicationContext;
    }

    public static void checkUpgrade() {
        if (context != null) {
            Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}

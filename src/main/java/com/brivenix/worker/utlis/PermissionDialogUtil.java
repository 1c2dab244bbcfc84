/*
 * Shows an alert about missing permissions with two buttons. One only closes it; the other opens
 * this app's system details settings page.
 */
package com.brivenix.worker.utlis;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 缺少权限提示: 取消, 或进入本应用的设置页开启权限
 */
public class PermissionDialogUtil {

    public static void showMissingPermissionDialog(final Activity activity) {
        // setCancelable(false) stops the back key from closing the alert, so the user must press a
        // button. The negative button has a null listener, so it just dismisses.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI selects this app's own settings page rather than the
                        // general list of apps.
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .setCancelable(false)
                .show();
    }
}

package com.brivenix.worker.utlis;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.brivenix.worker.bean.AreaEnity;
import com.brivenix.worker.bean.DingzhiBean;
import com.brivenix.worker.bean.ServiceDataBean;
import com.dream.life.library.utils.LogUtil;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拨打电话, 以及读取随应用打包的本地数据 (assets)
 */
public class CallPhone {

    public static String TAG = "CallPhone";
    /**
     * 省/市/区 数据: province → sub → sub
     */
    private static final String AREA_ASSET = "area.json";
    /**
     * 定制家具师傅的选项: dizhi → data → content
     */
    private static final String CUSTOMER_ASSET = "dingzhi.json";
    /**
     * 规范认可的条目: service → [title, content]
     */
    private static final String SERVICE_ASSET = "service.json";

    /**
     * Calls directly when CALL_PHONE is granted; otherwise opens the dialer with the number filled
     * in.
     */
    public static void call(Context context, String phone) {
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(granted ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The bundled province/city/district tree, or null when the asset cannot be read.
     */
    public static AreaEnity getAreaEnity(Context context) {
        String json = readAsset(context, AREA_ASSET);
        return json == null ? null : new Gson().fromJson(json, AreaEnity.class);
    }

    /**
     * The bundled custom-furniture options, or null when the asset cannot be read.
     */
    public static DingzhiBean getCustomerData(Context context) {
        String json = readAsset(context, CUSTOMER_ASSET);
        return json == null ? null : new Gson().fromJson(json, DingzhiBean.class);
    }

    /**
     * The bundled service norms, or null when the asset cannot be read.
     */
    public static ServiceDataBean getServiceEnity(Context context) {
        String json = readAsset(context, SERVICE_ASSET);
        return json == null ? null : new Gson().fromJson(json, ServiceDataBean.class);
    }

    private static String readAsset(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtil.e(TAG, "读取 " + name + " 失败: " + e.getMessage());
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

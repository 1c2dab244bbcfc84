/*
 * Sets up the app-wide services once per process in onCreate. Hawk is built before the saved token
 * is read into Http.token, and Http is given its base address before any later call uses it. The
 * class keeps a static instance for code without a Context. It also caches a UserBean that
 * getUserBean reconciles with the "user" entry in Hawk on every call.
 */
package com.brivenix.worker.base;

import android.app.Application;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.brivenix.worker.R;
import com.brivenix.worker.bean.UserBean;
import com.brivenix.worker.contance.AppHawkey;
import com.brivenix.worker.sys.RecevierManager;
import com.brivenix.worker.utlis.UpLoadUtli;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.AppManagerUtil;
import com.lx.halsoft.elder.brother.hawk.Hawk;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.tencent.bugly.Bugly;
import com.veltevo.ShareSdkUtil;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口: 初始化存储, 网络与推送, 保存登录用户
 */
public class AppApplication extends Application {
    /**
     * Set in onCreate; null before the application is created.
     */
    private static AppApplication instance;
    private UserBean userBean;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Hawk.init(this).build();
        Http.init(getString(R.string.server_url));
        // Defaults to an empty string when no token is stored.
        Http.token = Hawk.get("token", "");
        AppManagerUtil.getInstance().init(this);
        JPushInterface.init(this);
        Bugly.init(this, AppHawkey.APP_UPDATE_ID, false);
        // 应用内发出的隐式广播 (Android 8+ 不再送达清单中的接收器): 强制下线与推送订单
        registerReceiver(new RecevierManager.LoginReceiver(), new IntentFilter("com.brivenix.worker.intent.action.login"));
        // Both receivers are registered on the application context and never unregistered, so they
        // live as long as the process.
        registerReceiver(new RecevierManager.JplushOrderReceiver(), new IntentFilter("com.brivenix.worker.intent.action.jpush"));
        ShareSdkUtil.init(this);
        // 七牛上传: 上传地址是服务器地址 (server_url) 下的 qiniu/upload
        UpLoadUtli.getInstance().init(new UploadManager(new Configuration.Builder().useHttps(false).zone(new FixedZone(
                new String[]{Uri.parse(getString(R.string.server_url)).getAuthority() + "/qiniu/upload"})).build()));
        // 上传日志只记在本机, 不发往七牛的日志服务器
        com.qiniu.android.collect.Config.isUpload = false;
    }

    /** 跟随存储的用户 (Hawk "user"): 退出后为空, 换了账号就换成新账号; 同一账号沿用这份, 改动再写回存储 */
    public UserBean getUserBean() {
        UserBean stored = Hawk.get("user");
        // A missing stored user clears the cache; an empty cache or a different id takes the
        // stored user; an equal id keeps the cached instance. For example, cached id 5 and stored
        // id 5 keeps the cache, while stored id 7 replaces it.
        if (stored == null || userBean == null || userBean.getId() != stored.getId()) {
            userBean = stored;
        }
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        // Changes memory only; the next getUserBean replaces it if the stored user is missing or
        // has another id.
        this.userBean = userBean;
    }

    /** 版本名称 */
    public String getlocalName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string if the package info cannot be found.
            return "";
        }
    }
}

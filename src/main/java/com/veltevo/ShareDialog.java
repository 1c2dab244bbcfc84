/*
 * Bottom-anchored dialog that lists share targets in a grid. Tapping a cell passes its ShareType
 * to the registered ShareCallBack, then sends the public title, link, content and imageUrl fields
 * to the matching ShareSDK platform and closes the dialog. Those fields are read at tap time, so
 * callers set them between construction and the tap. Every platform call reports back through the
 * one actionListener, which turns completion, error or cancel into a toast.
 */
package com.veltevo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.NGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareDialog extends Dialog {
    private Context context;
    private NGridView gridView;
    private List<ShareDto> datas;
    private ShareAdapter shareAdapter;
    private ShareCallBack callBack;
    /**
     * All five share methods use this listener; it only shows a toast for the outcome and never
     * notifies the ShareCallBack.
     */
    private PlatformActionListener actionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            LogUtil.e("-------------onError---------------" + throwable.toString());
            // The QQ-client case needs the exception's full toString text to match exactly, while
            // the WeChat case matches any text that contains the class name; every other error
            // shows a generic failure message.
            if (throwable.toString().equals("cn.sharesdk.tencent.qzone.QQClientNotExistException")) {
                ToastUtil.showShortToast(context, R.string.ssdk_qq_client_inavailable);
            } else if (("" + throwable).contains("WechatClientNotExistException")) {
                ToastUtil.showShortToast(context, "未安装微信客户端");
            } else {
                ToastUtil.showShortToast(context, "分享失败");
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            // A cancelled share shows the same message as a failed one.
            ToastUtil.showShortToast(context, "分享失败");
        }
    };

    public ShareDialog(Context context) {
        super(context);
        this.context = context;
        // The layout has to be set before findViewById runs, or gridView would be null.
        setContentView(R.layout.dialog_share);
        gridView = findViewById(R.id.gridview);
        // The list is created before initData fills it and before the adapter is built on it, so
        // the grid has its four entries from the start.
        datas = new ArrayList<>();
        initData();
        shareAdapter = new ShareAdapter(context, datas);
        gridView.setAdapter(shareAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes datas in initData's order, so tapping the third cell picks
                // QQ. Without a callback nothing is shared, but the dialog still closes below.
                if (callBack != null) {
                    ShareDto dto = datas.get(i);
                    callBack.callBack(dto.shareType);

                    // Each branch passes link as the url argument; a ShareType with no branch here
                    // shares nothing.
                    if (dto.shareType == ShareType.Sina) {
                        shareSina(title, link, content, imageUrl);
                    } else if (dto.shareType == ShareType.QQ) {
                        shareQQ(title, link, content, imageUrl);
                    } else if (dto.shareType == ShareType.QZone) {
                        shareQZone(title, link, content, imageUrl);
                    } else if (dto.shareType == ShareType.Wechat) {
                        shareWechat(title, link, content, imageUrl);
                    } else if (dto.shareType == ShareType.WechatMoment) {
                        shareWechatMoment(title, link, content, imageUrl);
                    }
                }
                dismiss();
            }
        });
        // The close button only dismisses the dialog; it neither calls the callback nor shares.
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Adds four entries, and the order they are added in is the grid order: WeChat, Moments, QQ,
     * QZone.
     */
    private void initData() {
        ShareDto wechat = new ShareDto(R.drawable.ssdk_oks_classic_wechat, "微信", ShareType.Wechat);
        datas.add(wechat);
        ShareDto wechatMoment = new ShareDto(R.drawable.ssdk_oks_classic_wechatmoments, "朋友圈", ShareType.WechatMoment);
        datas.add(wechatMoment);
        ShareDto qq = new ShareDto(R.drawable.ssdk_oks_classic_qq, "QQ", ShareType.QQ);
        datas.add(qq);
        ShareDto qzone = new ShareDto(R.drawable.ssdk_oks_classic_qzone, "QQ空间", ShareType.QZone);
        datas.add(qzone);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start: the window sits at the bottom of the screen with the
        // bottom_int_out_dialog_style animations, spans the full display width in pixels, keeps
        // its current height, and gets a transparent background in place of the default one.
        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        mWindow.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWindow.setLayout(dm.widthPixels, mWindow.getAttributes().height);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Must be called before taps can share anything; ShareSdkUtil.share calls it before show.
     */
    public void setShareCall(ShareCallBack call) {
        callBack = call;
    }

    /**
     * onItemClick reads these at tap time; ShareSdkUtil.share sets all of them except imageUrl,
     * which then stays null.
     */
    public String title;
    public String link;
    public String content;
    public String imageUrl;

    /**
     * Unlike the other targets, the text gets the url added after a newline, so content "Hi" with
     * url "u" becomes "Hi\nu".
     */
    public void shareSina(String title, String url, String content, String imageUrl) {
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(url);
        sp.setText(content + "\n" + url);
        sp.setImageUrl(imageUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform pf = ShareSDK.getPlatform(SinaWeibo.NAME);
        pf.setPlatformActionListener(actionListener);
        pf.share(sp);
    }

    /**
     * QQ receives the link as the title url and the content as plain text.
     */
    public void shareQQ(String title, String url, String content, String imageUrl) {
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(url);
        sp.setText(content);
        sp.setImageUrl(imageUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform pf = ShareSDK.getPlatform(QQ.NAME);
        pf.setPlatformActionListener(actionListener);
        pf.share(sp);
    }

    /**
     * Builds QQ share params but sends them to the QZone platform.
     */
    public void shareQZone(String title, String url, String content, String imageUrl) {
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(url);
        sp.setText(content);
        sp.setImageUrl(imageUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform pf = ShareSDK.getPlatform(QZone.NAME);
        pf.setPlatformActionListener(actionListener);
        pf.share(sp);
    }

    /**
     * WeChat takes the link through setUrl instead of setTitleUrl.
     */
    public void shareWechat(String title, String url, String content, String imageUrl) {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setTitle(title);
        sp.setText(content);
        sp.setUrl(url);
        sp.setImageUrl(imageUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform pf = ShareSDK.getPlatform(Wechat.NAME);
        pf.setPlatformActionListener(actionListener);
        pf.share(sp);
    }

    /**
     * Uses the same params as shareWechat but sends them to the WeChat Moments platform.
     */
    public void shareWechatMoment(String title, String url, String content, String imageUrl) {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setTitle(title);
        sp.setText(content);
        sp.setUrl(url);
        sp.setImageUrl(imageUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform pf = ShareSDK.getPlatform(WechatMoments.NAME);
        pf.setPlatformActionListener(actionListener);
        pf.share(sp);
    }

    public void setDefaultVal(String title, String link, String content, String url) {
        if (CheckUtil.isNull(title)) {
        }
        if (CheckUtil.isNull(link)) {
        }
        if (CheckUtil.isNull(content)) {
        }
        if (CheckUtil.isNull(url)) {
        }
    }
}

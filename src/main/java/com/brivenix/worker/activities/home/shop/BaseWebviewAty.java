/*
 * Shows a web page in a WebView, taking its title and url from the launch bundle that open builds.
 * initActivity configures the view, routes links, tracks loading and titles in the toolbar, and
 * registers Java objects that page scripts call by name. Page and activity talk in both
 * directions. After each load, the page's rbtn text comes back through java_obj and becomes the
 * right button's label. That label then decides whether a tap opens the share dialog or calls the
 * page's arbtnclick. The back key and the web-operation callback step through web history before
 * closing.
 */
package com.brivenix.worker.activities.home.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.widget.TipLayout;
import com.veltevo.ShareCallBack;
import com.veltevo.ShareDialog;
import com.veltevo.ShareType;

public class BaseWebviewAty extends BaseActivity {
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.all_web_close_img)
    ImageView mWebCloseImg;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.right_btn)
    TextView mRightBtn;
    ShareDialog shareDialog = null;
    private String titleStr;
    /**
     * Loaded as-is by initActivity, so onGetBundle must set it first; it stays empty when no
     * bundle arrives.
     */
    private String url = "";
    /**
     * Counts titles received; it only grows, so the close button stays visible after going back to
     * the first page.
     */
    private int indexCount = 0;
    private String mLinkUrl = "";


    public static void open(Context context, String title, String url) {
        Intent intent = new Intent(context, BaseWebviewAty.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mWebView != null) {
            mWebView.reload();
        }
    }


    @Override
    public int getLayoutId() {
        // The hardware-acceleration flag is set on the window here, before the layout holding the
        // WebView is returned.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        return R.layout.activity_webview;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

        shareDialog = new ShareDialog(activity);

        shareDialog.setShareCall(new ShareCallBack() {

            @Override
            public void callBack(ShareType type) {


            }
        });


        mRightBtn.setVisibility(View.VISIBLE);

        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label is whatever the page last sent through java_obj or java_edit. 分享 opens
                // the share dialog, 编辑 or 取消 hands the tap to the page's arbtnclick, and any other
                // text does nothing.
                String mNxetStr = mRightBtn.getText().toString().trim();

                if (mNxetStr.equals("分享")) {


                    shareDialog.show();


                } else if (mNxetStr.equals("编辑") || mNxetStr.equals("取消")) {

                    if (mWebView != null) {

                        mWebView.loadUrl("javascript:arbtnclick()");
                    }
                }

            }
        });

        WebChromeClient wvcc = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading overlay stays until progress reaches 100; the null checks cover
                // callbacks that arrive after unbind has cleared the bound views.
                if (newProgress == 100) {
                    if (mTipLayout != null) {
                        mTipLayout.showContent();
                    }
                } else {
                    if (mTipLayout != null) {
                        mTipLayout.showLoadingTransparent();
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

                if (view != null) {

                    LogUtil.e("-------------view------------" + view.getUrl());

                    indexCount++;

                }

                String mCurrentUrl = view.getUrl();

                if (!CheckUtil.isNull(mCurrentUrl)) {


                    if (mToolBar != null) {
                        setTooler(mToolBar, title);
                    }


                    // The first title (count 1) hides the close button; from the second title on
                    // it is shown, so a user on a deeper page can leave in one tap.
                    if (indexCount >= 2) {


                        if (mWebCloseImg != null) {

                            mWebCloseImg.setVisibility(View.VISIBLE);
                        }

                    } else {

                        if (mWebCloseImg != null) {
                            mWebCloseImg.setVisibility(View.GONE);
                        }
                    }

                    super.onReceivedTitle(view, title);
                }


            }
        };


        WebSettings webSettings = mWebView.getSettings();

        //支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        //设置webview支持访问文件
        webSettings.setAllowFileAccess(true);
        //设置支持缩放
        webSettings.setSupportZoom(true);

        webSettings.setLoadWithOverviewMode(true);


        // LOAD_NO_CACHE makes every load come from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setWebChromeClient(wvcc);
        mWebView.loadUrl(url);
        //服务器地址下的链接在自己的WebView中响应(带JS接口), 其他网站的链接交给系统的浏览器
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links under Http.Xian_URL plus a slash load in this view, and any other link
                // opens through an ACTION_VIEW intent. Returning true in both cases stops the
                // WebView from also loading the link itself.
                if (url.startsWith(Http.Xian_URL + "/")) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);


            }

            @Override
            public void onPageFinished(WebView view, String url) {//页面载入完成
                if (mWebView != null) {

                    // Sends the page's rbtn element text to JavaCeMethods.show, which sets the
                    // right button label, then calls the page's shareAndclick.
                    mWebView.loadUrl("javascript:window.java_obj.show(document.getElementById('rbtn').innerText)");
                    mWebView.loadUrl("javascript:shareAndclick()");

                }


                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {


                // The default request overload delegates to the string overload above, so the same
                // link routing holds on newer API levels.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });


        mWebCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.finish();

            }
        });


        // Page scripts reach these objects as window properties under the given names.
        // JavaDetalisMethods and JavaChongMethods also receive the WebView, and the two label
        // objects receive the right button.
        mWebView.addJavascriptInterface(new JavaScriptMethods(activity), "daihao");


        mWebView.addJavascriptInterface(new JavaDetalisMethods(activity, mWebView), "daihi");
        mWebView.addJavascriptInterface(new JavaChongMethods(activity, mWebView), "chong");
        mWebView.addJavascriptInterface(new JavaCeMethods(activity, mRightBtn), "java_obj");
        mWebView.addJavascriptInterface(new JavaEditMethods(activity, mRightBtn), "java_edit");


        mWebView.addJavascriptInterface(new JavaPhoneMethods(activity), "call");
        mWebView.addJavascriptInterface(new JavaUrlMethods(activity, shareDialog), "java_url");

    }

    @Override
    public void onGetBundle(Bundle bundle) {

        if (bundle != null) {

            titleStr = bundle.getString("title");

            url = bundle.getString("url");


        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) { // Check if the
            // key event was the Back
            // button and if there's
            // history
            mWebView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onWebOperation() {
        super.onWebOperation();


        // Same rule as the back key: step back in web history while there is any, otherwise close
        // the activity.
        if (mWebView.canGoBack() && mWebView != null) {

            mWebView.goBack();
        } else {


            finish();
        }
    }
}

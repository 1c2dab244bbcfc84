/*
 * WebView screen for shop order payment pages. onGetBundle reads the title and url; initActivity
 * then configures the WebView, adds a progress and title listener, registers two JavaScript
 * bridges and loads the url. After each page finishes, the texts of the page's 'rbtn' and 'url'
 * elements are pushed into those bridges. The right button acts on its current text: "分享" opens
 * the share dialog, while "编辑" or "取消" calls the page's arbtnclick function. The back key and
 * onWebOperation step back through the page history before leaving, and the close icon appears
 * once two or more titles have been received.
 */
package com.brivenix.worker.activities.mine.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.brivenix.worker.activities.home.shop.BaseWebviewAty;
import com.brivenix.worker.activities.home.shop.JavaCeMethods;
import com.brivenix.worker.activities.home.shop.JavaUrlMethods;
import com.brivenix.worker.base.BaseActivity;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.widget.TipLayout;
import com.veltevo.ShareCallBack;
import com.veltevo.ShareDialog;
import com.veltevo.ShareType;

/**
 * 商城订单支付web
 */
public class ShopOrderWebAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.all_web_close_img)
    ImageView mWebCloseImg;//关闭
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.right_btn)
    TextView mRightBtn;

    private String titleStr;
    ShareDialog shareDialog = null;
    /**
     * Stays an empty string unless onGetBundle supplies one; initActivity loads whatever it holds.
     */
    private String url = "";
    /**
     * Counts title callbacks and is never reset, so once the close icon is shown it stays shown,
     * even after going back.
     */
    private int indexCount = 0;
    private String mLinkUrl = "";

    /**
     * Starts BaseWebviewAty, putting title and url under the keys "title" and "url", the same keys
     * onGetBundle reads.
     */
    public static void open(Context context, String title, String url) {
        Intent intent = new Intent(context, BaseWebviewAty.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The page is reloaded each time the activity stops, so returning to it shows freshly loaded
     * content.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    public int getLayoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);  // 开启硬件加速
        return R.layout.activity_webview;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The share callback is empty, so the share type picked is not acted on here.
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
                // The button text comes from the page through the java_obj bridge, so which branch
                // runs depends on the loaded page.
                String mNxetStr = mRightBtn.getText().toString().trim();
                if (mNxetStr.equals("分享")) {
                    shareDialog.title = "标题";
                    shareDialog.content = "我是测试评论文本";
                    shareDialog.imageUrl = "http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg";
                    shareDialog.link = "http://sharesdk.cn";
                    shareDialog.show();
                } else if (mNxetStr.equals("编辑") || mNxetStr.equals("取消")) {
                    if (mWebView != null) {
                        // Needs the page to define arbtnclick; otherwise the call has no effect on
                        // the page.
                        mWebView.loadUrl("javascript:arbtnclick()");
                    }
                }
            }
        });
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Every progress update toggles the overlay: any value below 100 shows the
                // transparent loading view, and 100 shows the content.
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
                    // Example: the first page's title makes the count 1, so the close icon stays
                    // hidden; the second title makes it 2 and shows the icon.
                    indexCount++;
                }
                String mCurrentUrl = view.getUrl();
                // The toolbar title and close icon change only when CheckUtil.isNull rejects the
                // current url, so titles arriving without a url leave both as they are.
                if (!CheckUtil.isNull(mCurrentUrl)) {
                    if (mToolBar != null) {
                        setTooler(mToolBar, title);
                    }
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
        // Enable Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        // Local file access is on, but pages loaded from file URLs may not read other files or
        // other origins.
        webSettings.setAllowFileAccess(true);  // 设置允许访问文件数据
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        // Every load goes to the network, which matches the reload done in onStop.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存：
        mWebView.setWebChromeClient(wvcc);  // 进度与标题监听
        // The objects the page calls after each load: java_obj sets the right button's text,
        // java_url hands the page's link to the share dialog.
        mWebView.addJavascriptInterface(new JavaCeMethods(activity, mRightBtn), "java_obj");
        mWebView.addJavascriptInterface(new JavaUrlMethods(activity, shareDialog), "java_url");
        mWebView.loadUrl(url);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView, and returning true tells the WebView
                // not to load it itself as well.
                view.loadUrl(url);//表示当前的webview可以处理打开新网页的请求，不用借助系统浏览器
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mWebView != null) {
                    // If the page has no element with id 'rbtn' or 'url', reading innerText on
                    // null throws in the page script and that bridge call does not happen.
                    mWebView.loadUrl("javascript:window.java_obj.show(document.getElementById('rbtn').innerText)");
                    mWebView.loadUrl("javascript:window.java_url.show(document.getElementById('url').innerText)");
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The default implementation forwards to the string-url overload above, so both
                // paths load links in this WebView.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        mWebCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole screen whatever history remains, unlike the back key.
                activity.finish();
            }
        });
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        // A null bundle leaves the title null and the url empty.
        if (bundle != null) {
            titleStr = bundle.getString("title");
            url = bundle.getString("url");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks back through the page history first and leaves the screen only when
        // there is no history left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWebOperation() {
        super.onWebOperation();
        // Same rule as the back key, but for the base class's web back action.
        if (mWebView.canGoBack() && (mWebView != null)) {
            mWebView.goBack();
        } else {
            finish();
        }
    }


}

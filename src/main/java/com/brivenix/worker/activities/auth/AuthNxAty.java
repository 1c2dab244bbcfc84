/*
 * Shows the registration agreement page from the app's bundled assets in a WebView with JavaScript
 * enabled, under a toolbar titled 注册协议 whose right-hand button dials a customer-service number
 * through CallPhone.call.
 */
package com.brivenix.worker.activities.auth;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.utlis.CallPhone;

public class AuthNxAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.right_btn)
    TextView mRightBtn;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_service_data_webview;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "注册协议");
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("客服");
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPhone.call(activity, "000-00000000");
            }
        });
        initWebView();

    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        webView.loadUrl("file:///android_asset/xxx.htm");

        WebSettings webSettings = webView.getSettings();
        // Lets scripts in the page open new windows through window.open without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
    }
}

/*
 * Shows the 规范认可 page from a local HTML asset in a WebView with JavaScript turned on, plus a 客服
 * button that passes a fixed number to CallPhone.call. The page's script reaches native code
 * through a bridge object registered under the name "data". When the script calls
 * startGridViewHttp, the activity opens PersonalSptyNextAty and finishes itself, so Back from the
 * signing screen does not return here.
 */
package com.brivenix.worker.activities.mine.edit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.utlis.CallPhone;

/**
 * 规范认可网页界面
 */
public class PersonalRealNxAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.right_btn)
    TextView mRightBtn;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_service_data_webview;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "规范认可");
        //右上角客服按钮
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("客服");
        // The listener is attached in code, so each tap passes the fixed number to CallPhone.call.
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPhone.call(activity,"000-00000000");
            }
        });
        initWebView();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        webView.loadUrl("file:///android_asset/DataScript.html");
        WebSettings webSettings=webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript must be enabled for the page's script to run at all and to reach the bridge
        // added on the next line.
        webSettings.setJavaScriptEnabled(true);
        // Exposes the bridge to page script as window.data; only its methods marked
        // @JavascriptInterface can be called from JavaScript.
        webView.addJavascriptInterface(new ServiceJavaScriptInterface(),"data");
        // Without a WebChromeClient the WebView ignores alert(); this one only defers to the
        // default handling, so alerts show as standard dialogs.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    final class ServiceJavaScriptInterface {
        ServiceJavaScriptInterface() {
        }
        @JavascriptInterface
        public void startGridViewHttp(){
            // Bridge calls run on a WebView background thread, not the UI thread; finish() drops
            // this page from the back stack once the signing screen starts.
            startActivity(new Intent(activity, PersonalSptyNextAty.class));
            finish();
        }
    }
}

/*
 * Gives page script a showWay call that opens the wallet top-up screen with no bundle, ignoring
 * its argument. The start is posted to a Handler on the constructing thread because bridge calls
 * arrive on another thread.
 */
package com.brivenix.worker.activities.home.shop;

import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brivenix.worker.activities.mine.wallet.TopUpWalletAty;
import com.brivenix.worker.base.BaseActivity;

public class JavaChongMethods {


    private BaseActivity activity;
    private Handler mHandler = new Handler();

    private WebView mWebview;

    public JavaChongMethods(BaseActivity activity,WebView webView) {
        this.activity = activity;
        mWebview =webView;


    }

    @JavascriptInterface
    public void showWay(final String json) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {


                activity.startActivity(null,TopUpWalletAty.class);


            }
        });


    }



}

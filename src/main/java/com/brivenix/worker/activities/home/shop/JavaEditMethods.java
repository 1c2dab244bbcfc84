/*
 * Lets page script set the right button's text through show, as JavaCeMethods does, with the
 * update posted to a Handler on the constructing thread. The constructor casts context to
 * BaseActivity, so any other context type throws ClassCastException.
 */
package com.brivenix.worker.activities.home.shop;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.brivenix.worker.base.BaseActivity;

public class JavaEditMethods {

    private BaseActivity activity;
    private Handler mHandler = new Handler();
    private Context context;

    private TextView mRightTv;

    public JavaEditMethods(Context context, TextView textView) {
        this.context = context;
        activity = (BaseActivity)this.context;
        this.mRightTv=textView;


    }


    @JavascriptInterface
    public void show(final String json) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {


                mRightTv.setText(json);

            }
        });


    }



}

/*
 * Lets page script set the right button's text through show. The bridge calls show off the main
 * thread, so the update is posted to a Handler created on the constructing thread, which is the
 * main thread when the object is built in initActivity.
 */
package com.brivenix.worker.activities.home.shop;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

public class JavaCeMethods {

    private Context context;
    private Handler mHandler = new Handler();

    private TextView mRightTv;

    public JavaCeMethods(Context context,TextView mRighttv) {
        this.context = context;
        this.mRightTv = mRighttv;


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

/*
 * Exposes callPhone to page JavaScript in a WebView. Each call posts work to mHandler, which dials
 * a fixed number through CallPhone with the owning activity.
 */
package com.brivenix.worker.activities.home.shop;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.utlis.CallPhone;

public class JavaPhoneMethods {
	private Handler mHandler = new Handler();
	private Context context;
	private BaseActivity activity;
	public JavaPhoneMethods(Context context) {
		this.context = context;
		// The cast throws ClassCastException unless the context passed in is a BaseActivity.
		activity = (BaseActivity) this.context;
	}
	@JavascriptInterface
	public void callPhone() {
		// 反射时候,JS那边是另外起的一个线程调用的我,所以我调用他的JS代码时候，也应该
		// 放在他的线程中运行
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				CallPhone.call(activity,"000-00000000");
			}
		});
	}
}

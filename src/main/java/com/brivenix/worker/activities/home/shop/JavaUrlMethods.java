/*
 * Lets page JavaScript set what the share dialog will carry. show parses a JSON string into a
 * TitleUrlBean on mHandler's thread and copies its title, url, content and image into the public
 * fields of the ShareDialog given at construction. The dialog is not opened here; only its fields
 * change.
 */
package com.brivenix.worker.activities.home.shop;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.brivenix.worker.bean.TitleUrlBean;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.utils.CheckUtil;
import com.veltevo.ShareDialog;

public class JavaUrlMethods {
	private Handler mHandler = new Handler();
	private Context context;
	/**
	 * This is the caller's dialog instance, and this class only writes its fields.
	 */
	private ShareDialog shareDialog;
	public JavaUrlMethods(Context context,ShareDialog shareDialog) {
		this.context = context;
		this.shareDialog = shareDialog;
	}
	@JavascriptInterface
	public void show(final String json) {
		// 反射时候,JS那边是另外起的一个线程调用的我,所以我调用他的JS代码时候，也应该
		// 放在他的线程中运行
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				// A null or empty json leaves the dialog's earlier title, link, content and image
				// as they were.
				if(!CheckUtil.isNull(json)){
				    TitleUrlBean shareBean= JsonUtil.fromJson(json.toString(), TitleUrlBean.class);
					shareDialog.title = shareBean.getTitle();
					shareDialog.link =  shareBean.getUrl();
					shareDialog.content = shareBean.getContent();
					shareDialog.imageUrl = shareBean.getIamge();
				}
			}
		});
	}
}

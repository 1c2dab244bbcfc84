/*
 * Connects the web screen's five bound fields to views found by id in the inflated layout, and
 * clears them again on unbind. findRequiredViewAsType throws when a view is missing or has another
 * type. After unbind the activity's fields are null, which is why its WebView callbacks check them
 * before use.
 */
package com.brivenix.worker.activities.home.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.TipLayout;

public class BaseWebviewAty_ViewBinding<T extends BaseWebviewAty> implements Unbinder {
  protected T target;

  @UiThread
  public BaseWebviewAty_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.mWebCloseImg = Utils.findRequiredViewAsType(source, R.id.all_web_close_img, "field 'mWebCloseImg'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightBtn'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.mWebCloseImg = null;
    target.mWebView = null;
    target.mTipLayout = null;
    target.mRightBtn = null;

    this.target = null;
  }
}

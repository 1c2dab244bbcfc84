/*
 * Butter Knife binding for ShopOrderWebAty. The constructor looks up five views in source by id
 * and assigns them to the target's fields; findRequiredViewAsType fails if a view is missing or
 * has the wrong type. unbind nulls those fields and the stored target.
 */
package com.brivenix.worker.activities.mine.shop;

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

public class ShopOrderWebAty_ViewBinding<T extends ShopOrderWebAty> implements Unbinder {
  protected T target;

  @UiThread
  public ShopOrderWebAty_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.mWebCloseImg = Utils.findRequiredViewAsType(source, R.id.all_web_close_img, "field 'mWebCloseImg'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.mWebCloseImg = null;
    target.mWebView = null;
    target.mTipLayout = null;
    target.mRightBtn = null;

    this.target = null;
  }
}

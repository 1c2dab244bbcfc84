/*
 * Connects the four view fields of JpushDetalisAty to views in a given root and clears them again.
 * The constructor looks up each view by id and casts it to the field's type; a missing view or a
 * wrong type makes the lookup throw. unbind nulls those fields and then the stored target.
 */
package com.brivenix.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.life.library.widget.TipLayout;

// Generated code from Butter Knife. Do not modify!
public class JpushDetalisAty_ViewBinding<T extends JpushDetalisAty> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public JpushDetalisAty_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    target.mJpushDetalisTv = Utils.findRequiredViewAsType(source, R.id.activity_jpush_detalis_tv, "field 'mJpushDetalisTv'", TextView.class);
    // The toolbar right button lands in the field rigth_tv, which the activity turns into its
    // reply button.
    target.rigth_tv = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rigth_tv'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.mTipLayout = null;
    target.mJpushDetalisTv = null;
    target.rigth_tv = null;

    this.target = null;
  }
}

/*
 * Assigns the toolbar and right button of ReplacePhoneAty from the layout by id, throwing if
 * either view is missing or has the wrong type. No click listeners are bound here, since the
 * activity attaches its own. unbind clears both fields and throws IllegalStateException if called
 * a second time.
 */
package com.brivenix.worker.activities.mine.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivenix.worker.R;

public class ReplacePhoneAty_ViewBinding<T extends ReplacePhoneAty> implements Unbinder {
  protected T target;

  @UiThread
  public ReplacePhoneAty_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightBtn'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.mRightBtn = null;

    this.target = null;
  }
}

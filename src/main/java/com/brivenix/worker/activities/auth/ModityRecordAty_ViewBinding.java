/*
 * Fills ModityRecordAty's toolbar, TipLayout and container fields by id from the source view, and
 * clears them again in unbind. Utils.findRequiredViewAsType throws when an id is missing or the
 * view has another type, naming the field in the message.
 */
package com.brivenix.worker.activities.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.TipLayout;

public class ModityRecordAty_ViewBinding<T extends ModityRecordAty> implements Unbinder {
  protected T target;

  @UiThread
  public ModityRecordAty_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    target.mAddLayout = Utils.findRequiredViewAsType(source, R.id.main_modify_record_add_linear, "field 'mAddLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.mTipLayout = null;
    target.mAddLayout = null;

    this.target = null;
  }
}

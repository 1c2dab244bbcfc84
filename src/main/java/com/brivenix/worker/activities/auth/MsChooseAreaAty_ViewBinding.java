/*
 * Looks up MsChooseAreaAty's five bound views by id in the source view and stores them in its
 * fields. unbind then nulls them and drops the target. Utils.findRequiredViewAsType throws when an
 * id is absent or the view is of another type, naming the field. Binding has to happen before
 * initActivity uses these fields, and unbind can succeed only once.
 */
package com.brivenix.worker.activities.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivenix.worker.R;

public class MsChooseAreaAty_ViewBinding<T extends MsChooseAreaAty> implements Unbinder {
  protected T target;

  @UiThread
  public MsChooseAreaAty_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'toolbar'", RelativeLayout.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.mChooseLayout = Utils.findRequiredViewAsType(source, R.id.choose_area_layout, "field 'mChooseLayout'", LinearLayout.class);
    target.mAllCheck = Utils.findRequiredViewAsType(source, R.id.ms_all_choose_area_checkbox, "field 'mAllCheck'", CheckBox.class);
    target.mTypeLv = Utils.findRequiredViewAsType(source, R.id.ms_choose_area_lv, "field 'mTypeLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once the target is cleared, a repeated unbind throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rightBtn = null;
    target.mChooseLayout = null;
    target.mAllCheck = null;
    target.mTypeLv = null;

    this.target = null;
  }
}

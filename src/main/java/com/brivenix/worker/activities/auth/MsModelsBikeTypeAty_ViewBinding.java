/*
 * Connects MsModelsBikeTypeAty's view fields to views under the given root by resource id, and
 * clears them again on unbind. The constructor fills toolbar, rightBtn, mBikeLayout, mAllCheck and
 * mTypeLv through Utils.findRequiredViewAsType. That call fails on a missing or wrongly typed view
 * with a message naming the field.
 */
package com.brivenix.worker.activities.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivenix.worker.R;

public class MsModelsBikeTypeAty_ViewBinding<T extends MsModelsBikeTypeAty> implements Unbinder {
  protected T target;

  @UiThread
  public MsModelsBikeTypeAty_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'toolbar'", RelativeLayout.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.mBikeLayout = Utils.findRequiredViewAsType(source, R.id.choose_modeal_bike_layout, "field 'mBikeLayout'", LinearLayout.class);
    target.mAllCheck = Utils.findRequiredViewAsType(source, R.id.ms_all_models_bike_checkbox, "field 'mAllCheck'", ImageView.class);
    target.mTypeLv = Utils.findRequiredViewAsType(source, R.id.ms_models_bike_lv, "field 'mTypeLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Each binding unbinds once. After this call sets the target to null, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rightBtn = null;
    target.mBikeLayout = null;
    target.mAllCheck = null;
    target.mTypeLv = null;

    this.target = null;
  }
}

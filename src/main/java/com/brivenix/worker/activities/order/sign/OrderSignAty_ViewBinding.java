/*
 * Fills an OrderSignAty's toolbar, right button, tip layout, map view and picture grid with views
 * looked up by id. Clicks on the door_sign_in_bgui view go to the target's onClick through a
 * debouncing listener. unbind nulls those fields, detaches the listener and clears the target, so
 * a second call throws.
 */
package com.brivenix.worker.activities.order.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.amap.api.maps.TextureMapView;
import com.dream.life.library.widget.TipLayout;

public class OrderSignAty_ViewBinding<T extends OrderSignAty> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the sign-in button's click listener.
   */
  private View view2131755524;

  @UiThread
  public OrderSignAty_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightBtn'", TextView.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.door_sign_in_texturwiew, "field 'mMapView'", TextureMapView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.store_homepage_recycle, "field 'mRecycleView'", RecyclerView.class);
    // The sign-in button is bound only for its click, with no field on the target.
    View view = Utils.findRequiredView(source, R.id.door_sign_in_bgui, "method 'onClick'");
    view2131755524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so this guard catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.mRightBtn = null;
    target.mTipLayout = null;
    target.mMapView = null;
    target.mRecycleView = null;

    view2131755524.setOnClickListener(null);
    view2131755524 = null;

    this.target = null;
  }
}

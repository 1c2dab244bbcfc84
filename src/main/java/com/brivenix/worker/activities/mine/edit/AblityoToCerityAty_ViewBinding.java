/*
 * Butter Knife binding for AblityoToCerityAty. The constructor resolves the toolbar, tip layout,
 * text, image, edit, layout and four RecyclerView views into the activity's fields. It also wires
 * seven views to the activity's single onClick(View). The binding keeps its own reference to each
 * clickable view so that unbind can detach the listeners. unbind then nulls every bound field and
 * its own target, and a second unbind throws.
 */
package com.brivenix.worker.activities.mine.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.TipLayout;

public class AblityoToCerityAty_ViewBinding<T extends AblityoToCerityAty> implements Unbinder {
  protected T target;

  /**
   * These private View fields exist only so unbind can remove the listeners later. The activity's
   * own fields are cleared separately.
   */
  private View rightBtnView;

  private View ablityTvView;

  private View staffImgView;

  private View licenseImgView;

  private View warhousImgView;

  private View abilityUpTvView;

  private View nextBguiView;

  @UiThread
  public AblityoToCerityAty_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'toolBar'", RelativeLayout.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    // Clickable views that are also fields are found untyped first, so the same View can be cast
    // for the field and also receive a listener.
    View view = Utils.findRequiredView(source, R.id.right_btn, "field 'mRightBtn' and method 'onClick'");
    target.mRightBtn = Utils.castView(view, R.id.right_btn, "field 'mRightBtn'", TextView.class);
    rightBtnView = view;
    // DebouncingOnClickListener lets through one click and ignores further clicks until it
    // re-enables on the main thread, which collapses rapid double taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the tapped view to the same target.onClick. The activity tells
        // the buttons apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_ablity_to_fill_to_tv, "field 'mAblityTv' and method 'onClick'");
    target.mAblityTv = Utils.castView(view, R.id.other_ablity_to_fill_to_tv, "field 'mAblityTv'", TextView.class);
    ablityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The RecyclerViews are bound as plain fields with no listener, so their item clicks must be
    // handled elsewhere.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.ablity_vehicle_recycle, "field 'mRecycleView'", RecyclerView.class);
    target.mToolRecycle = Utils.findRequiredViewAsType(source, R.id.ablity_tool_recycle, "field 'mToolRecycle'", RecyclerView.class);
    target.mOtherRecycle = Utils.findRequiredViewAsType(source, R.id.allity_other_platforms_recycle, "field 'mOtherRecycle'", RecyclerView.class);
    target.mCustomRecycle = Utils.findRequiredViewAsType(source, R.id.ablity_custom_furniture_recycle, "field 'mCustomRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ablity_staff_image, "field 'mStaffimg' and method 'onClick'");
    target.mStaffimg = Utils.castView(view, R.id.ablity_staff_image, "field 'mStaffimg'", ImageView.class);
    staffImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ablity_driving_license_img, "field 'mLicenseImg' and method 'onClick'");
    target.mLicenseImg = Utils.castView(view, R.id.ablity_driving_license_img, "field 'mLicenseImg'", ImageView.class);
    licenseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ablity_warehouse_img, "field 'mWarhousImg' and method 'onClick'");
    target.mWarhousImg = Utils.castView(view, R.id.ablity_warehouse_img, "field 'mWarhousImg'", ImageView.class);
    warhousImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOtoEdit = Utils.findRequiredViewAsType(source, R.id.ablity_oto_custom_edit, "field 'mOtoEdit'", EditText.class);
    target.mDingContentTv = Utils.findRequiredViewAsType(source, R.id.other_ablity_to_content_tv, "field 'mDingContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.other_ablity_to_update, "field 'mAbilityUpTv' and method 'onClick'");
    target.mAbilityUpTv = Utils.castView(view, R.id.other_ablity_to_update, "field 'mAbilityUpTv'", TextView.class);
    abilityUpTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBrandLayout = Utils.findRequiredViewAsType(source, R.id.ablity_customized_furniture_brand_layout, "field 'mBrandLayout'", LinearLayout.class);
    target.mWhatBrandLayout = Utils.findRequiredViewAsType(source, R.id.ablity_customized_furniture_brand_miao_layout, "field 'mWhatBrandLayout'", LinearLayout.class);
    // This view is bound only for its click and has no activity field, so unbind has nothing to
    // null for it except the listener.
    view = Utils.findRequiredView(source, R.id.personal_specityfy_next_bgui, "method 'onClick'");
    nextBguiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null after the first unbind, so a repeated call throws here instead of
    // touching already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBar = null;
    target.mTipLayout = null;
    target.mRightBtn = null;
    target.mAblityTv = null;
    target.mRecycleView = null;
    target.mToolRecycle = null;
    target.mOtherRecycle = null;
    target.mCustomRecycle = null;
    target.mStaffimg = null;
    target.mLicenseImg = null;
    target.mWarhousImg = null;
    target.mOtoEdit = null;
    target.mDingContentTv = null;
    target.mAbilityUpTv = null;
    target.mBrandLayout = null;
    target.mWhatBrandLayout = null;

    // Removing each listener drops the anonymous listener's reference to target. The views
    // therefore no longer keep the activity reachable after unbind.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    ablityTvView.setOnClickListener(null);
    ablityTvView = null;
    staffImgView.setOnClickListener(null);
    staffImgView = null;
    licenseImgView.setOnClickListener(null);
    licenseImgView = null;
    warhousImgView.setOnClickListener(null);
    warhousImgView = null;
    abilityUpTvView.setOnClickListener(null);
    abilityUpTvView = null;
    nextBguiView.setOnClickListener(null);
    nextBguiView = null;

    // Nulling target last makes this binding unusable and lets the guard above detect a second
    // unbind.
    this.target = null;
  }
}

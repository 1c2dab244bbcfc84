/*
 * Connects layout views to the fields of PersonalSptyNextAty and sends clicks on three views to
 * its onClick, then undoes all of it in unbind. The constructor looks up each view by id, checks
 * it is present and of the right type, stores it on target, and keeps the three clickable views in
 * fields so that unbind can detach their listeners. unbind works only once; a second call throws
 * IllegalStateException.
 */
package com.brivenix.worker.activities.mine.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.SingerView;
import com.dream.life.library.widget.TipLayout;

public class PersonalSptyNextAty_ViewBinding<T extends PersonalSptyNextAty> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View view2131755178;

  private View view2131755701;

  private View view2131755428;

  @UiThread
  public PersonalSptyNextAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the quoted description is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.title_toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.title_toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'tipLayout'", TipLayout.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'mRightBtn' and method 'onClick'");
    target.mRightBtn = Utils.castView(view, R.id.right_btn, "field 'mRightBtn'", TextView.class);
    view2131755178 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward to the same onClick, which switches on the view id.
        target.onClick(p0);
      }
    });
    target.mPathView = Utils.findRequiredViewAsType(source, R.id.personal_specify_singerview, "field 'mPathView'", SingerView.class);
    view = Utils.findRequiredView(source, R.id.personal_specify_clear_tv, "method 'onClick'");
    view2131755701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_specityfy_next_bgui, "method 'onClick'");
    view2131755428 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views held by the activity after unbind.
    target.toolbar = null;
    target.tipLayout = null;
    target.mRightBtn = null;
    target.mPathView = null;

    view2131755178.setOnClickListener(null);
    view2131755178 = null;
    view2131755701.setOnClickListener(null);
    view2131755701 = null;
    view2131755428.setOnClickListener(null);
    view2131755428 = null;
    this.target = null;
  }
}

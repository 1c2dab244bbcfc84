/*
 * Butter Knife binding for AddQQWeiChatAty. The constructor assigns the toolbar, tip layout and
 * input field to the activity. It also routes taps on the confirm view to the activity's
 * OnClick(). unbind nulls those fields, detaches the listener and clears target, so a second call
 * throws.
 */
package com.brivenix.worker.activities.mine.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.TipLayout;

public class AddQQWeiChatAty_ViewBinding<T extends AddQQWeiChatAty> implements Unbinder {
  protected T target;

  /**
   * The binding keeps the confirm view so unbind can remove its listener. The activity holds no
   * field for it.
   */
  private View homeImmediateBgView;

  @UiThread
  public AddQQWeiChatAty_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'toolBar'", RelativeLayout.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // This lookup is for the click only; it still throws if the layout lacks the id.
    View view = Utils.findRequiredView(source, R.id.home_immediate_bg_ui, "method 'OnClick'");
    homeImmediateBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debounced listener drops the tapped view and calls the no-argument OnClick, so rapid
        // double taps cannot submit twice in one frame.
        target.OnClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBar = null;
    target.mTipLayout = null;
    target.et_name = null;

    // Detaching the listener releases the anonymous class's hold on target.
    homeImmediateBgView.setOnClickListener(null);
    homeImmediateBgView = null;

    this.target = null;
  }
}

/*
 * Connects MineCertyResuAty's toolbar, loading layout and each row's status text and arrow to
 * views in the inflated layout. It also routes clicks on the three row layouts to the activity's
 * onClick. unbind nulls the fields, removes the click listeners and drops the activity.
 * findRequiredView and findRequiredViewAsType throw when an id is missing or has the wrong type,
 * so all eleven ids must exist in the layout.
 */
package com.brivenix.worker.activities.mine.certifity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.TipLayout;

public class MineCertyResuAty_ViewBinding<T extends MineCertyResuAty> implements Unbinder {
    protected T target;

    /**
     * These fields keep the three clickable row views so unbind can remove their listeners.
     */
    private View view2131755582;
    private View view2131755585;
    private View view2131755588;

    @UiThread
    public MineCertyResuAty_ViewBinding(final T target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
        target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
        target.mRealTv = Utils.findRequiredViewAsType(source, R.id.mine_my_certify_real_tv, "field 'mRealTv'", TextView.class);
        target.mRealImg = Utils.findRequiredViewAsType(source, R.id.mine_my_certify_real_right_img, "field 'mRealImg'", ImageView.class);
        target.mSpityTv = Utils.findRequiredViewAsType(source, R.id.mine_my_certify_speitfy_tv, "field 'mSpityTv'", TextView.class);
        target.mSpityImg = Utils.findRequiredViewAsType(source, R.id.mine_my_certify_speitfy_right_img, "field 'mSpityImg'", ImageView.class);
        target.mAlibityTv = Utils.findRequiredViewAsType(source, R.id.mine_my_certify_ablity_tv, "field 'mAlibityTv'", TextView.class);
        target.mAblityImg = Utils.findRequiredViewAsType(source, R.id.mine_my_certify_speitfy_ablity_img, "field 'mAblityImg'", ImageView.class);
        // The same local variable is reused for each row. Its value is saved in the matching field
        // before the next lookup replaces it.
        View view = Utils.findRequiredView(source, R.id.mine_certifity_real_name_layout, "method 'onClick'");
        view2131755582 = view;
        // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself
        // on a later main-thread pass. This stops a fast double tap from starting two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed through unchanged, so the activity's onClick can tell
                // the three rows apart by view id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_certifity_standard_layout, "method 'onClick'");
        view2131755585 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_certifity_ability_to_layout, "method 'onClick'");
        view2131755588 = view;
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
        // unbind works only once. A repeated call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolBar = null;
        target.mTipLayout = null;
        target.mRealTv = null;
        target.mRealImg = null;
        target.mSpityTv = null;
        target.mSpityImg = null;
        target.mAlibityTv = null;
        target.mAblityImg = null;

        // Removing the listeners also drops their references to the activity, which they hold
        // through the captured target.
        view2131755582.setOnClickListener(null);
        view2131755582 = null;
        view2131755585.setOnClickListener(null);
        view2131755585 = null;
        view2131755588.setOnClickListener(null);
        view2131755588 = null;

        // Clearing target last marks the whole binding as released.
        this.target = null;
    }
}

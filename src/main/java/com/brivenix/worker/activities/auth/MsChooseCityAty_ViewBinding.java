/*
 * Connects MsChooseCityAty's toolbar, right button and content view to their fields and routes
 * right-button clicks to the activity's onClick; unbind clears it all.
 */
package com.brivenix.worker.activities.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivenix.worker.R;

public class MsChooseCityAty_ViewBinding<T extends MsChooseCityAty> implements Unbinder {
    protected T target;

    private View rightBtnView;

    @UiThread
    public MsChooseCityAty_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'toolbar'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.right_btn, "field 'mRightBtn' and method 'onClick'");
        target.mRightBtn = Utils.castView(view, R.id.right_btn, "field 'mRightBtn'", TextView.class);
        rightBtnView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // re-enabled on the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.view_content = Utils.findRequiredView(source, R.id.view_content, "field 'view_content'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.mRightBtn = null;
        target.view_content = null;

        // The listener is removed too, because it holds the activity through target.
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;

        this.target = null;
    }
}

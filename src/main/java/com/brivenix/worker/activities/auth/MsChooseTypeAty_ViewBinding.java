/*
 * Connects MsChooseTypeAty's toolbar, confirm button, select-all layout, checkbox and list to
 * their fields, and sends confirm clicks to the activity's onClick. Each lookup is required, so a
 * layout missing one of these IDs fails during binding instead of leaving a null field. unbind
 * undoes all of it, once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivenix.worker.R;

public class MsChooseTypeAty_ViewBinding<T extends MsChooseTypeAty> implements Unbinder {
    protected T target;

    private View rightBtnView;

    @UiThread
    public MsChooseTypeAty_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'toolbar'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
        target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
        rightBtnView = view;
        // The debouncing listener drops a click that arrives before the previous one has finished
        // on the main thread, so a fast double tap confirms once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mChooseLayout = Utils.findRequiredViewAsType(source, R.id.choose_type_layout, "field 'mChooseLayout'", LinearLayout.class);
        target.mAllCheck = Utils.findRequiredViewAsType(source, R.id.ms_all_choose_type_checkbox, "field 'mAllCheck'", CheckBox.class);
        target.mTypeLv = Utils.findRequiredViewAsType(source, R.id.ms_choose_type_lv, "field 'mTypeLv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.rightBtn = null;
        target.mChooseLayout = null;
        target.mAllCheck = null;
        target.mTypeLv = null;

        // Removing the listener drops its reference to the activity, which it holds through
        // target.
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;

        this.target = null;
    }
}

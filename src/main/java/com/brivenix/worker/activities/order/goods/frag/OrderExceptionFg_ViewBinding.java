/*
 * Looks up OrderExceptionFg's tip layout, photo grid, image and text field under a root view,
 * stores them on the fragment, and sends taps on the image and the next button to its onClick. The
 * fragment can use those fields only after the constructor has run. unbind reverses every
 * assignment and listener and can run only once.
 */
package com.brivenix.worker.activities.order.goods.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.TipLayout;

public class OrderExceptionFg_ViewBinding<T extends OrderExceptionFg> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listener, as is the next button view below.
     */
    private View exceptionImgClickView;

    private View nextClickView;

    @UiThread
    public OrderExceptionFg_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.store_homepage_recycle, "field 'mRecycleView'", RecyclerView.class);
        View view;
        // One lookup serves both the field and the click listener, so the view is fetched untyped
        // and cast afterwards.
        view = Utils.findRequiredView(source, R.id.order_exception_good_img, "field 'mExceptionImg' and method 'onClick'");
        target.mExceptionImg = Utils.castView(view, R.id.order_exception_good_img, "field 'mExceptionImg'", ImageView.class);
        this.exceptionImgClickView = view;
        // Debounced listener, so quick repeated taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mExceptionEdit = Utils.findRequiredViewAsType(source, R.id.order_exception_edit_miao, "field 'mExceptionEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.personal_specityfy_next_bgui, "method 'onClick'");
        this.nextClickView = view;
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
        // A second call fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTipLayout = null;
        target.mRecycleView = null;
        target.mExceptionImg = null;
        target.mExceptionEdit = null;

        // Detaching the listeners drops the anonymous classes holding the fragment, so the views
        // stop referencing it.
        this.exceptionImgClickView.setOnClickListener(null);
        this.exceptionImgClickView = null;
        this.nextClickView.setOnClickListener(null);
        this.nextClickView = null;

        this.target = null;
    }
}

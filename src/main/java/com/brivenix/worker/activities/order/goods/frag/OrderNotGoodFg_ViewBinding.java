/*
 * Binds the three views of OrderNotGoodFg by id into its fields and routes clicks on the next
 * button to the fragment's onClick through a debouncing listener. unbind reverses every assignment
 * and may be called only once.
 */
package com.brivenix.worker.activities.order.goods.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.TipLayout;

public class OrderNotGoodFg_ViewBinding<T extends OrderNotGoodFg> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener that the constructor attached.
     */
    private View nextButton;

    @UiThread
    public OrderNotGoodFg_ViewBinding(final T target, final View source) {
        this.target = target;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.store_homepage_recycle, "field 'mRecycleView'", RecyclerView.class);
        target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
        target.mNotGoodEdit = Utils.findRequiredViewAsType(source, R.id.order_not_goods_edit, "field 'mNotGoodEdit'", EditText.class);
        View view;
        // A required lookup, so a layout without this id fails while binding rather than on the
        // first click.
        view = Utils.findRequiredView(source, R.id.personal_specityfy_next_bgui, "method 'onClick'");
        nextButton = view;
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
        // A second unbind finds target already nulled and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mRecycleView = null;
        target.mTipLayout = null;
        target.mNotGoodEdit = null;

        nextButton.setOnClickListener(null);
        nextButton = null;

        this.target = null;
    }
}

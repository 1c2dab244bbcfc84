/*
 * Connects OrderCustomerAty to its layout. The constructor looks up each annotated view in the
 * source hierarchy, stores it in the activity's fields, and attaches listeners to the six views
 * named in the activity's @OnClick so that every click goes to target.onClick. Each view that gets
 * a listener is also kept in a field of this class, so that unbind can later detach it. unbind
 * clears the activity's fields, removes those listeners and drops the target, after which a second
 * call throws.
 */
package com.brivenix.worker.activities.order.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.TipLayout;

public class OrderCustomerAty_ViewBinding<T extends OrderCustomerAty> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; unbind uses its null state to detect that the
     * bindings were already cleared.
     */
    protected T target;

    /**
     * These fields hold the six views that have click listeners, so that unbind can remove each
     * listener.
     */
    private View view2131755660;
    private View view2131755662;
    private View view2131755668;
    private View view2131755666;
    private View view2131755659;
    private View view2131755178;

    @UiThread
    public OrderCustomerAty_ViewBinding(final T target, View source) {
        this.target = target;

        target.mReLayout = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mReLayout'", RelativeLayout.class);
        // One lookup serves both the mRigthBtn field and its click listener; the description
        // string names both so an error message points at either use.
        View view = Utils.findRequiredView(source, R.id.right_btn, "field 'mRigthBtn' and method 'onClick'");
        target.mRigthBtn = Utils.castView(view, R.id.right_btn, "field 'mRigthBtn'", TextView.class);
        view2131755178 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to target.onClick,
        // so one tap on submit does not normally send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
        view = Utils.findRequiredView(source, R.id.order_detalis_customer_layout, "field 'mCustomLayout' and method 'onClick'");
        target.mCustomLayout = Utils.castView(view, R.id.order_detalis_customer_layout, "field 'mCustomLayout'", RelativeLayout.class);
        view2131755660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_detalis_excep_layout, "field 'mExceptionLayout' and method 'onClick'");
        target.mExceptionLayout = Utils.castView(view, R.id.order_detalis_excep_layout, "field 'mExceptionLayout'", RelativeLayout.class);
        view2131755662 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCustEdit = Utils.findRequiredViewAsType(source, R.id.order_detalis_cust_book_edit, "field 'mCustEdit'", EditText.class);
        target.mExceLayout = Utils.findRequiredViewAsType(source, R.id.order_detalis_exception_layout, "field 'mExceLayout'", RelativeLayout.class);
        target.mDoorLayout = Utils.findRequiredViewAsType(source, R.id.order_detalis_the_door_layout, "field 'mDoorLayout'", RelativeLayout.class);
        target.mCustomerBox = Utils.findRequiredViewAsType(source, R.id.order_detalis_customer_check, "field 'mCustomerBox'", CheckBox.class);
        target.mExceptionBox = Utils.findRequiredViewAsType(source, R.id.order_detalis_exception_check, "field 'mExceptionBox'", CheckBox.class);
        target.mChooseTimeTv = Utils.findRequiredViewAsType(source, R.id.order_detalis_custmer_book_not_tv, "field 'mChooseTimeTv'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'tvPhone'", TextView.class);
        // This row and the two views below are bound only for clicks, so no activity field
        // receives them.
        view = Utils.findRequiredView(source, R.id.order_detalis_cust_layout, "method 'onClick'");
        view2131755666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_detalis_next_customer_layout, "method 'onClick'");
        view2131755668 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_custmoer_call_book_img, "method 'onClick'");
        view2131755659 = view;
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
        // A second unbind, or one after the target was dropped, fails here instead of touching
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field lets the activity release its views after unbinding.
        target.mReLayout = null;
        target.mRigthBtn = null;
        target.mTipLayout = null;
        target.mCustomLayout = null;
        target.mExceptionLayout = null;
        target.mCustEdit = null;
        target.mExceLayout = null;
        target.mDoorLayout = null;
        target.mCustomerBox = null;
        target.mExceptionBox = null;
        target.mChooseTimeTv = null;
        target.tvPhone = null;

        // Each listener holds a reference to target, so each one is removed before its view
        // reference is dropped.
        view2131755178.setOnClickListener(null);
        view2131755178 = null;
        view2131755660.setOnClickListener(null);
        view2131755660 = null;
        view2131755662.setOnClickListener(null);
        view2131755662 = null;
        view2131755666.setOnClickListener(null);
        view2131755666 = null;
        view2131755668.setOnClickListener(null);
        view2131755668 = null;
        view2131755659.setOnClickListener(null);
        view2131755659 = null;

        // Clearing target last marks the binding as finished for the check at the top of this
        // method.
        this.target = null;
    }
}

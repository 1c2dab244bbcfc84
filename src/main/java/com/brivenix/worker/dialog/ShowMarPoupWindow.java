/*
 * Popup menu with two rows, each of which closes the popup and then fires its own callback set by
 * the caller. The constructor inflates and binds the layout, sizes the popup to its content, and
 * makes it focusable and closable by a touch outside it. Where the popup appears is left to the
 * caller's show call.
 */
package com.brivenix.worker.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;

public class ShowMarPoupWindow extends PopupWindow {

    // 填充控件
    private View conentView;

    public ShowMarPoupWindow(BaseActivity context) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.dialog_show_mragin_more, null);
        // ButterKnife binds the click handler on this root before it becomes the content, so both
        // rows are wired from the start.
        ButterKnife.bind(this, conentView);
        // 设置视图
        this.setContentView(conentView);
        /* 设置弹出窗口特征 */
        // 设置视图的大小
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Outside touches close the popup together with the transparent background set below;
        // focusable lets it receive the back key.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置背景，点back键和其他地方使其消失
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体显示时的动画
        this.setAnimationStyle(R.style.ActionSheetDialogStyle);


    }

    @OnClick({R.id.dialog_show_margin_record_layout, R.id.dialog_show_exit_record_layout})
    public void onClick(View view) {
        // In both cases dismiss runs before the callback, so the callback sees the popup already
        // closed; a missing callback only skips the notification.
        switch (view.getId()) {
            case R.id.dialog_show_margin_record_layout:

                if (isShowing()) {
                    this.dismiss();
                }

                if (onRecordBack != null) {
                    onRecordBack.onCallBack();
                }

                break;
            case R.id.dialog_show_exit_record_layout:
                if (isShowing()) {
                    this.dismiss();
                }
                if (onExitBack != null) {
                    onExitBack.onCallBack();
                }

                break;
        }
    }

    /**
     * Called when the first row is tapped; while it is null, the tap only closes the popup.
     */
    private onRecordBack onRecordBack;

    public void setOnRecordBack(ShowMarPoupWindow.onRecordBack onRecordBack) {
        this.onRecordBack = onRecordBack;
    }

    public interface onRecordBack {
        void onCallBack();
    }

    /**
     * Called when the second row is tapped; while it is null, the tap only closes the popup.
     */
    private onExitBack onExitBack;

    public void setOnExitBack(ShowMarPoupWindow.onExitBack onExitBack) {
        this.onExitBack = onExitBack;
    }

    public interface onExitBack {
        void onCallBack();
    }

}

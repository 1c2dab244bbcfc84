/*
 * Centered dialog that collects a quoted amount and a note and hands both to a callback the caller
 * sets with setOnYesBack. The constructor inflates and binds the layout through ButterKnife, so
 * both EditText fields exist before any click arrives. On ok, the trimmed texts are read, an empty
 * amount is refused with a toast, and a valid pair goes to the callback before the dialog closes.
 * Cancel only closes it.
 */
package com.brivenix.worker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.ToastUtil;

public class OrderOfferDialog extends Dialog {


    private BaseActivity activity;
    @BindView(R.id.grab_order_detalis_money_edit)
    EditText mMoneyEdit;
    @BindView(R.id.show_grab_dialog_note_information_edit)
    EditText mNoteEdit;


    public OrderOfferDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        activity = (BaseActivity) context;
        setCanceledOnTouchOutside(true);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.dialog_show_grab_order_detalis, null);
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);
        Window dialogWindow = getWindow();
        mMenuView.setMinimumWidth(activity.getWindowManager().getDefaultDisplay().getWidth());   //设置宽度
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

    }

    @OnClick({R.id.show_grab_dialog_cancel, R.id.show_grab_dialog_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.show_grab_dialog_cancel:
                if (isShowing()) {
                    this.dismiss();
                }
                break;

            case R.id.show_grab_dialog_ok:
                // With no callback set, the amount check is skipped entirely and the dialog simply
                // closes below.
                if(onYesBack != null){

                    String mMoneyStr = mMoneyEdit.getText().toString().trim();
                    String mNoteStr = mNoteEdit.getText().toString().trim();

                    // When CheckUtil.isNull treats the amount as empty, a toast is shown, the
                    // callback is skipped and the dialog stays open with what was typed.
                    if(CheckUtil.isNull(mMoneyStr)){
                        ToastUtil.showShortToast(activity,"请输入报价金额");
                        // This break leaves the switch, so the dismiss further down is not
                        // reached.
                        break;
                    }else {

                        // The callback runs while the dialog is still showing; the dialog is
                        // dismissed right after the callback returns.
                        onYesBack.onCallBack(mMoneyStr,mNoteStr);
                    }

                }

                // The dialog closes once the amount has passed the check above.
                if (isShowing()) {
                    this.dismiss();
                }


                break;


        }

    }

    /**
     * Null until setOnYesBack is called; it can be set or replaced at any time before ok is
     * pressed.
     */
    private OrderOfferDialog.onYesBack onYesBack;


    public void setOnYesBack(OrderOfferDialog.onYesBack onYesBack) {
        this.onYesBack = onYesBack;
    }

    /**
     * Receives the trimmed amount and note; only the amount is checked, so the note may arrive
     * empty.
     */
    public interface onYesBack {
        void onCallBack(String money,String note);
    }

}

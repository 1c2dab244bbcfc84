/*
 * Runs the screen where a worker books a visit for one waybill, either by choosing an expected
 * visit time (mtype "1") or by entering an exception reason (mtype "2"). onGetBundle reads the
 * waybill id and customer phone, and initActivity then sets up the toolbar, the time picker and
 * the two checkboxes. The row clicks and checkbox listeners all keep the same shared state in
 * step: mtype, which box is checked, and whether the door-time panel or the exception panel is
 * visible. The submit row calls getOrderAppoint, which checks the input for the current type and
 * sends it through MasterApi; on success it broadcasts an update event and closes the screen.
 */
package com.brivenix.worker.activities.order.book;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.contance.EventBusConst;
import com.brivenix.worker.dialog.CustomDatePicker;
import com.brivenix.worker.utlis.CallPhone;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.tool.EventCenter;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面名称：预约客户
 */
public class OrderCustomerAty extends BaseActivity {
    @BindView(R.id.order_detalis_customer_layout)
    RelativeLayout mCustomLayout;//客户
    @BindView(R.id.order_detalis_excep_layout)
    RelativeLayout mExceptionLayout;//异常
    @BindView(R.id.order_detalis_cust_book_edit)
    EditText mCustEdit;//异常原因

    @BindView(R.id.order_detalis_exception_layout)
    RelativeLayout mExceLayout;
    @BindView(R.id.order_detalis_the_door_layout)
    RelativeLayout mDoorLayout;
    @BindView(R.id.order_detalis_customer_check)
    CheckBox mCustomerBox;//预约客户
    @BindView(R.id.order_detalis_exception_check)
    CheckBox mExceptionBox;//预约异常
    @BindView(R.id.order_detalis_custmer_book_not_tv)
    TextView mChooseTimeTv;//期望上门时间
    @BindView(R.id.tv_call_phone)
    TextView tvPhone;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    private String mtype = "1";//预约类型 1: 客户，2：异常
    private CustomDatePicker customDatePicker = null;//时间选择器
    private String custerPhone = "";
    /**
     * Only the picker callback sets this to true; in type "1" getOrderAppoint reopens the picker
     * instead of submitting until a time has been picked.
     */
    boolean isZou = false;//是否改变了时间,默认是没有改变
    /**
     * Built by the picker callback as the date plus the start of the chosen time range, and sent
     * only in type "1".
     */
    private String subscribe_time = "";
    private String error_remark = "";
    private String waybill_id="";

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_order_detalis_cust_book;
    }

    @BindView(R.id.title_toolbar)
    RelativeLayout mReLayout;
    @BindView(R.id.right_btn)
    TextView mRigthBtn;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Both values come from the extras under these keys; the waybill id is later sent as
        // waybill_id and the phone is shown in tvPhone.
        waybill_id = bundle.getString("grab_order_key");
        custerPhone = bundle.getString("grab_phone_key");
    }


    @Override
    public void initActivity(Bundle savedInstanceState) {

        setTooler(mReLayout, "预约客户");
        mRigthBtn.setVisibility(View.VISIBLE);
        mRigthBtn.setText("客服");
        tvPhone.setText(custerPhone);
        // initDatePicker must run before any click can reach customDatePicker, and it also writes
        // the current time into mChooseTimeTv, which later becomes the picker's starting value.
        initDatePicker();
        initCheckBox();

    }

    /**
     * Starts in customer mode, matching the default mtype "1", and wires the two boxes so that
     * exactly one stays checked.
     */
    private void initCheckBox() {
        mCustomLayout.setSelected(true);
        mExceptionLayout.setSelected(false);
        mCustomerBox.setChecked(true);
        // The box is checked above before this listener is attached, so that first setChecked does
        // not run the handler.
        mCustomerBox.setOnCheckedChangeListener(new  CompoundButton. OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the customer box switches to type "1" and shows the door-time panel;
                // unchecking it flips everything to type "2", so the boxes behave like a two-way
                // switch.
                if(isChecked){
                    mCustomerBox.setChecked(true);
                    mExceptionBox.setChecked(false);
                    mDoorLayout.setVisibility(View.VISIBLE);
                    mExceLayout.setVisibility(View.GONE);
                    mtype = "1";
                }else{
                    mtype = "2";
                    mCustomerBox.setChecked(false);
                    mExceptionBox.setChecked(true);
                    mDoorLayout.setVisibility(View.GONE);
                    mExceLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        mExceptionBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirror of the customer-box handler: checked means type "2" with the exception
                // panel, unchecked falls back to type "1".
                if(isChecked){
                    mtype ="2";
                    mCustomerBox.setChecked(false);
                    mExceptionBox.setChecked(true);
                    mDoorLayout.setVisibility(View.GONE);
                    mExceLayout.setVisibility(View.VISIBLE);
                }else{
                    mExceptionBox.setChecked(false);
                    mCustomerBox.setChecked(true);
                    mDoorLayout.setVisibility(View.VISIBLE);
                    mExceLayout.setVisibility(View.GONE);
                    mtype = "1";
                }
            }
        });
    }


    /**
     * 预约客户, 预约异常
     */
    @OnClick({R.id.order_detalis_customer_layout,
            R.id.order_detalis_excep_layout, R.id.order_detalis_cust_layout,
            R.id.order_detalis_next_customer_layout, R.id.order_custmoer_call_book_img, R.id.right_btn})
    public void onClick(View view) {
        // All six clickable views bound to this method arrive here and are told apart by id.
        switch (view.getId()) {
            case R.id.right_btn:
                //客服
                CallPhone.call(activity, "000-00000000");
                break;
            case R.id.order_custmoer_call_book_img://给客户打电话
                try {
                    // Dials whatever number is currently shown in tvPhone, which is the phone read
                    // in onGetBundle.
                    CallPhone.call(activity, tvPhone.getText().toString());
                } catch (Exception e) {
                }
                break;
            case R.id.order_detalis_customer_layout://客户

                // The row click also sets the row's selected state, which the checkbox listeners
                // do not touch; the setChecked calls below fire those listeners, which apply the
                // same mode again.
                mtype = "1";
                mCustomLayout.setSelected(true);
                mExceptionLayout.setSelected(false);
                mCustomerBox.setChecked(true);
                mExceptionBox.setChecked(false);
                mDoorLayout.setVisibility(View.VISIBLE);
                mExceLayout.setVisibility(View.GONE);
                break;
            case R.id.order_detalis_excep_layout://异常
                mtype = "2";

                mCustomLayout.setSelected(false);
                mExceptionLayout.setSelected(true);
                mCustomerBox.setChecked(false);
                mExceptionBox.setChecked(true);
                mDoorLayout.setVisibility(View.GONE);
                mExceLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.order_detalis_cust_layout://期望上门时间

                // The picker opens on the time currently shown, so a second opening starts from
                // the last choice.
                customDatePicker.setCanAccess(true);
                customDatePicker.show(mChooseTimeTv.getText().toString());
                break;
            case R.id.order_detalis_next_customer_layout:
                getOrderAppoint();
                break;

        }
    }

    /**
     * Seeds the shown time with the current moment in the "yyyy-MM-dd HH:mm" form and builds a
     * picker that is limited to the fixed range given below.
     */
    private void initDatePicker() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        mChooseTimeTv.setText(now);

        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time, String chooseStr) { // 回调接口，获得选中的时间
                // The shown text becomes the picked date plus chooseStr, which must hold a space
                // and then a range joined by "-". For example, with date D and chooseStr "
                // 09:00-12:00", the text is "D 09:00-12:00", split[1] is "09:00-12:00", and
                // subscribe_time becomes "D 09:00".
                isZou = true;
                mChooseTimeTv.setText(time.split(" ")[0] + chooseStr);
                String[] split = mChooseTimeTv.getText().toString().split(" ");
                String mStartTime = split[1].split("-")[0];
                subscribe_time = split[0] + " " + mStartTime;
            }
        }, "2010-01-01 00:00", "2050-01-01 00:00");
        // 不显示时和分
        customDatePicker.showSpecificTime(false);
        // 不允许循环滚动
        customDatePicker.setIsLoop(false);
    }

    /**
     * 预约客户
     */
    private void getOrderAppoint() {
        // The reason is read and trimmed on every submit, but it is checked and sent only in type
        // "2".
        error_remark = mCustEdit.getText().toString().trim();
        if("1".equals(mtype)){
            // If no time has been picked yet, the picker opens instead; the user must pick a time
            // and then tap submit again.
            if(!isZou){
                customDatePicker.setCanAccess(true);
                customDatePicker.show(mChooseTimeTv.getText().toString());
                return;
            }
        }else{
            // A blank reason stops the request with a toast, so type "2" never sends an empty
            // error_remark.
            if(CheckUtil.isNull(error_remark)){
                ToastUtil.showShortToast(activity,"请填写预约异常原因");
                return;
            }
        }
        // The loading overlay stays up until one of the callbacks below calls showContent.
        mTipLayout.showLoadingTransparent();
        token = Http.token;
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", token);
        // Only one of subscribe_time or error_remark is sent, depending on mtype; waybill_id is
        // always added.
        if ("1".equals(mtype))
            mHashMap.put("subscribe_time", subscribe_time);//预约时间
        else
            mHashMap.put("error_remark", error_remark);//异常原因
        mHashMap.put("waybill_id", waybill_id);//订单编号


        // The request is tied to this activity through bindToLifecycle, and its result reaches the
        // CallBack wrapped by newSubscriber.
        Http.http.createApi(MasterApi.class)
                .getOrderAppoint(mHashMap)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        ToastUtil.showShortToast(activity, "预约成功");
                        // Posts UPDATE_YUYUE_CODE so other screens that subscribe can refresh,
                        // then closes this one.
                        EventBus.getDefault().post(new EventCenter<>(EventBusConst.UPDATE_YUYUE_CODE));
                        finish();
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        mTipLayout.showContent();
                        // The server message is shown only when CheckUtil finds it non-empty;
                        // otherwise the overlay just clears.
                        if (!CheckUtil.isNull(errorMessage))
                            activity.showMessage(errorMessage);
                    }
                }));

    }
}

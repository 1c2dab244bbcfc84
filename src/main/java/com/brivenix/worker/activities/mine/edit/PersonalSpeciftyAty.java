/*
 * Walks the user through a list of service items one at a time, showing the title and content of
 * the item at index. The data comes from CallPhone.getServiceEnity, is posted to the activity's
 * handler as message 0, and is rendered in onHandlerMessage. Each tap on 听明白 advances index, and
 * after the last item the activity opens PersonalRealNxAty and finishes. A tap on 没听明白 asks
 * whether to quit, and confirming closes the activity.
 */
package com.brivenix.worker.activities.mine.edit;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.ServiceDataBean;
import com.brivenix.worker.utlis.CallPhone;
import com.dream.life.library.utils.CheckUtil;

import java.util.List;

/**
 * 规范认可第一个界面
 */
public class PersonalSpeciftyAty extends BaseActivity{


    @BindView(R.id.presonal_specifty_title_tv)
    TextView mTitleTv;   //标题

    @BindView(R.id.presonal_specifty_content_tv)
    TextView mContentTv;   //内容

    @BindView(R.id.right_btn)
    TextView mRightBtn;

    @BindView(R.id.title_toolbar)
    RelativeLayout toolBar;
    /**
     * Kept across taps and reconfigured on every showDialog call; it is cleared only when the user
     * confirms leaving, so Cancel leaves the old builder to be reused.
     */
    private AlertDialog.Builder exceptionBuilder;

    /**
     * Position in dataBean.getService() of the item on screen; it starts at 0 and is incremented
     * on every 听明白 tap, even before the data has arrived.
     */
    private int index = 0; //索引，在List集合取数据用

    /**
     * Stays null until the handler receives message 0, and stays null if getServiceEnity returned
     * null; until then 听明白 only increments index.
     */
    private ServiceDataBean dataBean = null;   //数据类

    @Override
    protected void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        //展示数据
        if(msg.what == 0){

            // msg.obj can be null, in which case initView leaves the text views as they are.
            dataBean = (ServiceDataBean) msg.obj;

            initView(); //初始化界面
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Renders the item at index only when the bean exists and its list passes the CheckUtil
        // checks; otherwise the title and content keep their current text.
        if(dataBean != null && !CheckUtil.isNull(dataBean.getService())){
            //界面按钮设置数据
            List<ServiceDataBean.ServiceBean> serviceBeen = dataBean.getService();
            if (serviceBeen != null && !CheckUtil.isNull(serviceBeen)) {

                mTitleTv.setText(serviceBeen.get(index).getTitle());
                mContentTv.setText(serviceBeen.get(index).getContent());
            }
        }
    }

    /**
     * 根据List中的数据設置標題和內容
     *
     */
    private void chooseTv(   List<ServiceDataBean.ServiceBean> serviceBeen) {
        // There is no bounds check here, so callers must keep index below the list size; onClick
        // ensures this by handling index == size first.
        mTitleTv.setText(serviceBeen.get(index).getTitle());
        mContentTv.setText(serviceBeen.get(index).getContent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_personal_specifty;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(toolBar, "规范认可");
        //右上角客服按钮
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("客服");
        //初始化数据
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // The data is read synchronously, but it is rendered through the handler, so the views are
        // filled on a later pass of the message loop after initActivity returns.
        ServiceDataBean serviceEnity = CallPhone.getServiceEnity(activity);
        Message msg = mHandler.obtainMessage();
        msg.what = 0;
        msg.obj = serviceEnity;
        mHandler.sendMessage(msg);
    }

    @OnClick({R.id.right_btn, R.id.personal_specityfy_no_bgui, R.id.personal_specityfy_yes_bgui})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.right_btn:    //客服
                CallPhone.call(activity,"000-00000000");
                break;
            case R.id.personal_specityfy_no_bgui:   //没听明白
                showDialog();
                break;
            case R.id.personal_specityfy_yes_bgui:  //听明白
                // Example with 3 items: taps move index from 0 to 1 to 2, and the third tap makes
                // it 3, equal to the size, which leaves this screen instead of reading past the
                // end.
                ++index;
                if(dataBean != null){
                    if(index == dataBean.getService().size()){

                        startActivity(null,PersonalRealNxAty.class);

                        // Steps index back to the last valid item, so it is never left equal to
                        // the size while finishing.
                        -- index;
                        finish();
                    }else{
                        chooseTv(dataBean.getService());  //判断设置标题和内容
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     *    没听明白按钮，弹出对话框
     */
    private void showDialog() {

        // Any exception while building or showing the dialog is swallowed, and the tap then just
        // shows nothing.
        try {
            if (exceptionBuilder == null) {
                exceptionBuilder = new AlertDialog.Builder(activity);
            }
            exceptionBuilder.setTitle("提示");
            exceptionBuilder.setMessage("是不是要退出规范认证?");
            exceptionBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    exceptionBuilder = null;
                    finish();
                }
            });
            exceptionBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // Back and outside touches cannot dismiss the dialog, so the user must pick one of the
            // two buttons.
            exceptionBuilder.setCancelable(false);
            exceptionBuilder.create().show();
        } catch (Exception ex) {
        }
    }
}

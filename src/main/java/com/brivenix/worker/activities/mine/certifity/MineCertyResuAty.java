/*
 * Shows the worker's three certification steps (real-name, specialty, ability) with a status for
 * each, and routes a tap on a row to the screen for that status. getInfoData loads the statuses
 * from MasterApi.getMyCertify. It stores the parsed bean in sanCerityBean, which onClick later
 * reads, and passes the bean to onSetData to draw the labels. The data reloads when a started edit
 * screen returns RESULT_OK with a "result" bundle, or when an UPDATE_RENZHENG_DATA event arrives.
 * Until the first load succeeds, taps on the rows do nothing.
 */
package com.brivenix.worker.activities.mine.certifity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.activities.mine.edit.AblityoToCerityAty;
import com.brivenix.worker.activities.mine.edit.PersoanlRealAty;
import com.brivenix.worker.activities.mine.edit.PersonalSpeciftyAty;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.AlibityCerityBean;
import com.brivenix.worker.contance.EventBusConst;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.tool.EventCenter;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.widget.TipLayout;

public class MineCertyResuAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.mine_my_certify_real_tv)
    TextView mRealTv;
    @BindView(R.id.mine_my_certify_real_right_img)
    ImageView mRealImg;
    @BindView(R.id.mine_my_certify_speitfy_tv)
    TextView mSpityTv;
    @BindView(R.id.mine_my_certify_speitfy_right_img)
    ImageView mSpityImg;
    @BindView(R.id.mine_my_certify_ablity_tv)
    TextView mAlibityTv;
    @BindView(R.id.mine_my_certify_speitfy_ablity_img)
    ImageView mAblityImg;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_my_certify;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "我的认证");

        getInfoData();
    }

    /**
     * Holds the latest statuses from the server. It stays null until a response parses into a
     * non-null bean, and a later empty or unparseable response keeps the previous value.
     */
    AlibityCerityBean sanCerityBean = null;

    /**
     * Each row switches on its own status field: getSearchident for real-name, getSearchaccept for
     * specialty, getSearchability for ability. In every row, 0 starts the edit screen for a
     * result, 1 opens the review screen, 2 opens MineCerityFailAty, and 3 opens the success
     * screen. For example, getSearchaccept() == 2 puts "2" in the bundle, and the failure screen
     * then opens PersonalSpeciftyAty.
     */
    @OnClick({R.id.mine_certifity_real_name_layout,
            R.id.mine_certifity_standard_layout,
            R.id.mine_certifity_ability_to_layout})
    public void onClick(View v) {
        // The real-name row creates the bundle before its inner switch. The other two rows create
        // it only in their failure case, the only place they use it.
        Bundle bd;
        switch (v.getId()) {
            case R.id.mine_certifity_real_name_layout:
                if (!CheckUtil.isNull(sanCerityBean)){
                    bd = new Bundle();
                    switch (sanCerityBean.getSearchident()) {
                        case 0://发起认证
                            // Request codes 1011, 1012 and 1023 must match the cases in
                            // onActivityResult, or the returned result will not trigger a reload.
                            startForResult(null,1011,PersoanlRealAty.class);
                            break;
                        case 1://认证审核中
                            startActivity(null,MineCerityingAty.class);
                            break;
                        case 2://认证失败
                            // The status strings "1", "2" and "3" tell MineCerityFailAty which
                            // step to redo.
                            bd.putString("certification_status","1");
                            startActivity(bd,MineCerityFailAty.class);
                            // This screen finishes only on the failure route. The other routes
                            // leave it on the back stack.
                            finish();
                            break;
                        case 3://认证成功
                            startActivity(null,MineCeritySuccessAty.class);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.mine_certifity_standard_layout:
                if (!CheckUtil.isNull(sanCerityBean)){
                    switch (sanCerityBean.getSearchaccept()) {
                        case 0://发起认证
                            startForResult(null,1012,PersonalSpeciftyAty.class);
                            break;
                        case 1://认证审核中
                            startActivity(null,MineCerityingAty.class);
                            break;
                        case 2://认证失败
                            bd = new Bundle();
                            bd.putString("certification_status","2");
                            startActivity(bd,MineCerityFailAty.class);
                            finish();
                            break;
                        case 3://认证成功
                            startActivity(null,MineCeritySuccessAty.class);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.mine_certifity_ability_to_layout:
                if (!CheckUtil.isNull(sanCerityBean)){
                    switch (sanCerityBean.getSearchability()) {
                        case 0://发起认证
                            startForResult(null,1023, AblityoToCerityAty.class);
                            break;
                        case 1://认证审核中
                            startActivity(null,MineCerityingAty.class);
                            break;
                        case 2://认证失败
                            bd = new Bundle();
                            bd.putString("certification_status","3");
                            startActivity(bd,MineCerityFailAty.class);
                            finish();
                            break;
                        case 3://认证成功
                            startActivity(null,MineCeritySuccessAty.class);
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Reads the token from Http.token into the inherited token field and shows a transparent
     * loading overlay. It then requests the certification statuses, with the request composed
     * through bindToLifecycle and applySchedulers. onClick, onActivityResult and onEventComing all
     * call this method, so each refresh issues a new request.
     */
    public void getInfoData() {
        token= Http.token;
        mTipLayout.showLoadingTransparent();
        Http.http.createApi(MasterApi.class)
                .getMyCertify(token)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        // The overlay is hidden before the response is checked. A null or empty
                        // response, or one that parses to null, therefore leaves the previous
                        // labels and sanCerityBean unchanged without leaving the loader visible.
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(respone)){
                            AlibityCerityBean bean = JsonUtil.fromJson(respone.toString(), AlibityCerityBean.class);
                            if (!CheckUtil.isNull(bean)){
                                sanCerityBean = bean;
                                onSetData(bean);
                            }
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        // The overlay is cleared on failure too. The error is shown only if one
                        // was supplied, and the old data stays in place.
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage)){
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }



    /**
     * Runs the same mapping once per row. It sets a label text, sets a colour for statuses 1 to 3,
     * and hides the arrow only for status 3 (certified), since that row has nothing left to
     * submit. Status 0 sets no colour, so the label keeps whatever colour it had before. Values
     * outside 0 to 3 leave the row untouched.
     */
    private void onSetData(AlibityCerityBean bean) {
        //0待提交 1审核中  2认证失败   3已认证
        if (!CheckUtil.isNull(bean))
            switch (bean.getSearchident()) {
                case 0://待提交
                    mRealTv.setText("待提交");
                    mRealImg.setVisibility(View.VISIBLE);
                    break;
                case 1://审核中
                    mRealTv.setText("审核中");
                    mRealImg.setVisibility(View.VISIBLE);
                    mRealTv.setTextColor(getResources().getColor(R.color.text_shenheing));
                    break;
                case 2://认证失败
                    mRealTv.setText("认证失败");
                    mRealImg.setVisibility(View.VISIBLE);
                    mRealTv.setTextColor(getResources().getColor(R.color.text_gary));
                    break;
                case 3://认证成功
                    mRealTv.setText("认证成功");
                    mRealTv.setTextColor(getResources().getColor(R.color.all_title_bar));
                    mRealImg.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        if (!CheckUtil.isNull(bean))
            switch (bean.getSearchaccept()) {
                case 0://待提交
                    mSpityTv.setText("待提交");
                    mSpityImg.setVisibility(View.VISIBLE);
                    break;
                case 1://审核中
                    mSpityTv.setText("审核中");
                    mSpityImg.setVisibility(View.VISIBLE);
                    mSpityTv.setTextColor(getResources().getColor(R.color.text_shenheing));
                    break;
                case 2:
                    mSpityTv.setText("认证失败");
                    mSpityImg.setVisibility(View.VISIBLE);
                    mSpityTv.setTextColor(getResources().getColor(R.color.text_gary));
                    break;
                case 3://认证成功
                    mSpityTv.setText("认证成功");
                    mSpityTv.setTextColor(getResources().getColor(R.color.all_title_bar));
                    mSpityImg.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        if (!CheckUtil.isNull(bean))
            switch (bean.getSearchability()) {
                case 0://待提交
                    mAlibityTv.setText("待提交");
                    mAblityImg.setVisibility(View.VISIBLE);
                    break;
                case 1://审核中
                    mAlibityTv.setText("审核中");
                    mAblityImg.setVisibility(View.VISIBLE);
                    mAlibityTv.setTextColor(getResources().getColor(R.color.text_shenheing));
                    break;
                case 2://认证失败
                    mAlibityTv.setText("认证失败");
                    mAlibityTv.setTextColor(getResources().getColor(R.color.text_gary));
                    mAblityImg.setVisibility(View.VISIBLE);
                    break;
                case 3://认证成功
                    mAlibityTv.setText("认证成功");
                    mAlibityTv.setTextColor(getResources().getColor(R.color.all_title_bar));
                    mAblityImg.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
    }

    /**
     * Reloads only when the result is RESULT_OK, the Intent is non-null, and it carries a non-null
     * "result" bundle extra. The three known request codes all trigger the same reload, and any
     * other code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //数据处理
        if (resultCode == RESULT_OK) {
            if (data!=null){
                Bundle bd=data.getBundleExtra("result");
                if (!CheckUtil.isNull(bd))
                    switch (requestCode){
                        case 1011://实名认证
                            getInfoData();
                            break;
                        case 1012://专业认证
                            getInfoData();
                            break;
                        case 1023://能力认证
                            getInfoData();
                            break;
                    }
            }
        }
    }

    /**
     * Returning true subscribes this activity to EventBus, so onEventComing receives posted
     * events.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        //处理事件
        if (eventCenter.getEventCode()== EventBusConst.UPDATE_RENZHENG_DATA){
            getInfoData();
        }
    }
}

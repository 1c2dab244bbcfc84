/*
 * Runs the home tab: on creation it fetches banner data and fills an auto-scrolling gallery whose
 * taps open each banner's URL in a web screen. Tiles dispatch through one onClick; most open a
 * screen directly, while the grab-list and quotation-record tiles first record a mode in mType and
 * then fetch the worker's info. That reply either opens the matching screen or shows a dialog
 * pointing to the certification result page. Requests read the token from Http.token, are bound to
 * the fragment lifecycle and report failures through the host activity.
 */
package com.brivenix.worker.activities.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.activities.home.college.TeacherWebAty;
import com.brivenix.worker.activities.home.grab.GrabHomeAty;
import com.brivenix.worker.activities.home.invitation.HomeInvateAty;
import com.brivenix.worker.activities.home.quotation.QuoAtionRecordAty;
import com.brivenix.worker.activities.home.shop.BaseWebviewAty;
import com.brivenix.worker.activities.mine.certifity.MineCertyResuAty;
import com.brivenix.worker.api.CommApi;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseFragment;
import com.brivenix.worker.bean.HomeBannerBean;
import com.brivenix.worker.bean.MinePersonalBean;
import com.brivenix.worker.contance.AppHawkey;
import com.brivenix.worker.utlis.CallPhone;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.widget.MyAdGallery;
import com.dream.life.library.widget.TipLayout;

import java.util.List;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.home_ms_count_msg_order)
    TextView mCountTv;         //报价单数量
    @BindView(R.id.adgallery)
    MyAdGallery HomeGallay;        //广告轮播
    @BindView(R.id.llPointLayout)
    LinearLayout mPointLayout;     // 点
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;

    /**
     * Holds the last worker info parsed in getWorkInfoData; it stays null until a reply succeeds.
     */
    protected MinePersonalBean minePersonalBean = null;
    /**
     * Created on first need and reused, with title, message and buttons set again on each call.
     */
    private AlertDialog.Builder exceptionBuilder = null;
    /**
     * Set by onClick before getWorkInfoData and read only when the reply arrives: "1" leads to the
     * grab list, any other value to the quotation records.
     */
    private String mType = "";

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initFragment(Bundle state) {
        getHomeBanner();
    }

    private void getHomeBanner() {
        token = Http.token;
        // The loading overlay is removed by showContent at the start of both callbacks, whatever
        // the reply holds.
        mTipLayout.showLoadingTransparent();
        Http.http.createApi(CommApi.class)
                .getMemberIndex(token)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(respone)) {
                            HomeBannerBean mBannerBean = JsonUtil.fromJson(respone, HomeBannerBean.class);
                            // A reply with no bean or no banner list leaves the gallery untouched
                            // rather than starting it empty.
                            if (!CheckUtil.isNull(mBannerBean) && !CheckUtil.isNull(mBannerBean.getBanner())) {
                                insetBanner(mBannerBean.getBanner());
                            }
                        }
                    }

                    // An error is shown only when a message is present; the gallery keeps whatever
                    // it showed before.
                    @Override
                    public void fail(Object errorMessage) {
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }


    private void insetBanner(final List<HomeBannerBean.BannerBean> banner) {
        // Array positions match list positions, so the index the gallery reports in onItemClick
        // finds the same banner in the list for its URL.
        String[] mPicUrls = new String[banner.size()];
        for (int i = 0; i < banner.size(); i++) {
            mPicUrls[i] = banner.get(i).getBanner();
        }
        HomeGallay.start(activity, mPicUrls, null, 3000, mPointLayout, R.drawable.ic_page_indicator,
                R.drawable.ic_page_indicator_focused);
        // The gallery gets only picture URLs; this listener reaches back to the captured banner
        // list for the link to open.
        HomeGallay.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
            @Override
            public void onItemClick(int curIndex) {
                BaseWebviewAty.open(activity, "", banner.get(curIndex).getUrl());
            }
        });
    }


    @OnClick({R.id.home_immediate_bg_ui, R.id.home_right_btn, R.id.home_ms_store_layout, R.id.home_ms_teacher_layout,
            R.id.home_ms_invater_layout, R.id.home_my_quotation_record_layout, R.id.home_ms_cyber_safe_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_immediate_bg_ui:      //抢单列表
                // mType must be set before the request, since the success callback reads it to
                // pick the destination.
                mType = "1";
                getWorkInfoData();
                break;
            case R.id.home_right_btn:            //一键拨打
                CallPhone.call(activity, "000-00000000");
                break;
            case R.id.home_ms_store_layout:     //订单助手
                // The token current at tap time is appended as an accessToken query parameter for
                // the web page.
                BaseWebviewAty.open(activity, "", AppHawkey.ORDER_KEY_URL + "?accessToken=" + Http.token);
                break;
            case R.id.home_ms_teacher_layout:   //在线学堂
                TeacherWebAty.open(activity, "", AppHawkey.TEACHER_COLLEAGE_URL);
                break;
            case R.id.home_ms_invater_layout:   //邀请同事
                startActivity(null, HomeInvateAty.class);
                break;
            case R.id.home_my_quotation_record_layout:   //报价记录
                mType = "2";
                getWorkInfoData();
                break;
        }
    }

    private void getWorkInfoData() {
        // Read again on each call, so a token changed since the fragment started is the one sent.
        token = Http.token;
        Http.http.createApi(MasterApi.class)
                .getWorkerInfo(token)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        if (!CheckUtil.isNull(respone)) {
                            MinePersonalBean personalBean = JsonUtil.fromJson(respone, MinePersonalBean.class);
                            if (!CheckUtil.isNull(personalBean)) {
                                minePersonalBean = personalBean;
                                // mType is read when the reply arrives, so a tap on the other tile
                                // before then changes which screen opens.
                                if ("1".equals(mType)) {
                                    // Both branches admit only status 10; any other status shows
                                    // the same dialog instead of opening the screen.
                                    if (minePersonalBean.getStatus() == 10) {
                                        startActivity(null, GrabHomeAty.class);
                                    } else {
                                        onExitDialog("提示", "权限不足?");
                                    }
                                } else {
                                    if (minePersonalBean.getStatus() == 10) {
                                        startActivity(null, QuoAtionRecordAty.class);
                                    } else {
                                        onExitDialog("提示", "权限不足?");
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }

    private void onExitDialog(String title, String content) {
        try {
            if (exceptionBuilder == null) {
                exceptionBuilder = new AlertDialog.Builder(activity);
            }
            exceptionBuilder.setTitle(title);
            exceptionBuilder.setMessage(content);
            exceptionBuilder.setPositiveButton("查看", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startActivity(null, MineCertyResuAty.class);
                }
            });
            exceptionBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // Back presses and outside taps do not close it; the positive button also opens the
            // certification result screen.
            exceptionBuilder.setCancelable(false);
            exceptionBuilder.create().show();
        } catch (Exception e) {
        }
    }

}

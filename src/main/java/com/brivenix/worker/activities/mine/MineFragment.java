/*
 * Builds the worker's "mine" screen. initFragment fills an eight-entry grid from a string array
 * and a matching icon list, then starts two requests. getWorkInfo loads the profile into mineData,
 * and onSetMineData copies it into the header views. getServiceInfo caches the chosen service and
 * region for grid item 1. Clicks on the grid and header open other screens, results with request
 * code 1 replace mineData, and an UPDATE_CHOOSE_CODE event fetches the service info again.
 */
package com.brivenix.worker.activities.mine;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.activities.VideoAty;
import com.brivenix.worker.activities.auth.MsRegisterAty;
import com.brivenix.worker.activities.mine.certifity.MineCertyResuAty;
import com.brivenix.worker.activities.mine.credit.MineCreditAty;
import com.brivenix.worker.activities.mine.credit.MineIntegalAty;
import com.brivenix.worker.activities.mine.edit.PersonalCenterAty;
import com.brivenix.worker.activities.mine.evamanger.MineEvaluManagerAty;
import com.brivenix.worker.activities.mine.margin.MarginMoneyAty;
import com.brivenix.worker.activities.mine.refound.MineComplaintAty;
import com.brivenix.worker.activities.mine.refound.MineRoundManagerAty;
import com.brivenix.worker.activities.mine.revenue.MineRevenueAty;
import com.brivenix.worker.activities.mine.set.MineSetttingAty;
import com.brivenix.worker.activities.mine.shop.ShopOrderWebAty;
import com.brivenix.worker.activities.mine.wallet.MineWalletAty;
import com.brivenix.worker.activities.mine.wan.MineCompletionAty;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseFragment;
import com.brivenix.worker.base.ImageActivity;
import com.brivenix.worker.bean.CusterServiceBean;
import com.brivenix.worker.bean.MineFgItem;
import com.brivenix.worker.bean.MinePersonalBean;
import com.brivenix.worker.contance.AppHawkey;
import com.brivenix.worker.contance.EventBusConst;
import com.brivenix.worker.utlis.CallPhone;
import com.dream.life.library.adapter.BaseAdapterHelper;
import com.dream.life.library.adapter.QuickAdapter;
import com.dream.life.library.glide.GlideUtil;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.tool.EventCenter;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.widget.NGridView;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.buttom.ButtonBgUi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {

    /**
     * Both requests show the transparent loading overlay and restore content in either callback,
     * so whichever of the two answers first hides the overlay.
     */
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;

    @BindView(R.id.mine_home_right_btn)
    Button mRightBtn;

    @BindView(R.id.mine_fg_personal_center_img)
    ImageView mHeadImg;
    @BindView(R.id.mine_fg_grid_view)
    NGridView mGridView;
    @BindView(R.id.mine_fg_credit_tv)
    TextView mCreditTv;
    @BindView(R.id.mine_fg_integral_tv)
    TextView mIntegralTv;
    @BindView(R.id.mine_fg_red_tv)
    TextView mRedTv;
    @BindView(R.id.mine_fg_balance_tv)
    TextView mMineWalletTv;
    @BindView(R.id.mine_fg_tell_phone_tv)
    TextView mTellPhoneTv;
    @BindView(R.id.mine_fg_nickname_tv)
    TextView mNickNameTv;
    /**
     * Although this is a ButtonBgUi, onSetMineData uses it for the level text "Lv" plus getFrom(),
     * not for the credit score.
     */
    @BindView(R.id.home_immediate_bg_ui)
    ButtonBgUi mCreditPointTv;


    /**
     * mMineStrs and mMineIds are parallel arrays. Entry k of each becomes the label and icon of
     * grid item k.
     */
    private String[] mMineStrs = null;
    private int[] mMineIds = null;

    /**
     * This is the adapter's backing list. initData appends to it, and the grid position of an item
     * equals its index here.
     */
    private List<MineFgItem> mItems = new ArrayList<>();
    QuickAdapter<MineFgItem> mMineAdapter = null;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initFragment(Bundle bundle) {
        // This sets the inherited token field that getWorkInfo sends. getServiceInfo reads
        // Http.token again on each call instead.
        token = Http.token;
        // initData fills mItems before initViews builds the adapter over that same list, so the
        // grid's first render already has its items.
        initData();
        initViews();
        getServiceInfo();
        getWorkInfo();
    }

    private void initViews() {
        // convert binds each MineFgItem's drawable id and label into one grid cell.
        mMineAdapter = new QuickAdapter<MineFgItem>(activity, R.layout.ms_item_mine_fg, mItems) {
            @Override
            protected void convert(BaseAdapterHelper helper, MineFgItem item) {
                helper.setImageResource(R.id.item_mine_img, item.getmMineId());
                helper.setText(R.id.item_mine_tv, item.getmItemName());
            }
        };
        mGridView.setAdapter(mMineAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onpenSwith(position);
            }
        });
    }

    /**
     * Positions follow the order built in initData: 0 certification, 1 service info, 2 bond
     * payment, 3 completion photos, 4 evaluations, 5 refunds, 6 complaints, 7 settings.
     */
    private void onpenSwith(int position) {
        switch (position) {
            case 0:
                startActivity(null, MineCertyResuAty.class);
                break;
            case 1:
                // mChooseSerivce stays null until getServiceInfo parses a non-null bean, so
                // tapping item 1 before that does nothing.
                if (mChooseSerivce != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("service_key", mChooseSerivce);
                    // The region name and id are "" when no service response has carried the
                    // region_name or rid keys.
                    bundle.putString("region_name_key", region_name);
                    bundle.putString("region_Id_key", rid_Str);
                    startActivity(bundle, MsRegisterAty.class);
                }
                break;
            case 2:
                startActivity(null, MarginMoneyAty.class);
                break;
            case 3:
                startActivity(null, MineCompletionAty.class);
                break;
            case 4:
                startActivity(null, MineEvaluManagerAty.class);
                break;
            case 5:
                startActivity(null, MineRoundManagerAty.class);
                break;
            case 6:
                startActivity(null, MineComplaintAty.class);
                break;
            case 7:
                startActivity(null, MineSetttingAty.class);
                break;
        }
    }

    /**
     * This is replaced only by a non-null parse, so a later empty or unparseable response keeps
     * the previous service.
     */
    CusterServiceBean mChooseSerivce;
    /**
     * Each value keeps what it last held whenever a response lacks its key, because it is assigned
     * only when jsbData.has(...) is true.
     */
    private String region_name = "";
    private String rid_Str = "";

    /**
     * The same response body is read twice: once as a CusterServiceBean through JsonUtil, and once
     * as a JSONObject for the region fields that onpenSwith passes to MsRegisterAty.
     */
    private void getServiceInfo() {
        mTipLayout.showLoadingTransparent();
        // This local token shadows the field and reads Http.token fresh, so a refetch triggered by
        // an event sends the current token.
        String token = Http.token;
        Http.http.createApi(MasterApi.class).getInfoServ(token)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String info) {
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(info)) {
                            try {
                                CusterServiceBean custerServiceBean = JsonUtil.fromJson(info.toString(), CusterServiceBean.class);
                                if (!CheckUtil.isNull(custerServiceBean)) {
                                    mChooseSerivce = custerServiceBean;
                                }
                                // If the body is not a JSON object, this throws JSONException
                                // after mChooseSerivce may already have been replaced. The region
                                // fields then keep their old values.
                                JSONObject jsbData = new JSONObject(info);
                                if (jsbData.has("region_name")) {
                                    region_name = jsbData.optString("region_name");
                                }
                                if (jsbData.has("rid")) {
                                    rid_Str = jsbData.optString("rid");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        mTipLayout.showContent();
                        // An error reaches the user only when errorMessage is non-null. Otherwise
                        // the overlay just disappears.
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }

    private void initData() {
        mMineStrs = activity.getResources().getStringArray(R.array.mine_fg_choose_other_item);
        // There must be one icon per entry in the string array. A ninth string would throw
        // ArrayIndexOutOfBoundsException.
        mMineIds = new int[]{R.drawable.mine_fg_ability_to_certificaty,
                R.drawable.mine_fg_service_information_img,
                R.drawable.mine_fg_bond_payment,
                R.drawable.mine_fg_completion_img,
                R.drawable.mine_fg_evaluation_img,
                R.drawable.mine_fg_refund_img,
                R.drawable.mine_fg_complaint_img,
                R.drawable.mine_fg_setting_img};
        // The loop runs once per string. For the eight strings the grid expects, k goes from 0 to
        // 7 and pairs each label with the icon at the same index.
        for (int k = 0; k < mMineStrs.length; k++) {
            MineFgItem item = new MineFgItem();
            item.setmMineId(mMineIds[k]);
            item.setmItemName(mMineStrs[k]);
            mItems.add(item);
        }
    }

    @OnClick({R.id.mine_fg_personal_center_img, R.id.mine_fg_edit_personal,
            R.id.mine_personal_credit_layout,
            R.id.mine_personal_integal_layout,
            R.id.mine_fg_wallet_layout,
            R.id.mine_home_right_btn,
            R.id.mine_fg_my_store_layout,
            R.id.mine_fg_revenue_layout
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_home_right_btn:
                // The header's right button dials a fixed number through CallPhone.
                CallPhone.call(activity, "000-00000000");
                break;
            case R.id.mine_fg_personal_center_img:
                if (mineData != null) {
                    // The video screen opens when videophoto is non-empty or photo is null.
                    // Example: videophoto "" with photo "a.jpg" opens the image viewer, while
                    // videophoto "" with photo null opens VideoAty with an empty URI.
                    if (!TextUtils.isEmpty(mineData.getVideophoto()) || CheckUtil.isNull(mineData.getPhoto())) {
                        //跳转视频
                        Intent intent = new Intent(activity, VideoAty.class);
                        intent.putExtra("INTENT_VIDEO_URI", mineData.getVideophoto());
                        // On Lollipop and later, the clicked head image becomes a shared element
                        // named "video" for the transition. Earlier versions start the same intent
                        // without it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                startActivityForResult(intent, 1, ActivityOptions.makeSceneTransitionAnimation(activity, view, "video").toBundle());
                            } else
                                startActivityForResult(intent, 1);
                        } else {
                            startActivityForResult(intent, 1);
                        }
                    } else {
                        //跳转图片
                        Bundle bundle = new Bundle();
                        // The viewer gets a one-element URL list and starts at index 0, the
                        // profile photo.
                        bundle.putInt("image_index", 0);
                        ArrayList<String> urls = new ArrayList<>();
                        urls.add(mineData.getPhoto());
                        bundle.putStringArrayList("image_urls", urls);
                        startActivity(bundle, ImageActivity.class);
                    }
                }
                break;
            case R.id.mine_fg_edit_personal:
                Bundle bundle = new Bundle();
                // Unlike the cases around it, this case does not check mineData, so the editor can
                // open with a null Info extra before getWorkInfo has succeeded.
                bundle.putParcelable("Info", mineData);
                Intent intent = new Intent(activity, PersonalCenterAty.class);
                intent.putExtras(bundle);
                // The edited profile comes back through onActivityResult under request code 1.
                startActivityForResult(intent, 1);
                break;
            case R.id.mine_personal_credit_layout:
                if (mineData != null) {
                    Bundle creditBundle = new Bundle();
                    // A missing score is passed as "0.0", the same default that onSetMineData
                    // shows.
                    creditBundle.putString("score", mineData.getScore() == null ? "0.0" : mineData.getScore());
                    startActivity(creditBundle, MineCreditAty.class);
                }
                break;
            case R.id.mine_personal_integal_layout:
                if (mineData != null) {
                    Bundle pointBundle = new Bundle();
                    pointBundle.putInt("points", mineData.getPoints());
                    startActivity(pointBundle, MineIntegalAty.class);
                }
                break;
            case R.id.mine_fg_wallet_layout://我的钱包
                startActivity(null, MineWalletAty.class);
                break;
            case R.id.mine_fg_revenue_layout://我的收益
                startActivity(null, MineRevenueAty.class);
                break;
            case R.id.mine_fg_my_store_layout://店铺订单
                // The shop-orders page receives the session token as an accessToken query
                // parameter appended to the fixed base URL.
                String url = AppHawkey.MINE_ORDER_KEY_URL+"?accessToken=" + Http.token;
                ShopOrderWebAty.open(activity, "店铺订单", url);
                break;
        }

    }

    /**
     * mineData is null until getWorkInfo succeeds or a request-code-1 result arrives. Several
     * click cases check it for null before use.
     */
    private MinePersonalBean mineData;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both VideoAty and PersonalCenterAty are started with request code 1, so a RESULT_OK from
        // either one replaces mineData with its Info extra and redraws the header.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            mineData = data.getParcelableExtra("Info");
            onSetMineData();
        }
    }

    private void getWorkInfo() {
        mTipLayout.showLoadingTransparent();
        // This sends the token field set in initFragment, not a fresh read of Http.token.
        Http.http.createApi(MasterApi.class).getWorkerInfo(token)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String info) {
                        LogUtil.d("info=" + info);
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(info)) {
                            MinePersonalBean minePersonalBean = JsonUtil.fromJson(info.toString(), MinePersonalBean.class);
                            // Only a non-null parse replaces mineData and redraws. Otherwise the
                            // header keeps what it showed.
                            if (!CheckUtil.isNull(minePersonalBean)) {
                                mineData = minePersonalBean;
                                onSetMineData();
                            }
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }


    /**
     * This dereferences mineData, so callers invoke it only after assigning a profile. Photo,
     * nickname and phone keep their previous display when empty, while the score, points, red
     * packet and balance fields fall back to zero text.
     */
    private void onSetMineData() {
        if (!CheckUtil.isNull(mineData.getPhoto())) { //头像
            GlideUtil.loadJiaPic(activity, mineData.getPhoto(), mHeadImg, R.drawable.logo);
        }
        if (!CheckUtil.isNull(Integer.valueOf(mineData.getFrom()))) { //信用等级
            // For example, getFrom() of 3 gives "Lv3".
            mCreditPointTv.setText("Lv" + mineData.getFrom());
        }
        if (!CheckUtil.isNull(mineData.getNickname())) { //昵称
            mNickNameTv.setText(mineData.getNickname());
        }
        if (!CheckUtil.isNull(mineData.getCellphone())) { //电话
            mTellPhoneTv.setText(mineData.getCellphone());
        }
        if (!CheckUtil.isNull(mineData.getScore())) { //信用积分
            mCreditTv.setText(mineData.getScore());
        } else {
            mCreditTv.setText("0.0");
        }
        if (!CheckUtil.isNull(Integer.valueOf(mineData.getPoints()))) { //普通积分
            // Points are an int turned into text, so 120 shows as "120".
            mIntegralTv.setText(String.valueOf(mineData.getPoints()));
        } else {
            mIntegralTv.setText("0");
        }
        if (!CheckUtil.isNull(mineData.getRedpackets_num())) { //红包金额
            mRedTv.setText(mineData.getRedpackets_num());
        } else {
            mRedTv.setText("0.0");
        }
        if (!CheckUtil.isNull(mineData.getBlance())) { //钱包金额
            mMineWalletTv.setText(mineData.getBlance());
        } else {
            mMineWalletTv.setText("0.0");
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true opts this fragment into the event bus, so onEventComing below receives
        // events.
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        switch (eventCenter.getEventCode()) {
            // A changed service choice refetches only the service info, so grid item 1 passes the
            // new selection. The profile is not reloaded.
            case EventBusConst.UPDATE_CHOOSE_CODE:
                getServiceInfo();
                break;
        }
    }
}

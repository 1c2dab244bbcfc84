/*
 * Builds a profile form for a furniture-customization worker from a DingzhiBean and submits it
 * along with image and address fields passed in from the previous screen. initData inflates one
 * view per data group: a price input for pos "3" and a list of tappable options for every other
 * group. Tapping an option writes its check flag back into dingzhiBean's content items, and typing
 * in the price field updates charge. Tapping the bottom layout runs uploadPicData, which turns
 * those flags into 1-based index strings, merges the UploadPicBean fields read in onGetBundle and
 * posts everything through MasterApi.addAblityData. Success ends the screen with a result intent;
 * failure keeps it open and shows the error.
 */
package com.brivenix.worker.activities.mine.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.DingzhiBean;
import com.brivenix.worker.bean.UploadPicBean;
import com.brivenix.worker.utlis.CallPhone;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能:定制家具师
 */

public class CustomeFurnAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;

    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.right_btn)
    TextView mRightBtn;
    @BindView(R.id.mine_fg_add_layout)
    LinearLayout mAddLayout;

    @BindView(R.id.mine_fg_custmer_bg_ren_layout)
    RelativeLayout mRenLayout;

    /**
     * Set from the "upload_data" parcelable in onGetBundle and may stay null, in which case
     * uploadPicData sends the empty-string defaults for the image and address fields.
     */
    UploadPicBean uploadPicBean = null;
    /**
     * These values are filled in by uploadPicData and by the price watcher. charge must be
     * non-empty before a submit is allowed, and way holds the 1-based index of the single chosen
     * option.
     */
    private String service_items = "", method = "", charge = "", way = "", img_driving_licence = "";
    public String
            img_team = "",
            img_driver_licence = "",
            img_warehouse = "",
            img_vehicle = "",
            img_tool = "",
            img_data = "",
            img_customization = "",
            warehouse_address = "",
            customization_brand = "",
            mType = "";

    /**
     * Scratch lists of 1-based option indexes, cleared at the start of every uploadPicData call so
     * that repeated submits, for example after a failed request, do not pile up duplicate entries.
     */
    List<String> mServiceItems = new ArrayList<>();
    List<String> MeothedData = new ArrayList<>();

    /**
     * Form model from CallPhone.getCustomerData. The option views toggle its content check flags
     * and uploadPicData reads them back, so the views and the submit must share this one instance.
     */
    DingzhiBean dingzhiBean;

    /**
     * Selection icons of the pos "4" single-choice group, kept in inflation order. The click
     * handler indexes this list in parallel with the content list of data.get(3), so the two must
     * stay the same length and order.
     */
    private List<ImageView> mImgs = new ArrayList<>();

    @Override
    public void onGetBundle(Bundle b) {
        super.onGetBundle(b);
        uploadPicBean = b.getParcelable("upload_data");
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fg_customer_furn;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "定制家具师傅必填");
        // The token is captured once here and later sent as accessToken with the upload.
        token = Http.token;
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("客服");
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPhone.call(activity, "000-00000000");
            }
        });
        initData();
        mRenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the price is validated before submitting; groups with no checked option
                // simply produce empty strings.
                if (CheckUtil.isNull(charge)) {
                    ToastUtil.showShortToast(activity, "请填写定制家具的服务报价");
                    return;
                } else {
                    uploadPicData();
                }


            }
        });
    }

    //提交定制家具师傅资料
    private void uploadPicData() {

        Map<String, Object> mHashMap = new HashMap<>();
        // dingzhiBean is assigned in initData, which runs in initActivity before this click
        // handler is attached.
        DingzhiBean.DizhiBean dizhiBean = dingzhiBean.getDizhi();

        if (mServiceItems.size() > 0) {
            mServiceItems.clear();
        }
        if (MeothedData.size() > 0) {
            MeothedData.clear();
        }
        if (!CheckUtil.isNull(dizhiBean)) {
            List<DingzhiBean.DizhiBean.DataBean> data = dizhiBean.getData();

            //提供的服务项目
            DingzhiBean.DizhiBean.DataBean sItemData = data.get(0);
            for (int k = 0; k < sItemData.getContent().size(); k++) {
                if (CheckUtil.isNull(sItemData.getContent())) {
                    break;
                }
                //选中的第几项
                if (sItemData.getContent().get(k).isCheck()) {
                    mServiceItems.add(String.valueOf(k + 1));
                }
            }

            //method 选项
            DingzhiBean.DizhiBean.DataBean MethodData = data.get(1);
            for (int m = 0; m < MethodData.getContent().size(); m++) {
                if (CheckUtil.isNull(MethodData.getContent())) {
                    break;
                }
                //选中的第几项
                if (MethodData.getContent().get(m).isCheck()) {
                    MeothedData.add(String.valueOf(m + 1));
                }
            }
            //way 单选项
            DingzhiBean.DizhiBean.DataBean mWayItems = data.get(3);
            // The loop stops at the first checked option, so way is a single index. If no option
            // is checked, way keeps its previous value, which starts out empty.
            for (int z = 0; z < mWayItems.getContent().size(); z++) {
                if (CheckUtil.isNull(mWayItems.getContent())) {
                    break;
                }
                //选中的第几项
                if (mWayItems.getContent().get(z).isCheck()) {
                    way = String.valueOf(z + 1);
                    break;
                }
            }

            service_items = getSplitString(mServiceItems);
            method = getSplitString(MeothedData);
        }
        //从上一页传入的数据
        if (uploadPicBean != null) {
            img_team = uploadPicBean.img_team;
            img_driver_licence = uploadPicBean.img_driver_licence;
            img_driving_licence = uploadPicBean.img_driving_licence;
            img_warehouse = uploadPicBean.img_warehouse;
            img_vehicle = uploadPicBean.img_vehicle;
            img_tool = uploadPicBean.img_tool;
            img_data = uploadPicBean.img_data;
            img_customization = uploadPicBean.img_customization;
            warehouse_address = uploadPicBean.warehouse_addres;
            customization_brand = uploadPicBean.customization_brand;
            mType = uploadPicBean.mType;
        }
        mHashMap.put("img_team", img_team);
        mHashMap.put("img_driver_licence", img_driver_licence);
        mHashMap.put("img_driving_licence", img_driving_licence);
        mHashMap.put("img_warehouse", img_warehouse);
        mHashMap.put("img_vehicle", img_vehicle);
        mHashMap.put("img_tool", img_tool);
        mHashMap.put("img_data", img_data);
        mHashMap.put("img_customization", img_customization);
        mHashMap.put("warehouse_address", warehouse_address);
        mHashMap.put("customization_brand", customization_brand);
        mHashMap.put("type", mType);

        // The map is the request body; accessToken goes into it here but is left out of the logged
        // JSON.
        mHashMap.put("accessToken", token);
        mHashMap.put("service_items", service_items);
        mHashMap.put("method", method);
        mHashMap.put("charge", charge);
        mHashMap.put("way", way);

        // The JSONObject repeats the submitted values only for the log line below; it is never
        // sent.
        JSONObject jsb = new JSONObject();
        try {
            jsb.put("img_team", img_team);
            jsb.put("img_driver_licence", img_driver_licence);
            jsb.put("img_driving_licence", img_driving_licence);
            jsb.put("img_warehouse", img_warehouse);
            jsb.put("img_vehicle", img_vehicle);
            jsb.put("img_tool", img_tool);
            jsb.put("img_data", img_data);
            jsb.put("img_customization", img_customization);
            jsb.put("warehouse_address", warehouse_address);
            jsb.put("customization_brand", customization_brand);
            jsb.put("type", mType);
            jsb.put("service_items", service_items);
            jsb.put("method", method);
            jsb.put("charge", charge);
            jsb.put("way", way);

        } catch (Exception e) {
            LogUtil.e("------------Exception----------" + e.getStackTrace());
        }
        LogUtil.e("-------------json----------" + jsb.toString());
        // The transparent loading overlay is cleared again in both the success and the failure
        // callback.
        mTipLayout.showLoadingTransparent();
        Http.http.createApi(MasterApi.class)
                .addAblityData(mHashMap)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        // Success returns the fixed value "data"; the server response is not
                        // parsed.
                        onActivityOk("data");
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
     * Wraps the value under "location_address" in a Bundle, stores that as the intent's "result"
     * extra, and hands the intent to finishResult.
     */
    private void onActivityOk(String address) {
        Bundle bundle = new Bundle();
        bundle.putString("location_address", address);
        Intent intent = new Intent();
        intent.putExtra("result", bundle);
        finishResult(intent);
    }

    /**
     * Joins the entries with commas and no trailing comma: ["2","5","6"] gives "2,5,6", a single
     * entry is returned as is, and an empty list gives an empty string. The iterator's nextIndex
     * tells whether the entry about to be read is the last one.
     */
    private String getSplitString(List<String> mData) {
        String s;
        if (mData.size() == 1) {
            s = mData.get(0);
        } else {
            StringBuffer bf = new StringBuffer("");
            for (ListIterator<String> listIterator = mData.listIterator(); listIterator.hasNext(); ) {
                int mIndex = listIterator.nextIndex();
                if (mIndex == mData.size() - 1) {
                    String next = listIterator.next();
                    bf.append(next);
                    continue;
                }
                String next = listIterator.next();
                bf.append(next + ",");
            }
            s = bf.toString();
        }


        return s;
    }

    //初始化数据
    private void initData() {
        // Each data group becomes one child of mAddLayout, in list order. A group whose pos is "3"
        // gets the price input; every other group gets a titled list of options.
        dingzhiBean = CallPhone.getCustomerData(activity);
        List<DingzhiBean.DizhiBean.DataBean> data = dingzhiBean.getDizhi().getData();
        if (data != null) {
            for (int k = 0; k < data.size(); k++) {
                if (data.get(k).getPos().equals("3")) {
                    mAddLayout.addView(mMoneyView(data.get(k)));
                } else {
                    mAddLayout.addView(addView(data.get(k)));
                }
            }
        }

    }


    //添加
    private View addView(DingzhiBean.DizhiBean.DataBean mitem) {
        // Inflates a titled container and adds one option row per content item. When
        // CheckUtil.isNull rejects the content list, only the title is shown.
        View mAddView = LayoutInflater.from(activity).inflate(R.layout.item_mine_fg_customer_tv, null);
        TextView mTitleTv = mAddView.findViewById(R.id.item_mine_fg_title);
        mTitleTv.setText(mitem.getTitle());
        LinearLayout mAddLayout = mAddView.findViewById(R.id.item_mine_fg_addlayout);

        if (!CheckUtil.isNull(mitem.getContent())) {
            for (DingzhiBean.DizhiBean.DataBean.ContentBean mContent : mitem.getContent()) {
                mAddLayout.addView(addItem(mContent, mitem));
            }
        }

        return mAddView;
    }


    //添加下一级view
    private View addItem(final DingzhiBean.DizhiBean.DataBean.ContentBean mContent, final DingzhiBean.DizhiBean.DataBean bean) {
        View mItemView = LayoutInflater.from(activity).inflate(R.layout.ms_item_register_choose_type, null);
        final ImageView mChooseImg = mItemView.findViewById(R.id.ms_item_register_choose_type_checkbox);
        // The icon's selected state mirrors the item's check flag at the time the row is built.
        if (mContent.isCheck()) {
            mChooseImg.setSelected(true);
        } else {
            mChooseImg.setSelected(false);
        }

        final TextView mChooseTv = mItemView.findViewById(R.id.ms_item_register_choose_type_tv);
        mChooseTv.setText(mContent.getName());
        // Only pos "4" icons are registered in mImgs, so that group can be redrawn as a whole on
        // every tap.
        if (bean.getPos().equals("4")) {//单选组
            mImgs.add(mChooseImg);
        }
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bean.getPos().equals("4")) {
                    // Single choice: the tapped row's text is matched by name against each option
                    // of data.get(3). The matching option is selected and all the others are
                    // cleared, in both the icons and the model.
                    DingzhiBean.DizhiBean.DataBean dataBean = dingzhiBean.getDizhi().getData().get(3);
                    for (int yy = 0; yy < dataBean.getContent().size(); yy++) {
                        if (mChooseTv.getText().toString().equals(dataBean.getContent().get(yy).getName())) {
                            mImgs.get(yy).setSelected(true);
                            dataBean.getContent().get(yy).setCheck(true);
                        } else {
                            mImgs.get(yy).setSelected(false);
                            dataBean.getContent().get(yy).setCheck(false);
                        }
                    }
                } else {
                    // Multi-choice groups toggle only this item, keeping the icon and the model
                    // flag in step.
                    if (mContent.isCheck()) {
                        mChooseImg.setSelected(false);
                        mContent.setCheck(false);
                    } else {
                        mChooseImg.setSelected(true);
                        mContent.setCheck(true);
                    }
                }


            }
        });
        return mItemView;
    }


    //服务报价输入
    private View mMoneyView(DingzhiBean.DizhiBean.DataBean mData) {
        // Price input row. Its title comes from the data group, and the typed text is mirrored
        // into charge.
        View MoneyView = LayoutInflater.from(activity).inflate(R.layout.item_mine_fg_customer_baojian, null);
        TextView mMoneyTv = MoneyView.findViewById(R.id.mine_fg_customer_tv);
        EditText mMonetEdit = MoneyView.findViewById(R.id.mine_fg_custmer_edit);
        mMoneyTv.setText(mData.getTitle());
        mMonetEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every edit rewrites charge, so clearing the field makes the submit check fail
                // again.
                if (!CheckUtil.isNull(s.toString())) {
                    charge = s.toString();
                } else {
                    charge = "";
                }

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        return MoneyView;
    }


}

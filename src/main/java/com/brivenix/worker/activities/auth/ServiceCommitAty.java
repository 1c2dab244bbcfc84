/*
 * Shows the worker's service commitments, lets the user toggle yes/no items and pick one option
 * for each required item, then uploads the choices. initActivity calls getData, which fetches the
 * info with Http.token; the parsed ServiceCommitBean is posted to mHandler with what 0, and
 * onHandlerMessage stores it in serBean and calls initView. initView binds the master items to
 * mInstallLv through a QuickAdapter and adds one inflated row per type item to mTypeLayout. Clicks
 * write the choices back into the same bean objects held in mCommityData and mTypeData, which
 * uploadData later reads to build the request. A type item's status is 0 when nothing is chosen,
 * otherwise the chosen option's index plus one.
 */
package com.brivenix.worker.activities.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.ServiceCommitBean;
import com.dream.life.library.adapter.BaseAdapterHelper;
import com.dream.life.library.adapter.QuickAdapter;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.MultiLineRadioGroup;
import com.dream.life.library.widget.NListView;
import com.dream.life.library.widget.TipLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceCommitAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;

    @BindView(R.id.right_btn)
    TextView mRightBtn;

    @BindView(R.id.service_commit_install_nlist)
    NListView mInstallLv; //不良安装行为

    @BindView(R.id.sercive_commit_add_type)
    LinearLayout mTypeLayout;
    @BindView(R.id.service_commit_scrollow)
    ScrollView scrollView;
    @BindView(R.id.tipLayout)
    TipLayout tipLayout;
    /**
     * Master items shown in the list; the adapter and uploadData share this list, so toggles made
     * in the list are what gets uploaded.
     */
    List<ServiceCommitBean.MasterDataBean> mCommityData = null;
    QuickAdapter<ServiceCommitBean.MasterDataBean> mInstAdapter = null;

    /**
     * Type items, each of which needs one chosen option; getTypeView writes selections into these
     * objects.
     */
    List<ServiceCommitBean.TypeDataBean> mTypeData = null;
    ServiceCommitBean serBean = null;
    /**
     * JSON array text built by the last uploadData call.
     */
    String data = "";

    @Override
    protected void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        // Only what 0 carries a ServiceCommitBean; it is sent from getData's success callback.
        if (msg.what == 0) {
            serBean = ((ServiceCommitBean) msg.obj);

            initView();

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_register_service_commit;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "服务承诺");
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("修改记录");


        getData();
    }

    private void initView() {


        // Both parts are optional: without master data the list gets no adapter, and without type
        // data no rows are added.
        if (!CheckUtil.isNull(serBean.getMaster_data())) {
            mCommityData = serBean.getMaster_data();

            // convert runs each time a row is bound, so the listeners are set again on every bind
            // and always act on that row's own item.
            mInstAdapter = new QuickAdapter<ServiceCommitBean.MasterDataBean>(activity, R.layout.ms_item_service_commit_installaty, mCommityData) {
                @Override
                protected void convert(BaseAdapterHelper helper, final ServiceCommitBean.MasterDataBean item) {
                    final ImageView imageView = helper.getView(R.id.item_service_commit_checkbox);
                    final TextView mMasterTv = helper.getView(R.id.item_service_commit_choose_tv);
                    final TextView mNotiveTv = helper.getView(R.id.item_service_commit_hint);
                    final ImageView mWenImg = helper.getView(R.id.item_service_commit_wen);

                    final LinearLayout mChooseLayout = helper.getView(R.id.item_choose_type_layout);
                    mMasterTv.setText(item.getName());

                    // Status 0 shows the box unselected and any other value selected; when
                    // CheckUtil treats the status as null, the image keeps whatever state it
                    // already had.
                    if (!CheckUtil.isNull(item.getStatus())) {
                        if (item.getStatus() == 0) {
                            imageView.setSelected(false);
                        } else {
                            imageView.setSelected(true);
                        }
                    }


                    //显示对应的提示
                    if (!CheckUtil.isNull(item.getNotice())) {
                        mNotiveTv.setText(item.getNotice());
                    } else {
                        mNotiveTv.setText("");
                    }

                    //有说明内容时显示问号图标
                    if (!CheckUtil.isNull(item.getContent())) {
                        mWenImg.setVisibility(View.VISIBLE);
                    } else {
                        mWenImg.setVisibility(View.GONE);
                    }


                    // The question icon shows the item's explanation as a long toast; it is hidden
                    // when there is no content.
                    mWenImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ToastUtil.showLongToast(activity, item.getContent());

                        }
                    });


                    //点击选择状态
                    mChooseLayout.setOnClickListener(new View.OnClickListener() {
                        // Toggles the item's own status between 0 and 1 and mirrors it on the
                        // image; an item whose status CheckUtil treats as null is not toggled.
                        @Override
                        public void onClick(View v) {
                            if (!CheckUtil.isNull(item.getStatus())) {
                                if (item.getStatus() == 0) {
                                    item.setStatus(1);
                                    imageView.setSelected(true);
                                } else {
                                    item.setStatus(0);
                                    imageView.setSelected(false);
                                }
                            }
                        }
                    });
                }
            };

            mInstallLv.setAdapter(mInstAdapter);
        }


        if (!CheckUtil.isNull(serBean.getType_data())) {
            mTypeData = serBean.getType_data();
            addTypeView(mTypeData);
        }

    }


    /**
     * Appends one row per type item in list order; mTypeLayout is not cleared first.
     */
    private void addTypeView(List<ServiceCommitBean.TypeDataBean> mTypeData) {

        for (int k = 0; k < mTypeData.size(); k++) {
            mTypeLayout.addView(getTypeView(mTypeData.get(k))); //生成服务承诺
        }
    }

    /**
     * Inflates a row for one type item and fills its radio group with the item's non-empty
     * options. The button checked at start is the one at index status - 1, so status 0 checks
     * none. Example: options [A, "", C] with status 3 give two buttons, A and C, with C checked.
     */
    private View getTypeView(final ServiceCommitBean.TypeDataBean itemObject) {

        View typeView = LayoutInflater.from(activity).inflate(R.layout.ms_item_service_commit_type, null);
        TextView mTitleTv = typeView.findViewById(R.id.item_service_commit_choose_tv);
        TextView mNoticeTv = typeView.findViewById(R.id.item_service_commit_hint);
        final ImageView mHintImg = typeView.findViewById(R.id.item_service_commit_wen);
        final MultiLineRadioGroup multiRadioGroup = typeView.findViewById(R.id.item_service_commit_type_mugp);
        if (!CheckUtil.isNull(itemObject.getName())) {
            mTitleTv.setText(itemObject.getName());
        }

        if (!CheckUtil.isNull(itemObject.getNotice())) {
            mNoticeTv.setText(itemObject.getNotice());
        } else {
            mNoticeTv.setText("");
        }

        multiRadioGroup.removeAllViews();

        final List<ServiceCommitBean.TypeDataBean.TypeBean> typeItems = itemObject.getType();
        // Empty options get no button, so a button's position in the group can differ from its
        // index in typeItems; with [A, "", C] this list is [0, 2].
        final List<Integer> shownItems = new ArrayList<>(); //按钮位置对应的选项下标
        if (typeItems != null) {
            for (int kk = 0; kk < typeItems.size(); kk++) {
                if (!CheckUtil.isNull(typeItems.get(kk).getContent())) {
                    // The button starts checked only when this option's index equals status - 1.
                    RadioButton radioButton = getRadioButton(typeItems.get(kk).getContent(), true,
                            itemObject.getStatus() - 1 == kk);
                    multiRadioGroup.addRadioButton(radioButton);
                    shownItems.add(kk);

                }

            }

        }


        mHintImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CheckUtil.isNull(itemObject.getContent())) {
                    ToastUtil.showLongToast(activity, itemObject.getContent());
                }
            }
        });

        // Maps the clicked button's position back through shownItems and stores that index plus
        // one. Example: with shownItems [0, 2], position 1 sets status 3.
        multiRadioGroup.setChooseCallBack(new MultiLineRadioGroup.ChooseCallBack() {
            @Override
            public void onChoose(MultiLineRadioGroup multiLineRadioGroup, RadioButton view, int position) {
                LogUtil.d("setChooseCallBack_position=" + position);
                //把选择的值对应到数据模型
                itemObject.setStatus(shownItems.get(position) + 1);
            }

            @Override
            public void onMultiChoose(CheckBox view, List<Integer> list) {

            }
        });
        return typeView;
    }


    /**
     * Builds a radio button from item_commit_radiobutton with the given text, enabled state and
     * checked state; getTypeView always passes enabled true.
     */
    public RadioButton getRadioButton(String text, boolean isEnable, boolean isCheck) {
        RadioButton radioButton = (RadioButton) LayoutInflater.from(activity)
                .inflate(R.layout.item_commit_radiobutton, null);
        radioButton.setEnabled(isEnable);
        radioButton.setChecked(isCheck);
        radioButton.setText(text);
        return radioButton;
    }


    @OnClick({R.id.right_btn, R.id.service_commit_save_bgui})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn: //修改记录
                startActivity(null, ModityRecordAty.class);
                break;
            case R.id.service_commit_save_bgui:
                uploadData();

                break;
            default:
                break;

        }
    }


    //去拿服务承诺详情类容
    private void getData() {
        // The full loading layout covers the screen until the reply arrives; both callbacks switch
        // back to the content.
        tipLayout.showLoading();//显示加载布局
        // token is an inherited field; it is refreshed from Http.token for this call.
        token = Http.token;
        //accessToken
        Http.http.createApi(MasterApi.class)
                .getProMiseInfo(token)
                .compose(bindToLifecycle())
                .compose(super.applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        tipLayout.showContent();//显示正文内容
                        if (!CheckUtil.isNull(respone)) {
                            ServiceCommitBean serviceCommitBean = JsonUtil.fromJson(respone.toString(), ServiceCommitBean.class);
                            if (!CheckUtil.isNull(serviceCommitBean)) {
                                // The parsed bean is passed through mHandler instead of calling
                                // initView here; initView then runs from onHandlerMessage with
                                // what 0.
                                Message msg = mHandler.obtainMessage();
                                msg.what = 0;
                                msg.obj = serviceCommitBean;
                                mHandler.sendMessage(msg);
                            }
                        }

                    }

                    @Override
                    public void fail(Object errorMessage) {
                        tipLayout.showContent();  //显示正文内容
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }


    //上传数据
    private void uploadData() {
        // Master items go first, each with its id, current status and empty content; type items
        // follow with the chosen option's text.
        List<UpLoadData> mUploadDatas = new ArrayList<>(); //需要上传到服务器的服务承诺内容
        if (mCommityData != null) {
            for (int kk = 0; kk < mCommityData.size(); kk++) {
                int status = mCommityData.get(kk).getStatus();//获取状态
                UpLoadData data = new UpLoadData();
                data.setId(mCommityData.get(kk).getId());
                data.setStatus(status);
                data.setContent("");
                mUploadDatas.add(data);
            }
        }

        // Sending stops at the first type item with status 0: one toast is shown, nothing is sent
        // and the entries built so far are dropped.
        if (mTypeData != null) {//如果有验证对否一下前面是否都有被选择的状态
            if (mTypeData != null) {
                if (mTypeData.size() > 0) { //如果有数据
                    for (int k = 0; k < mTypeData.size(); k++) {
                        if (mTypeData.get(k).getStatus() == 0) { //如果没有选择对应的选项
                            ToastUtil.showShortToast(activity, "请选择下面的必选方式");
                            return;
                        }
                    }
                }
            }

            for (int yy = 0; yy < mTypeData.size(); yy++) {
                //循环上传
                int status = mTypeData.get(yy).getStatus();//获取状态
                int id = mTypeData.get(yy).getId();//提交的id
                // status was checked to be non-zero above, so status - 1 is the option index
                // stored by onChoose. Example: status 3 reads getType().get(2).
                String content = mTypeData.get(yy).getType().get(status - 1).getContent();
                UpLoadData data = new UpLoadData();
                data.setId(id);
                data.setStatus(status);
                data.setContent(content);
                mUploadDatas.add(data);
            }
        }
        // The token is read again at send time.
        token = Http.token;

        Gson gson = new Gson();
        // Gson turns the list into a JSON array of objects with the fields content, id and status,
        // sent as a single string parameter.
        data = gson.toJson(mUploadDatas);


        // Shows the transparent loading layer; both callbacks hide it again.
        tipLayout.showLoadingTransparent();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.e("------------getProMise-------" + jsonObject.toString());

        //上传数据
        Http.http.createApi(MasterApi.class)
                .getProMise(token, data)
                .compose(bindToLifecycle())
                .compose(super.applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        tipLayout.showContent();//显示正文内容

                        // On success the result intent carries a Bundle under "result" whose
                        // "data" entry is the string "date", and finishResult closes the screen
                        // with that intent.
                        Bundle bundle = new Bundle();
                        bundle.putString("data", "date");
                        Intent intent = new Intent();
                        intent.putExtra("result", bundle);
                        finishResult(intent);

                    }

                    @Override
                    public void fail(Object errorMessage) {
                        tipLayout.showContent();  //显示正文内容
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }


    //上传的数据样式
    public class UpLoadData {
        /**
         * One upload entry; Gson reads these three fields by name when building the request.
         */
        private String content;
        private int id;
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

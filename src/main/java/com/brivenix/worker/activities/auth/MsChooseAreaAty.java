/*
 * Lets the user tick service areas from a list passed in and returns the choice to the caller.
 * onGetBundle reads a ChooseAreaBean under "area_key", and initActivity needs it set because it
 * reads the bean's sub list at once. The row icons, the row taps, the select-all box and its
 * layout all flip the check flags on the same SubBean objects shown by the adapter. Confirm sends
 * that whole list back in a new ChooseAreaBean under "service_area_key", wrapped in a Bundle
 * stored as the "result" extra.
 */
package com.brivenix.worker.activities.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.AreaEnity;
import com.brivenix.worker.bean.ChooseAreaBean;
import com.dream.life.library.adapter.BaseAdapterHelper;
import com.dream.life.library.adapter.QuickAdapter;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择服务区域
 */
public class MsChooseAreaAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.choose_area_layout)
    LinearLayout mChooseLayout;
    @BindView(R.id.ms_choose_area_lv)
    ListView mTypeLv;
    @BindView(R.id.ms_all_choose_area_checkbox)
    CheckBox mAllCheck;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    /**
     * The same list object the incoming bean holds, so check flags changed here can also be seen
     * through areaBean.
     */
    List<AreaEnity.ProvinceBean.SubBeanX.SubBean> mTypeDatas = null;
    QuickAdapter<AreaEnity.ProvinceBean.SubBeanX.SubBean> adapter = null;
    ChooseAreaBean areaBean = null;
    /**
     * Collects the items already checked on entry, only to set the select-all box's starting
     * state.
     */
    List<AreaEnity.ProvinceBean.SubBeanX.SubBean> mPanData = new ArrayList<>();

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        areaBean = bundle.getParcelable("area_key");
    }

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_choose_area_type;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(toolbar,"选择服务区域");
        // The toolbar's right button is reused as the confirm button.
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("确认");
        mTypeDatas = areaBean.getmSubDatas();
        initViews();
        if (mPanData != null) {
            mPanData.clear();
        }

        // The select-all box starts on only when every item arrives checked. For example, 3 of 3
        // gives on and 2 of 3 gives off, and an empty list also counts as all checked. The
        // checkbox listener is already installed by initViews, so turning it on here re-marks
        // every item and refreshes the list.
        if (!CheckUtil.isNull(areaBean)) {
            List<AreaEnity.ProvinceBean.SubBeanX.SubBean> mSubLists = areaBean.getmSubDatas();
            for (int k = 0; k < mSubLists.size(); k++) {
                if (mSubLists.get(k).isCheck()) {
                    mPanData.add(mSubLists.get(k));
                }
            }

        }

        if (!CheckUtil.isNull(areaBean)&&areaBean.getmSubDatas()!=null) {
            if (mPanData.size() == areaBean.getmSubDatas().size()) {
                mAllCheck.setChecked(true);
            } else {
                mAllCheck.setChecked(false);
            }
        }

    }

    private void initViews() {
        // Each row's icon selection mirrors its item's check flag. Both click listeners are set
        // again on every bind, so a recycled row always acts on the item it currently shows.
        adapter = new QuickAdapter<AreaEnity.ProvinceBean.SubBeanX.SubBean>(activity,
                R.layout.ms_item_register_choose_type, mTypeDatas) {
            @Override
            protected void convert(BaseAdapterHelper helper, final AreaEnity.ProvinceBean.SubBeanX.SubBean item) {
                final ImageView imageView = helper.getView(R.id
                        .ms_item_register_choose_type_checkbox);
                TextView chooseTv = helper.getView(R.id.ms_item_register_choose_type_tv);
                chooseTv.setText(item.getName());
                if (item.isCheck()) {
                    imageView.setSelected(true);
                } else {
                    imageView.setSelected(false);
                }
                // The icon and the whole row toggle the same flag the same way. Single toggles
                // leave the select-all box as it is.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isCheck()) {
                            imageView.setSelected(false);
                            item.setCheck(false);
                        } else {
                            imageView.setSelected(true);
                            item.setCheck(true);
                        }
                    }
                });
                helper.getView(R.id.item_choose_type_layout).setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isCheck()) {
                            imageView.setSelected(false);
                            item.setCheck(false);
                        } else {
                            imageView.setSelected(true);
                            item.setCheck(true);
                        }
                    }
                });

            }

        };
        mTypeLv.setAdapter(adapter);
        // Sets every item's flag to the box's new state, then redraws the rows.
        mAllCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (AreaEnity.ProvinceBean.SubBeanX.SubBean bean : mTypeDatas) {
                        bean.setCheck(true);
                    }
                } else {
                    for (AreaEnity.ProvinceBean.SubBeanX.SubBean bean : mTypeDatas) {
                        bean.setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }

        });

        // Tapping the layout around the box inverts it. setChecked also fires the checkbox
        // listener, so the flags are set by both paths.
        mChooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAllCheck.isChecked()) {
                    mAllCheck.setChecked(false);
                    for (AreaEnity.ProvinceBean.SubBeanX.SubBean entiy : mTypeDatas) {
                        entiy.setCheck(false);
                    }

                } else {
                    mAllCheck.setChecked(true);
                    for (AreaEnity.ProvinceBean.SubBeanX.SubBean entiy : mTypeDatas) {
                        entiy.setCheck(true);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onOpenResultOk();
            }
        });

    }


    /**
     * Needs at least one ticked item, or it shows a toast and stays open. It returns the adapter's
     * full list, ticked and unticked, so the receiver must read the flags. For example, with 5
     * areas and 2 ticked, all 5 go back and 2 are flagged.
     */
    private void onOpenResultOk() {
        List<AreaEnity.ProvinceBean.SubBeanX.SubBean> serviceEnities = adapter.getData();
        List<AreaEnity.ProvinceBean.SubBeanX.SubBean> subBeenList = new ArrayList<>();
        for (AreaEnity.ProvinceBean.SubBeanX.SubBean subBean : serviceEnities) {
            boolean isCheck = subBean.isCheck();
            if (isCheck) {
                subBeenList.add(subBean);
            }
        }
        if (subBeenList.size() == 0) {
            ToastUtil.showShortToast(activity, "还没勾选");
            return;
        }
        if(serviceEnities.size()==0||serviceEnities==null){
            return;
        }
        ChooseAreaBean areaBean = new ChooseAreaBean();
        areaBean.setmSubDatas(serviceEnities);
        Bundle bundle = new Bundle();
        bundle.putParcelable("service_area_key", areaBean);
        Intent intent = new Intent();
        intent.putExtra("result",bundle);
        finishResult(intent);
    }


}

/*
 * Shows a searchable list of nearby map places and returns the one the user taps as a single
 * address string. When location permission is granted, the first location fix sets the city and
 * starts a search that uses the category list as its keyword. After that, typing, pull-down and
 * pull-up each run a new asynchronous 20-per-page search. onPoiSearched appends results only when
 * they belong to the most recent query. Tapping a row finishes the activity with that row's
 * address text.
 */
package com.brivenix.worker.activities.mine.edit;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.utlis.AMapUtil;
import com.brivenix.worker.utlis.PermissionDialogUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dream.life.library.adapter.BaseAdapterHelper;
import com.dream.life.library.adapter.QuickAdapter;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 自定义选择位置
 */

public class OtherLocationAty extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.mine_cedit_location_edit)
    EditText mEdit;

    private String city = "";//城市
    /**
     * One-based page number sent with each search; a new keyword or a pull-down resets it to 1,
     * and a pull-up increments it.
     */
    int current = 1;    //第几页
    /**
     * The most recently issued query, kept so onPoiSearched can drop responses from earlier
     * searches.
     */
    PoiSearch.Query query = null;
    PoiSearch poiSearch = null;

    private String mSearCh = "";
    private double latitude = 0;
    private double longitude = 0;
    private PoiResult poiResult;
    private List<PoiItem> poiItems = new ArrayList<>();
    String deepType;
    private QuickAdapter<PoiItem> mPoiAdapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_cedit_location;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "选择位置");
        getLocation();
        // A '|'-separated list of POI category names. It is the keyword whenever the search box is
        // empty (on typing, pull-down and pull-up), and after the location fix.
        deepType = "公司企业|科教文化服务|政府机构及社会团体|生活服务|交通设施服务|餐饮服务|商务住宅|" +
                "汽车服务|汽车销售|汽车维修|摩托车服务|购物服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜" +
                "|交通设施服务|金融保险服务|道路附属设施|地名地址信息|公共设施";
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a fresh search from page 1 with a cleared list, so results
                // from the previous keyword never mix with new ones.
                String newText = s.toString();
                if (!CheckUtil.isNull(newText)) {
                    current = 1;
                    mPoiAdapter.clear();
                    mSearCh = newText;
                    doSearchQuery();
                } else {
                    mPoiAdapter.clear();
                    current = 1;
                    // An emptied box falls back to the category list, so the list is never left
                    // without a keyword.
                    mSearCh = deepType;
                    doSearchQuery();
                }
            }
        });
        mPoiAdapter = new QuickAdapter<PoiItem>(activity, R.layout.item_credit_location_layout, poiItems) {
            @Override
            protected void convert(BaseAdapterHelper helper, PoiItem poiItem) {
                // The row subtitle and the returned value are the city, district, business area,
                // direction and snippet joined with no separator; the title is only displayed.
                final String text = poiItem.getCityName() + poiItem.getAdName() + poiItem.getBusinessArea() +
                        poiItem.getDirection() + poiItem.getSnippet();
                helper.setText(R.id.item_credit_title_tv, poiItem.getTitle());
                helper.setText(R.id.item_credit_content_tv, text);
                helper.setOnClickListener(R.id.item_credit_location_view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The concatenated address string is returned, not the place title.
                        onActivityOk(text);
                    }
                });
            }
        };
        mListView.setAdapter(mPoiAdapter);
        refreshLayout.setOnRefreshListener(onRefreshListener);
    }

    protected void doSearchQuery() {
        // Shows the loading overlay; onPoiSearched hides it again, whatever the result code.
        mTipLayout.showLoadingTransparent();
        int currentpage = current;
        // City stays an empty string until the location callback fills it in, so searches made
        // before a fix carry no city.
        query = new PoiSearch.Query(mSearCh, "", city);   //第一个参数搜索关键字，第二个参数搜索的类型，第三个参数为城市
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentpage);//设置查询页码
        // A new PoiSearch is made for each call and registers this activity as its listener.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();//异步搜索
    }

    private RefreshLayout.OnRefreshListener onRefreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            // The refresh spinner is stopped at once, because the tip layout's loading view shows
            // progress instead.
            refreshLayout.setRefreshing(false);
            mPoiAdapter.clear();
            current = 1;
            mSearCh = CheckUtil.isNull(mEdit.getText().toString()) ? deepType : mEdit.getText().toString();
            doSearchQuery();
        }

        @Override
        public void onPullUpToRefresh() {
            refreshLayout.setRefreshing(false);
            // Pull-up keeps the adapter's rows and asks for the next page; onPoiSearched appends
            // that page below them.
            current++;
            mSearCh = CheckUtil.isNull(mEdit.getText().toString()) ? deepType : mEdit.getText().toString();
            doSearchQuery();
        }
    };

    public void getLocation() {
        // RxPermissions emits a single true only when both location permissions are granted, so
        // one denial takes the dialog branch.
        RxPermissions.getInstance(activity)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .delay(1, TimeUnit.MILLISECONDS)
                .compose(this.<Boolean>bindToLifecycle())
                .compose(this.<Boolean>applySchedulers())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            LogUtil.e("getLocation", "获得定位权限");
                            AMapUtil.getInstance().startLocation(activity, callBack);
                        } else {
                            LogUtil.e("getLocation", "未获得定位权限");
                            PermissionDialogUtil.showMissingPermissionDialog(activity);
                        }
                    }
                });
    }

    /**
     * 定位
     */
    private AMapUtil.CallBack callBack = new AMapUtil.CallBack() {
        @Override
        public synchronized void callBack(boolean state, AMapLocation info) {
            if (state) {
                // The fix fills in latitude, longitude and city for the searches that follow.
                latitude = info.getLatitude();
                longitude = info.getLongitude();
                // Removes every occurrence of 市 from the city name before it is used as the search
                // city.
                city = info.getCity().replace("市", "");
                // Location is stopped after the first successful fix, so this search runs once. A
                // failed fix does nothing and leaves the list empty.
                AMapUtil.getInstance().stopLocation();

                // Neither the page number nor the adapter is reset here, so this search uses
                // whatever page and rows are current.
                mSearCh = deepType;
                doSearchQuery();
            }
        }
    };

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        mTipLayout.showContent();
        // Any code other than 1000 is only logged, and the list keeps its current rows.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Drops results whose query is not the latest one, so a slow response to an
                // earlier keyword cannot add its rows to the current list.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    mPoiAdapter.addAll(poiResult.getPois());
                    mPoiAdapter.notifyDataSetChanged();
                } else {
                    LogUtil.d("----------------无结果---------------");
                }
            }
        } else {
            LogUtil.e("--------------无结果---------------");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    /**
     * onBack
     */
    private void onActivityOk(String address) {
        Bundle bundle = new Bundle();
        // The address goes under "location_address" inside a Bundle, which is attached to the
        // result Intent as the "result" extra.
        bundle.putString("location_address", address);
        Intent intent = new Intent();
        intent.putExtra("result", bundle);
        finishResult(intent);
    }
}

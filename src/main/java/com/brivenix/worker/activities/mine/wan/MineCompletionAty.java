/*
 * Shows completion photos grouped by creation time in a three-column grid, with a full-width title
 * row for each group. getWgPicsData requests one page and appends the parsed groups to mPhotoData,
 * then sends message 0 through mHandler. onHandlerMessage reacts by calling onSetData, which
 * flattens every group into mDatas and calls initViews to rebuild the grid, adapter and header
 * decoration. Tapping a photo opens a preview of all photo paths, starting at that photo's index.
 * Pull-down clears the groups and reloads page 1; pull-up asks for the next page only when the
 * last reply array holds a multiple of 20 items.
 */
package com.brivenix.worker.activities.mine.wan;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.ComltPhotoBean;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.recycle.RvListener;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 完工 照片
 */

public class MineCompletionAty extends BaseActivity {

    /**
     * These views are assigned by MineCompletionAty_ViewBinding from the layout and set back to
     * null when it unbinds.
     */
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.mine_completion_recycle)
    RecyclerView mRecycleView;


    /**
     * Flattened rows: each group's title row is followed by its photo rows. The adapter, the span
     * lookup and the decoration all read this same list, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<RightBean> mDatas = new ArrayList<>();

    private GridLayoutManager mGridLayoutManager = null;
    private ClassifyDetailAdapter mAdapter = null;
    private ItemHeaderDecoration mDecoration = null;
    private LinearLayout.LayoutParams layoutParams = null;

    /**
     * Groups gathered across every page fetched so far; only pull-down clears it, so each later
     * page is appended after the earlier ones.
     */
    private List<ComltPhotoBean> mPhotoData = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_completion_photo;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "完工照片");
        refreshLayout.setOnRefreshListener(onRefreshListener);
        getWgPicsData();
    }

    /**
     * Builds the grid, adapter and header decoration (in place of the last one) over mDatas. It
     * runs from onSetData, so mDatas is already filled when this runs.
     */
    private void initViews() {
        // Each cell is a square one third of the screen width; for example, a width of 1080 px
        // gives 360 x 360 cells.
        layoutParams = new LinearLayout.LayoutParams(activity.screenWidth / 3,
        activity.screenWidth / 3);
        mGridLayoutManager = new GridLayoutManager(activity, 3);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Title rows take all 3 spans, so each group begins on a new grid row.
                return mDatas.get(position).isTitle() ? 3 : 1;
            }
        });
        mRecycleView.setLayoutManager(mGridLayoutManager);
        mAdapter = new ClassifyDetailAdapter(layoutParams, activity, mDatas, new RvListener() {
            @Override
            public void onItemClick(int id, int position) {
                // Title rows ignore the tap. For a photo row, the position of its path in the
                // adapter's path list becomes the index at which the preview starts.
                ArrayList<String> imageUrls = mAdapter.getPathData();
                RightBean mItem = mDatas.get(position);
                if (!mItem.isTitle()) {
                    for (int k = 0; k < imageUrls.size() && !imageUrls.isEmpty(); k++) {
                        String mPath = imageUrls.get(k);
                        if (mPath != null && mPath.equals(mItem.getImgsrc())) {
                            startPic(imageUrls, k);
                        }
                    }
                }
            }
        });
        mRecycleView.setAdapter(mAdapter);
        // The previous decoration is removed before the new one is added; otherwise every rebuild
        // would stack one more header decoration on the list.
        if (mDecoration != null) {
            mRecycleView.removeItemDecoration(mDecoration);
        }
        mDecoration = new ItemHeaderDecoration(activity, mDatas);
        mRecycleView.addItemDecoration(mDecoration);
     }

    /**
     * Rebuilds the rows from every group fetched so far, in reply order. Two groups with 2 and 3
     * photos give 7 rows: title (tag "0", count 2), 2 photos, title (tag "1", count 3), 3 photos.
     */
    private void onSetData() {
        mDatas.clear();
        for (int i = 0; i < mPhotoData.size(); i++) {
            // The group's created_at value serves both as the row key and as the header text.
            RightBean head = new RightBean(mPhotoData.get(i).getCreated_at());
            head.setTitle(true);
            head.setTitleName(mPhotoData.get(i).getCreated_at());
            head.setTag(String.valueOf(i));
            // Only title rows carry the group's photo count; photo rows get 0.
            head.setMcount(mPhotoData.get(i).getPic().size());
            mDatas.add(head);
            List<String> categoryTwoArray = mPhotoData.get(i).getPic();
            for (int j = 0; j < categoryTwoArray.size(); j++){
            RightBean body = new RightBean(mPhotoData.get(i).getCreated_at());
            body.setTag(String.valueOf(i));
            String name =  "小明";
            body.setImgsrc(categoryTwoArray.get(j));
            body.setTitleName(name);
            body.setMcount(0);
                mDatas.add(body);
            }
        }
        initViews();
    }

    /**
     * Reused on every preview: it is cleared and refilled from the given paths each time startPic
     * runs.
     */
    private ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();

    private void startPic(ArrayList<String> mData, int position) {
        LogUtil.e("---------------startPic-----------" + mData.size());
        LogUtil.e("------------------mData---------------------" + position);
        ArrayList<String> imageUrls = mData;
        // The clear is needed so entries from an earlier preview do not remain ahead of the new
        // ones, which would shift the start index.
        if (mThumbViewInfoList.size() > 0) {
            mThumbViewInfoList.clear();
        }
        if (imageUrls != null && !imageUrls.isEmpty()) {
            for (ListIterator<String> iterator = imageUrls.listIterator(); iterator.hasNext(); ) {
                String next = iterator.next();
                mThumbViewInfoList.add(new ThumbViewInfo(next));
            }

           // The preview opens at position within the full path list and shows a numeric
           // indicator.
           GPreviewBuilder.from(activity)
                    .setData(mThumbViewInfoList)
                    .setCurrentIndex(position)
                   .setSingleFling(true)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        }
    }

    /**
     * Page numbers start at 1. size goes into the request, but onPullUpToRefresh tests against a
     * literal 20, so changing size also means changing that test.
     */
    private int page = 1;
    private int size = 20;
    public void getWgPicsData() {
        mTipLayout.showLoadingTransparent();
        // The token is read from Http.token again on every request, so a token that has changed
        // since the last call is picked up.
        token = Http.token;
        HashMap<String,Object> mHashMap =new HashMap<>();
        mHashMap.put("accessToken",token);
        mHashMap.put("page", String.valueOf(page));
        mHashMap.put("size", String.valueOf(size));
        // The request is bound to this activity's lifecycle, and its results are delivered through
        // the base class's schedulers and subscriber.
        Http.http.createApi(MasterApi.class).getWgPicsData(mHashMap).compose(bindToLifecycle()).compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        // An empty reply only hides the loading view; no handler message is sent,
                        // so the rows stay as they were.
                        boolean isEmpty = CheckUtil.isNull(respone);
                        try {
                            if (!isEmpty) {
                                Object json = new JSONTokener(respone).nextValue();
                                  // An object reply sets jsbArry to null, which blocks further
                                  // pull-up paging. It still sends the message, so the rows are
                                  // rebuilt from the groups already held.
                                  if (json instanceof JSONObject){
                                      jsbArry = null;
                                  }else if (json instanceof JSONArray){
                                      JSONArray jsonArray = (JSONArray) json;
                                      jsbArry = jsonArray;
                                      // Each array element is parsed into a ComltPhotoBean and
                                      // appended in reply order.
                                      for (int i = 0; i < jsonArray.length(); i++) {
                                          JSONObject jsbObject = jsonArray.optJSONObject(i);
                                          ComltPhotoBean enterBean = JsonUtil.fromJson(jsbObject.toString(), ComltPhotoBean.class);
                                          mPhotoData.add(enterBean);
                                      }
                                  }
                                // The rebuild happens in onHandlerMessage rather than directly
                                // here.
                                mHandler.sendEmptyMessage(0);
                            }
                        } catch (JSONException e) {
                            // On a parse error nothing is rebuilt; any groups appended before the
                            // error stay in mPhotoData.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void fail(Object errorMessage) {
                        // The loading view is hidden on failure as well, and an error message is
                        // shown only when it is non-null; the existing rows are left unchanged.
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage.toString());
                        }
                    }
                }));

    }

    RefreshLayout.OnRefreshListener onRefreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            // The indicator stops, paging goes back to page 1, fetched groups are dropped and page
            // 1 is loaded again; its reply rebuilds the rows.
            refreshLayout.setRefreshing(false);
            page = 1;
            mPhotoData.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            getWgPicsData();
        }

        @Override
        public void onPullUpToRefresh() {
            // Only a full last page (a multiple of 20 items) may have a next page
            if (jsbArry != null && jsbArry.length() % 20 == 0) {
                // Example: a reply of 20 items leads to a request for page 2, while a reply of 7
                // shows the no-more-data toast. An empty array also passes the test, because 0 %
                // 20 is 0.
                page =page +1;
                getWgPicsData();
            }else {
                refreshLayout.setRefreshing(false);
                ToastUtil.showShortToast(activity,"暂无更多数据");
            }
        }
    };
    /**
     * Holds the last page's reply array; it is null before the first reply and after any object
     * reply.
     */
    private JSONArray jsbArry = null;
    @Override
    protected void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        onSetData();
    }


}

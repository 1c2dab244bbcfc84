/*
 * Shows a comment detail screen: it sets the toolbar title and fills a list with one image row per
 * URL from ImageUrlConfig.getUrls(). Each row's ImageView is loaded through GlideUtil, and null or
 * empty URLs are skipped, which leaves that row's image unloaded.
 */
package com.brivenix.worker.activities.mine.evamanger;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.utlis.ImageUrlConfig;
import com.dream.life.library.adapter.BaseAdapterHelper;
import com.dream.life.library.adapter.QuickAdapter;
import com.dream.life.library.glide.GlideUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.widget.NListView;

import java.util.ArrayList;
import java.util.List;

public class CommentDetalisAty extends BaseActivity {
    @BindView(R.id.title_toolbar)               RelativeLayout mToolbar;
    @BindView(R.id.comment_detalis_after_reply_layout)LinearLayout mReplyLayout;
    @BindView(R.id.comment_detalis_listview)    NListView mListView;

    /**
     * This initial empty list is replaced in initData by the list ImageUrlConfig returns, and the
     * adapter is built over that returned list.
     */
    private List<String> mDatas=new ArrayList<>();
    private QuickAdapter<String> mDetalisAdapter=null;
    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_comment_of_detalis;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolbar, "评价详情");
        initData();
    }

    private void initData() {
        mDatas= ImageUrlConfig.getUrls();
        mDetalisAdapter=new QuickAdapter<String>(activity,R.layout.ms_item_mine_comment_detalis,mDatas) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                ImageView mCommentImg=helper.getView(R.id.item_mine_comment_detalis_img);
                // The null check comes first, so isEmpty is never called on null; an empty string
                // "" fails the second test and no load starts.
                if (!CheckUtil.isNull(item)&&!item.isEmpty())
                GlideUtil.loadPicture(item,mCommentImg);
            }
        };
        mListView.setAdapter(mDetalisAdapter);
    }
}

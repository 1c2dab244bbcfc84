/*
 * Static open() packs the paths and the position into the intent. onGetBundle copies the paths
 * into mPaths, and initActivity wires the shared ImagePagerAdapter over that same list, along with
 * the counter title and the right button. deleteCurrent edits mPaths in place and then calls
 * notifyDataSetChanged, so the adapter and the list stay in step. postRemaining sends a snapshot
 * of mPaths over EventBus after each deletion that leaves images, and finish() sends it once more
 * on closing.
 */
package com.brivenix.worker.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivenix.worker.R;
import com.brivenix.worker.contance.EventBusConst;
import com.dream.life.library.tool.EventCenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 预览已选的本地图片, 从点击的那张开始, 可逐张删除。
 * 每次删除与关闭时以 EventCenter(4609, 剩下的路径) 把列表交回打开它的界面。
 */
public class ImageGridAty extends BaseActivity {

    private static final String EXTRA_PATHS = "image_grid_paths";
    private static final String EXTRA_POSITION = "image_grid_position";

    private RelativeLayout mToolBar;
    private ViewPager mPager;
    /**
     * Wraps mPaths itself, so removals from mPaths are what it shows after notifyDataSetChanged.
     */
    private PagerAdapter mAdapter;
    private ArrayList<String> mPaths = new ArrayList<>();
    private int mPosition = 0;

    public static void open(Context context, int position, ArrayList<String> paths) {
        Intent intent = new Intent(context, ImageGridAty.class);
        intent.putStringArrayListExtra(EXTRA_PATHS, paths);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_grid;
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        ArrayList<String> paths = bundle.getStringArrayList(EXTRA_PATHS);
        if (paths != null) {
            // Copied so that deletions change only this screen's list.
            mPaths = new ArrayList<>(paths);
        }
        mPosition = bundle.getInt(EXTRA_POSITION, 0);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        mToolBar = findViewById(R.id.title_toolbar);
        mPager = findViewById(R.id.image_grid_pager);
        mAdapter = new ImageActivity.ImagePagerAdapter(mPaths, null);
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        findViewById(R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
        if (mPosition < 0 || mPosition >= mPaths.size()) {
            mPosition = 0;
        }
        mPager.setCurrentItem(mPosition, false);
        showTitle(mPosition);
    }

    private void showTitle(int position) {
        setTooler(mToolBar, mPaths.isEmpty() ? "" : (position + 1) + "/" + mPaths.size());
    }

    /**
     * 删除当前这张并交回剩下的列表; 删完最后一张即关闭 (关闭时再交回)
     */
    private void deleteCurrent() {
        // Guards remove(): with no images, getCurrentItem() is 0 and removing index 0 would throw.
        if (mPaths.isEmpty()) {
            finish();
            return;
        }
        int position = mPager.getCurrentItem();
        mPaths.remove(position);
        // No post here, because finish() posts the now empty list.
        if (mPaths.isEmpty()) {
            finish();
            return;
        }
        postRemaining();
        mAdapter.notifyDataSetChanged();
        // Stays on the same index, which now holds the next image, unless the last one was
        // removed: with 3 images, deleting index 2 gives current = min(2, 1) = 1.
        int current = Math.min(position, mPaths.size() - 1);
        mPager.setCurrentItem(current, false);
        showTitle(current);
    }

    private void postRemaining() {
        // Sends a copy, so receivers do not see later deletions from mPaths.
        EventBus.getDefault().post(new EventCenter<>(EventBusConst.UPDATE_PIC_DATA, new ArrayList<>(mPaths)));
    }

    @Override
    public void finish() {
        // Posts only on the first finish() call, so a repeated call sends no duplicate.
        if (!isFinishing()) {
            postRemaining();
        }
        super.finish();
    }
}

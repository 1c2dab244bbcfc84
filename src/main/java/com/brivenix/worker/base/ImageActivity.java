/*
 * Shows images one per page in a full-screen pager with an "n/total" counter. open() puts the list
 * and the start index in the intent, and onGetBundle reads them into mUrls and mIndex.
 * initActivity relies on those fields: it builds the pager, clamps the start index and shows the
 * first counter. The page listener keeps the counter current, and the nested adapter, which
 * ImageGridAty also uses, creates one Glide-loaded ImageView per page.
 */
package com.brivenix.worker.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivenix.worker.R;
import com.brivenix.worker.contance.AppHawkey;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏浏览网络图片: extras "image_urls" (图片地址) 与 "image_index" (起始位置), 点击图片关闭
 */
public class ImageActivity extends BaseActivity {

    private ViewPager mPager;
    private TextView mIndexTv;
    /**
     * Empty by default so the pager and the counter still work when the extra is missing.
     */
    private ArrayList<String> mUrls = new ArrayList<>();
    private int mIndex = 0;

    public static void open(Context context, int index, ArrayList<String> urls) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putStringArrayListExtra(AppHawkey.EXTRA_IMAGE_URLS, urls);
        intent.putExtra(AppHawkey.EXTRA_IMAGE_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_image;
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        ArrayList<String> urls = bundle.getStringArrayList(AppHawkey.EXTRA_IMAGE_URLS);
        if (urls != null) {
            mUrls = urls;
        }
        mIndex = bundle.getInt(AppHawkey.EXTRA_IMAGE_INDEX, 0);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        mPager = findViewById(R.id.image_pager);
        mIndexTv = findViewById(R.id.image_index_tv);
        mPager.setAdapter(new ImagePagerAdapter(mUrls, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // An out-of-range start falls back to the first page: index 5 with 3 images becomes 0, and
        // any index with an empty list becomes 0.
        if (mIndex < 0 || mIndex >= mUrls.size()) {
            mIndex = 0;
        }
        mPager.setCurrentItem(mIndex, false);
        // The counter for the first page is set here directly rather than left to the page
        // listener.
        showIndex(mIndex);
    }

    private void showIndex(int position) {
        // Positions are 0-based but shown 1-based, so position 0 of 3 reads "1/3"; an empty list
        // shows nothing.
        mIndexTv.setText(mUrls.isEmpty() ? "" : (position + 1) + "/" + mUrls.size());
    }

    /** 每页一张图片 (网络地址或本地路径); 列表变化后每页按新列表重建 */
    static class ImagePagerAdapter extends PagerAdapter {
        private final List<String> images;
        private final View.OnClickListener onClick;

        ImagePagerAdapter(List<String> images, View.OnClickListener onClick) {
            this.images = images;
            this.onClick = onClick;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so a removed item never leaves its old image on screen.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A null listener, which ImageGridAty passes, leaves taps with no action.
            imageView.setOnClickListener(onClick);
            // Loads the string as given; the placeholder is shown while loading and again if
            // loading fails.
            Glide.with(container.getContext()).load(images.get(position))
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

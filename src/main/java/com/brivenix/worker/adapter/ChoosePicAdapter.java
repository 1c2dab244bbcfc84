/*
 * Shows a grid of chosen image paths, followed by one "add" cell while fewer than the limit are
 * chosen. The limit is the subclass's maxImgCount() when positive, otherwise the setMaxImgCount
 * value, which starts at 9. setData and ClearAllData replace the internal list, and that list is
 * never handed out: getdata and both callbacks receive copies. Clicking the add cell passes the
 * current paths to setOnClicklBlum, and clicking an image passes its adapter position and the
 * paths to onClickShowcasing.
 */
package com.brivenix.worker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivenix.worker.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图九宫格: 已选的图片, 未满上限时末尾多一格 "添加"。
 * 点 "添加" 把当前路径交给 setOnClicklBlum (作为图库的已选), 点图片把位置与路径交给 onClickShowcasing (预览)。
 */
public abstract class ChoosePicAdapter extends RecyclerView.Adapter<ChoosePicAdapter.PicHolder> {

    private static final int TYPE_PIC = 0;
    private static final int TYPE_ADD = 1;

    private final Context mContext;
    /**
     * setData copies into this list, so later changes to the caller's list do not appear in the
     * grid.
     */
    private final ArrayList<String> mData = new ArrayList<>();
    private int mMaxImgCount = 9;
    private setOnClicklBlum mOnClickBlum;
    private onClickShowcasing mOnClickShowcasing;

    public ChoosePicAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 最多几张; 小于等于0时用 setMaxImgCount 的值
     */
    public abstract int maxImgCount();

    /**
     * "添加" 格的图片; 小于等于0时用默认的 "添加" 格
     */
    public abstract int getAddBtnImgRes();

    public void setMaxImgCount(int maxImgCount) {
        this.mMaxImgCount = maxImgCount;
        notifyDataSetChanged();
    }

    private int getMax() {
        // Example: maxImgCount() returns 0 and setMaxImgCount(3) was called, so the limit is 3.
        return maxImgCount() > 0 ? maxImgCount() : mMaxImgCount;
    }

    public void setData(List<String> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public ArrayList<String> getdata() {
        return new ArrayList<>(mData);
    }

    public void ClearAllData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With a limit of 9, 4 paths give 5 cells and 9 paths give 9 cells with no add cell; more
        // paths than the limit are all shown.
        return mData.size() < getMax() ? mData.size() + 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount adds at most one extra cell, so the add cell can only be at position
        // mData.size().
        return position < mData.size() ? TYPE_PIC : TYPE_ADD;
    }

    @Override
    public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choose_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(PicHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Cancels any Glide load left on a recycled image cell, so it cannot replace the add
            // image later.
            Glide.clear(holder.mImg);
            if (getAddBtnImgRes() > 0) {
                holder.mImg.setImageResource(getAddBtnImgRes());
                // A custom add image hides the text label.
                holder.mAddTv.setVisibility(View.GONE);
            } else {
                holder.mImg.setImageResource(R.drawable.image_add_cell);
                holder.mAddTv.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickBlum != null) {
                        // Passes a copy, so the receiver can change it without changing the grid;
                        // the grid changes only through setData.
                        mOnClickBlum.callBack(new ArrayList<>(mData));
                    }
                }
            });
        } else {
            holder.mAddTv.setVisibility(View.GONE);
            Glide.with(mContext).load(mData.get(position))
                    .centerCrop()
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .into(holder.mImg);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position when clicked, so it is still right after earlier cells
                    // have changed.
                    int pos = holder.getAdapterPosition();
                    if (mOnClickShowcasing != null && pos != RecyclerView.NO_POSITION) {
                        mOnClickShowcasing.onCallBack(pos, new ArrayList<>(mData));
                    }
                }
            });
        }
    }

    public void setmOnClickBlum(setOnClicklBlum onClickBlum) {
        this.mOnClickBlum = onClickBlum;
    }

    public void setOnClickShowcasing(onClickShowcasing onClickShowcasing) {
        this.mOnClickShowcasing = onClickShowcasing;
    }

    /**
     * 点 "添加": 当前已选的路径
     */
    public interface setOnClicklBlum {
        void callBack(ArrayList<String> current);
    }

    /**
     * 点图片: 位置与全部路径
     */
    public interface onClickShowcasing {
        void onCallBack(int position, ArrayList<String> paths);
    }

    public static class PicHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mAddTv;

        PicHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.item_choose_pic_img);
            mAddTv = itemView.findViewById(R.id.item_choose_pic_add);
        }
    }
}

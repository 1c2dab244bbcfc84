/*
 * Binds ShareDto items to grid cells of the item_share layout: newView finds the image and text
 * views once and keeps them in a holder on the view's tag, and holderView reads that holder back
 * to show the item's label and icon resource.
 */
package com.veltevo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.life.library.adapter.MBaseAdapter;

import java.util.List;

public class ShareAdapter extends MBaseAdapter<ShareDto> {
    public ShareAdapter(Context context, List<ShareDto> datas) {
        super(context, datas, R.layout.item_share);
    }

    @Override
    protected void newView(View v, int pos) {
        ViewHolder h = new ViewHolder();
        h.icon = v.findViewById(R.id.image);
        h.textView = v.findViewById(R.id.share_text);
        v.setTag(h);
    }

    @Override
    protected void holderView(View v, ShareDto t, int pos) {
        // The cast needs newView to have tagged this view first.
        ViewHolder h = (ViewHolder) v.getTag();
        h.textView.setText(t.name);
        h.icon.setImageResource(t.icon);
    }

    class ViewHolder {
        ImageView icon;
        TextView textView;
    }
}

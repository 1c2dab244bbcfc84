/*
 * Bottom-anchored, full-width dialog that lists strings and reports the tapped one to a callback
 * the caller sets with setItemClick. The constructor inflates and binds the layout and sizes the
 * window. The list stays empty until setData is called, which builds the adapter and click
 * listener over the current list. A tap closes the dialog and passes on the string at that
 * position; the close button only dismisses.
 */
package com.brivenix.worker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;
import com.dream.life.library.adapter.BaseAdapterHelper;
import com.dream.life.library.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShowHomeInvateDialog extends Dialog {
    @BindView(R.id.show_apply_store_classify_close)
    ImageView mCloseImg;
    @BindView(R.id.listview)
    ListView mListview;
    private QuickAdapter<String> adapter = null;
    /**
     * Replaced by reference in setData(List), so the caller's own list is the one that is shown
     * and read on taps.
     */
    private List<String> mDataBeans = new ArrayList<>();

    private BaseActivity activity;


    public ShowHomeInvateDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        activity = (BaseActivity) context;
        setCanceledOnTouchOutside(true);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.show_refound_secuity_dialog, null);
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);
        // 从底部显示
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = d.widthPixels; // 宽度为屏幕宽度
        window.setAttributes(p);
    }

    public void setData(List<String> mDataBeans) {
        this.mDataBeans = mDataBeans;
        setData();
    }

    /**
     * Each call creates a fresh adapter and listener, so calling this again after the caller
     * changes the list shows the new contents.
     */
    public void setData() {

        adapter = new QuickAdapter<String>(activity, R.layout.ms_item_refound_title, mDataBeans) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.tv_title, item);

            }
        };
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Without a callback a tap does nothing, and the dialog does not close either.
                if (itemClick != null) {
                    dismiss();
                    // Dismiss comes first and then the callback; with items "A" and "B", tapping
                    // the second row sends "B".
                    itemClick.onCallBack(mDataBeans.get(position));
                }

            }
        });


    }


    @OnClick(R.id.show_apply_store_classify_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.show_apply_store_classify_close:


                if (isShowing()) {
                    this.dismiss();
                }

                break;
        }
    }


    /**
     * Null until setItemClick is called; it is read on each tap, so it can also be set after
     * setData.
     */
    private onItemClick itemClick;

    public onItemClick getItemClick() {
        return itemClick;
    }

    public void setItemClick(onItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface onItemClick {
        void onCallBack(String item);
    }
}

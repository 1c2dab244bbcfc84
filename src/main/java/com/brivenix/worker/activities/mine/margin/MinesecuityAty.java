/*
 * Lets the user pick one entry from a fixed string-array resource and shows the choice in
 * mSecuEdit. initData copies the array into mData once, at startup. Tapping mSecuEdit opens a
 * ShowRefoundDialog, created on first use and given mData. The dialog's item callback writes the
 * chosen text back into mSecuEdit.
 */
package com.brivenix.worker.activities.mine.margin;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.dialog.ShowRefoundDialog;

import java.util.ArrayList;
import java.util.List;

public class MinesecuityAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.mine_application_secu_edit)
    TextView mSecuEdit;

    ShowRefoundDialog dialog = null;
    /**
     * Filled only by initData; if the array resource is empty, the list stays empty and the dialog
     * is never shown.
     */
    List<String> mData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_application_security;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "申请退还保证金");
        initData();

    }

    private void initData() {
        String[] mStrings = activity.getResources().getStringArray(R.array.mine_secuity_array_item);

        for (String bean : mStrings) {
            mData.add(bean);
        }


    }

    @OnClick(R.id.mine_application_secu_edit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_application_secu_edit:
                // The dialog is reused across taps; setData is given the same list each time, and
                // the item listener is set after show.
                if (dialog == null) {
                    dialog = new ShowRefoundDialog(activity);
                }
                if (mData.size() > 0) {
                    dialog.setData(mData);
                    dialog.show();
                    dialog.setItemClick(new ShowRefoundDialog.onItemClick() {
                        @Override
                        public void onCallBack(String tag) {
                            mSecuEdit.setText(tag);
                        }
                    });
                }
                break;
        }


    }

}

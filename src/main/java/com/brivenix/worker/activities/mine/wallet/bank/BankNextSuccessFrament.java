/*
 * Final screen of adding a bank card: a layout with no inputs, where tapping anywhere on the root
 * success layout closes it.
 */
package com.brivenix.worker.activities.mine.wallet.bank;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseFragment;

public class BankNextSuccessFrament extends BaseFragment {

    @BindView(R.id.add_bank_next_success_layout)
    RelativeLayout mSuccessLayout;

    @Override
    public int getLayoutResId() {
        return R.layout.ms_activity_mine_add_bank_success;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        mSuccessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed so the host activity's own back handling runs.
                activity.onBackPressed();
            }
        });
    }

}

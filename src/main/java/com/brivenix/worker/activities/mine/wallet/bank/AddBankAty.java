/*
 * Runs the add-card flow inside one container, swapping fragments into fl_content in three steps:
 * an entry form, then a step that receives the card data the form got back from the server, then a
 * success screen. Each step's listener is set on its fragment right after it is committed. The
 * next step only appears when the previous one calls back.
 */
package com.brivenix.worker.activities.mine.wallet.bank;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;

public class AddBankAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_wallet_add_bank;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "添加银行卡");
        final AddBankFragment fragment = new AddBankFragment();
        // commitNowAllowingStateLoss performs the replace synchronously. It does not throw if the
        // activity state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment, "addBankFragment").commitNowAllowingStateLoss();
        fragment.setOnNextListener(new AddBankFragment.OnNextListener() {
            @Override
            public void next(final int id, final String bank, final String open_name, final String name) {
                final BankNextFragment nextFragment = new BankNextFragment();
                // BankNextFragment must read back the keys name, bank, open_name and id used here.
                // The id is the b_id returned by the add-card request, and open_name is the bank
                // name the server sent.
                Bundle bundle = new Bundle();
                bundle.putString("name", name);
                bundle.putString("bank", bank);
                bundle.putString("open_name", open_name);
                bundle.putInt("id", id);
                nextFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, nextFragment, "nextFragment").commitNowAllowingStateLoss();
               nextFragment.setOnNextListener(new BankNextFragment.OnNextListener() {
                    @Override
                    public void next() {
                        BankNextSuccessFrament nextSuccessFrament = new BankNextSuccessFrament();
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, nextSuccessFrament, "nextSuccessFrament").commitNowAllowingStateLoss();
                    }
                });
            }
        });
    }
}

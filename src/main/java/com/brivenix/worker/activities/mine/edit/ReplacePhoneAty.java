/*
 * Runs the change-phone flow as two fragment steps inside fl_content. ReplacePhoneFragment is
 * shown first and gets "call" and "id" from the launching Intent when "call" is non-empty. When
 * that fragment calls onNext, EditPhoneFinalFragment replaces it. The 客服 button passes a fixed
 * number to CallPhone.call.
 */
package com.brivenix.worker.activities.mine.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.activities.mine.ReplacePhoneFragment;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.utlis.CallPhone;

/**
 * 修改手机号码
 */
public class ReplacePhoneAty extends BaseActivity {
    //标题
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;

    //客服
    @BindView(R.id.right_btn)
    TextView mRightBtn;

    /**
     * Created in initActivity, and its onNext listener swaps in the second step.
     */
    private ReplacePhoneFragment replacePhoneFragment;
    private EditPhoneFinalFragment editPhoneFinalFragment;
    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_phone_layout;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "修改手机号");
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("客服");
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPhone.call(activity,"000-00000000");
            }
        });

        replacePhoneFragment = new ReplacePhoneFragment();
        Bundle bundle = new Bundle();
        String call = getIntent().getStringExtra("call");
        // Arguments are attached only when "call" is non-empty; otherwise the fragment gets no
        // arguments at all, and "id" is copied even if it is null.
        if (!TextUtils.isEmpty(call)) {
            bundle.putString("call", call);
            bundle.putString("id", getIntent().getStringExtra("id"));
            replacePhoneFragment.setArguments(bundle);
        }
        // commitNowAllowingStateLoss applies the replace synchronously and does not throw if state
        // was already saved; the listener is set on the fragment only after this commit.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, replacePhoneFragment, "replacePhoneFragment").commitNowAllowingStateLoss();
        // Created up front but shown only when onNext fires, replacing the first fragment in the
        // same container.
        editPhoneFinalFragment = new EditPhoneFinalFragment();

        replacePhoneFragment.setOnNextFragment(new ReplacePhoneFragment.OnNextFragment() {
            @Override
            public void onNext() {
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,editPhoneFinalFragment,"editPhoneFinalFragment").commitNowAllowingStateLoss();
            }
        });

    }


}

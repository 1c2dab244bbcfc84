/*
 * Fetches one amount from the server and shows it, and links out to three other screens. Each time
 * the activity resumes, remargin requests the value for the current Http.token and writes the
 * "bao" field into tv_bao after a ¥ sign, so coming back from another screen reloads the figure.
 * The toolbar's right button opens a drop-down popup. The popup is created once and reused, and
 * its two callbacks start MinesecuityAty and WalletSecuityListAty. onDestroy closes the popup if
 * it is still open.
 */
package com.brivenix.worker.activities.mine.margin;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.dialog.ShowMarPoupWindow;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.CheckUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MarginMoneyAty extends BaseActivity {
    @BindView(R.id.right_btn)
    TextView mRightBtn;
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.tv_bao)
    TextView tv_bao;

    /**
     * Created on the first right-button tap and kept for the activity's lifetime; it stays null
     * until then, which is why onDestroy checks it.
     */
    ShowMarPoupWindow showMarPoup = null;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_margin_money;

    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolbar, "缴纳保证金");
        // The button is made visible here so the popup in onClick can be opened from it.
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("更多");


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than initActivity fetches the amount again each time the user
        // returns, for example from MineSetyDepositAty.
        remargin();

    }

    @OnClick({R.id.mine_margin_money_privilege, R.id.mine_margin_monery_bgui, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_margin_monery_bgui:
                startActivity(null, MineSetyDepositAty.class);
                break;
            case R.id.mine_margin_money_privilege:
                startActivity(null, MoneyPrivilegeAty.class);
                break;
            case R.id.right_btn:
                // One popup instance is reused; both listeners are assigned again on each tap,
                // after the popup is shown.
                if (showMarPoup == null) {
                    showMarPoup = new ShowMarPoupWindow(activity);

                }
                showMarPoup.showAsDropDown(mRightBtn);
                showMarPoup.setOnExitBack(new ShowMarPoupWindow.onExitBack() {
                    @Override
                    public void onCallBack() {
                        startActivity(null, MinesecuityAty.class);

                    }
                });
                showMarPoup.setOnRecordBack(new ShowMarPoupWindow.onRecordBack() {
                    @Override
                    public void onCallBack() {

                        startActivity(null, WalletSecuityListAty.class);
                    }
                });
                break;
        }
    }

    private void remargin() {
        // bindToLifecycle ties the request to this activity's lifecycle. The body must be a JSON
        // object with a "bao" key; otherwise JSONException is printed and tv_bao keeps its
        // previous text.
        Http.http.createApi(MasterApi.class)
                .remargin(Http.token)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        try {
                            JSONObject jsonObject = new JSONObject(respone);
                            tv_bao.setText("￥" + jsonObject.getString("bao"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        // A null error is dropped without a message; any other error is passed to
                        // the activity to display.
                        if (!CheckUtil.isNull(errorMessage))
                            activity.showMessage(errorMessage);

                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isShowing check skips dismissing a popup that was never opened or is already closed.
        if (showMarPoup != null && showMarPoup.isShowing()) {
            showMarPoup.dismiss();
        }
    }
}

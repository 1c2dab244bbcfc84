/*
 * The tests cover the deposit screen and its menu, the deposit records list, and the deposit
 * payment screen. Each is checked against the server's wallet through wallet() and against the
 * text on screen. The menu behind right_btn opens as a popup, and popup() fetches it for the next
 * click. The refresh test first pays a 200 deposit straight through the API and the server's
 * notify endpoint, and then pulls the list down.
 */
package com.brivenix.worker.activities.mine.margin;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.activities.mine.wallet.TransationDetalisAty;
import com.dream.life.library.http.Http;

import org.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

import static com.brivenix.worker.JobSupport.*;
import static com.brivenix.worker.MoneyTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The deposit, its records and their detail, the privileges, the refund reason and paying a deposit. */
@RunWith(RobolectricTestRunner.class)
public class MarginMoneyAtyTest {

    @Rule
    public final Server server = Server.loggedIn();

    @Test
    public void depositRecordsPrivilegesAndRefundReason() throws Exception {
        MarginMoneyAty margin = open(MarginMoneyAty.class);
        // The screen shows the deposit with a ￥ sign and two decimals, while the server keeps it
        // under "bao" as "500.00".
        waitUntil(() -> text(margin, R.id.tv_bao).equals("￥500.00"));
        assertEquals("500.00", wallet().get("bao").getAsString());

        click(margin, R.id.mine_margin_money_privilege);
        openNext(margin, MoneyPrivilegeAty.class);

        click(margin, R.id.right_btn);
        click(popup(), R.id.dialog_show_margin_record_layout);
        WalletSecuityListAty records = openNext(margin, WalletSecuityListAty.class);
        // Index 0 is the first row in the list.
        View paid = row(records, R.id.list, 1, 0);
        assertEquals("支付宝缴纳保证金", text(paid, R.id.item_wallet_transcation_name_tv));
        click(paid, R.id.item_wallet_transcat_layout);
        TransationDetalisAty detail = openNext(records, TransationDetalisAty.class);
        waitUntil(() -> text(detail, R.id.tv_type).equals("缴纳保证金"));
        assertEquals("500.00", text(detail, R.id.tv_money));

        click(margin, R.id.right_btn);
        click(popup(), R.id.dialog_show_exit_record_layout);
        MinesecuityAty refund = openNext(margin, MinesecuityAty.class);
        click(refund, R.id.mine_application_secu_edit);
        Dialog reasons = ShadowDialog.getLatestDialog();
        ListView list = reasons.findViewById(R.id.listview);
        // Position 1 is the second reason, 更换账号. Picking it fills the field and closes the dialog.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("更换账号", text(refund, R.id.mine_application_secu_edit));
        assertFalse(reasons.isShowing());
    }

    @Test
    public void pullingDownReloadsTheRecordsWithoutRepeatingThem() throws Exception {
        WalletSecuityListAty records = open(WalletSecuityListAty.class);
        // This waits for the first load, so the later refresh is the one that brings in the new
        // record.
        row(records, R.id.list, 1, 0);
        // paymargin for 200 creates an order, and its "datas" string carries the order's fields
        // joined by "&".
        String order = new JSONObject(Http.http.createApi(MasterApi.class).paymargin(Http.token, "200").toBlocking().first()
                .getDataJson()).getString("datas");
        // Opening the notify URL with the order's first field marks that order paid, with no
        // payment app involved.
        new URL(Http.Xian_URL + "/v1/pay/notify?" + order.split("&")[0]).openStream().close();

        View list = records.findViewById(R.id.refresh_layout);
        // The drag runs down from y=10 to y=610 in 40-pixel steps, all stamped with time t, then
        // lifts. That is a pull-down on the refresh layout.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 10; y <= 610; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 610, 0));
        // After the refresh the newest record, 200.00, is first, and the list is expected with its
        // two records.
        assertEquals("200.00", text(row(records, R.id.list, 2, 0), R.id.item_wallet_transcation_money_tv));
    }

    @Test
    public void payingADepositByAlipayOrBalance() throws Exception {
        // The pay password has to be set on the server before the balance route can take it.
        setPayPassword(server.get(), "123456");
        MineSetyDepositAty pay = open(MineSetyDepositAty.class);
        type(pay, R.id.et_money, "100");
        click(pay, R.id.rl_zhifubao_play_layout);
        click(pay, R.id.home_immediate_bg_ui);
        waitToast("支付失败");
        // A failed Alipay payment leaves the deposit at 500.00.
        assertEquals("500.00", wallet().get("bao").getAsString());

        click(pay, R.id.rl_yue_layout);
        click(pay, R.id.home_immediate_bg_ui);
        // A wrong password (000000) is refused, and the next attempt opens the keypad again with
        // the right one.
        keypad(popup(), "000000");
        waitToast("支付密码错误");
        click(pay, R.id.home_immediate_bg_ui);
        keypad(popup(), "123456");
        // Success is judged by the latest popup window closing.
        waitUntil(() -> !shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}

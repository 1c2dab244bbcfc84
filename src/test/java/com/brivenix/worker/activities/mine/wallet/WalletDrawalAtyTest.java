/*
 * Withdrawals start from a screen given the balance "1280.50" under "blance", with the pay
 * password set to 123456 on the server. The amount checks run first; after them come the password
 * keypad and an account screen opened for a result. Success and refusal are both read from the
 * server's balance.
 */
package com.brivenix.worker.activities.mine.wallet;

import com.brivenix.worker.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.brivenix.worker.JobSupport.*;
import static com.brivenix.worker.MoneyTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Withdraw with the balance the wallet shows, after the pay password, to the account typed. */
@RunWith(RobolectricTestRunner.class)
public class WalletDrawalAtyTest {

    @Rule
    public final Server server = Server.loggedIn();

    @Before
    public void setUp() throws Exception {
        // Each test needs a pay password the keypad can match.
        setPayPassword(server.get(), "123456");
    }

    private WalletDrawalAty askFor(String money) {
        // The balance the screen checks against is passed in, not loaded.
        WalletDrawalAty drawal = open(WalletDrawalAty.class, "blance", "1280.50");
        type(drawal, R.id.et_money, money);
        click(drawal, R.id.rl_zhifubao_play_layout);
        click(drawal, R.id.home_immediate_bg_ui);
        return drawal;
    }

    @Test
    public void checksThenWithdrawalLowersTheBalance() throws Exception {
        WalletDrawalAty drawal = askFor("2000");
        // 2000 is above the 1280.50 given, so it is refused on the spot.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        type(drawal, R.id.et_money, "0.05");
        click(drawal, R.id.home_immediate_bg_ui);
        // 0.05 is below the 0.1 minimum.
        assertEquals("提现金额最低得有0.1元", ShadowToast.getTextOfLatestToast());

        type(drawal, R.id.et_money, "80");
        withdrawTo(drawal, "worker@example.com");
        // 1280.50 − 80 = 1200.50.
        assertEquals("1200.50", wallet().get("blance").getAsString());
    }

    /** With no way chosen the worker is asked for one; a WeChat withdrawal is sent like an Alipay one. */
    @Test
    public void aWayMustBeChosenAndWechatWithdraws() throws Exception {
        WalletDrawalAty drawal = open(WalletDrawalAty.class, "blance", "1280.50");
        type(drawal, R.id.et_money, "80");
        click(drawal, R.id.home_immediate_bg_ui);
        // The check for a chosen way comes after the amount, since 80 passes the amount checks.
        assertEquals("请选择提现方式", ShadowToast.getTextOfLatestToast());
        click(drawal, R.id.rl_weichat_play_layout);
        withdrawTo(drawal, "wx_worker");
        assertEquals("1200.50", wallet().get("blance").getAsString());
    }

    /** Taps withdraw, types the pay password and returns account from the account screen. */
    private static void withdrawTo(WalletDrawalAty drawal, String account) throws Exception {
        // The order matters: the password popup comes first, then the account screen is opened for
        // a result with code 1.
        click(drawal, R.id.home_immediate_bg_ui);
        keypad(popup(), "123456");
        AccountNumberAty number = openForResult(drawal, AccountNumberAty.class, 1);
        type(number, R.id.et_num, account);
        click(number, R.id.home_immediate_bg_ui);
        returnResult(drawal, number, 1);
        waitToast("提现已申请,请等待审核通过!");
    }

    @Test
    public void wrongPayPasswordIsRefused() throws Exception {
        WalletDrawalAty drawal = askFor("80");
        keypad(popup(), "654321");
        waitToast("支付密码错误");
        // After idling, no account screen has been started for a result, so the flow stopped at
        // the password.
        idle();
        assertNull(shadowOf(drawal).getNextStartedActivityForResult());
        assertEquals("1280.50", wallet().get("blance").getAsString());
    }
}

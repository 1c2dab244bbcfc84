/*
 * Top-ups run against the server's wallet. payWith installs, per payment library, what the payment
 * call answers, and tearDown clears it again. The balance, 1280.50 at the start, is read under
 * "blance" through wallet(). The WeChat route answers through WXPayEntryActivity, which the test
 * builds from the started intent to finish the flow.
 */
package com.brivenix.worker.activities.mine.wallet;

import android.content.Intent;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.brivenix.worker.R;
import com.brivenix.worker.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.brivenix.worker.JobSupport.*;
import static com.brivenix.worker.MoneyTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Top up by Alipay or WeChat Pay; the stand-ins answer unpaid unless a test pays. */
@RunWith(RobolectricTestRunner.class)
public class TopUpWalletAtyTest {

    @Rule
    public final Server server = Server.loggedIn();

    @After
    public void tearDown() throws Exception {
        // Both hooks are cleared after each test, so a paying answer set in one test cannot leak
        // into the next.
        payWith(PayTask.class, null);
        payWith(WXAPIFactory.class, null);
    }

    @Test
    public void unpaidAlipayTopUpFailsAndLeavesTheBalance() throws Exception {
        TopUpWalletAty top = open(TopUpWalletAty.class);
        click(top, R.id.home_immediate_bg_ui);
        // An empty amount is refused before any payment route is tried.
        assertEquals("金额不能为空或为0", ShadowToast.getTextOfLatestToast());

        type(top, R.id.et_money, "50");
        click(top, R.id.rl_zhifubao_play_layout);
        click(top, R.id.home_immediate_bg_ui);
        waitToast("支付失败");
        assertEquals("1280.50", wallet().get("blance").getAsString());
    }

    @Test
    public void paidAlipayTopUpRaisesTheBalance() throws Exception {
        // The answer is the order string's leading out_trade_no value. For example
        // "out_trade_no=T1&total=50" gives "T1".
        payWith(PayTask.class, order -> order.replaceAll("^out_trade_no=([^&]+).*$", "$1"));
        TopUpWalletAty top = open(TopUpWalletAty.class);
        type(top, R.id.et_money, "50");
        // The check box is tapped here instead of the row, and it selects Alipay just the same.
        click(top, R.id.cb_zhifubao_play_layout);
        click(top, R.id.home_immediate_bg_ui);
        waitToast("支付成功");
        // 1280.50 + 50 = 1330.50.
        assertEquals("1330.50", wallet().get("blance").getAsString());
        // The screen closes only after a delay, so the main looper is moved on one second first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(top.isFinishing());
    }

    @Test
    public void unpaidWechatTopUpComesBackThroughTheEntryScreen() throws Exception {
        TopUpWalletAty top = open(TopUpWalletAty.class);
        type(top, R.id.et_money, "20");
        click(top, R.id.rl_weichat_play_layout);
        click(top, R.id.home_immediate_bg_ui);
        waitUntil(() -> shadowOf(top).peekNextStartedActivity() != null);
        Intent answer = shadowOf(top).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());

        // Creating the entry screen from the captured intent hands it the payment answer, which it
        // shows and then closes.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).create().get();
        waitToast("支付失败");
        assertTrue(entry.isFinishing());
        assertEquals("1280.50", wallet().get("blance").getAsString());
    }
}

/*
 * The wallet screen loads its figures from the server, and each entry is tapped in turn. openNext
 * checks which screen it started, and the bill entry is read as a raw intent to check its web URL.
 */
package com.brivenix.worker.activities.mine.wallet;

import android.content.Intent;

import com.brivenix.worker.R;
import com.brivenix.worker.activities.home.shop.BaseWebviewAty;
import com.brivenix.worker.activities.mine.wallet.bank.AddBankListAty;
import com.brivenix.worker.activities.mine.wallet.pwd.MinePayPwdAty;
import com.dream.life.library.http.Http;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brivenix.worker.JobSupport.*;
import static com.brivenix.worker.MoneyTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The wallet overview from the server's ledger and the screens its entries open. */
@RunWith(RobolectricTestRunner.class)
public class MineWalletAtyTest {

    @Rule
    public final Server server = Server.loggedIn();

    @Test
    public void overviewAndEntries() throws Exception {
        MineWalletAty wallet = open(MineWalletAty.class);
        // The total of 1780.50 is the balance of 1280.50 plus the 500.00 deposit, which is shown
        // apart.
        waitUntil(() -> text(wallet, R.id.mine_wallet_total_requirement_tv).equals("1780.50"));
        assertEquals("1280.50", text(wallet, R.id.mine_wallet_balance_tv));
        assertEquals("（含保证金500.00元）", text(wallet, R.id.tv_bao));

        click(wallet, R.id.mine_wallet_withdrawal_layout);
        // The withdrawal screen is given the balance and shows it with 元 appended.
        assertEquals("1280.50元", text(openNext(wallet, WalletDrawalAty.class), R.id.tv_blance));
        click(wallet, R.id.mine_wallet_top_layout);
        openNext(wallet, TopUpWalletAty.class);
        click(wallet, R.id.mine_wallet_my_bank_layout);
        openNext(wallet, AddBankListAty.class);
        click(wallet, R.id.mine_wallet_my_bill_layout);
        // This entry is expected to open MinePayPwdAty.
        openNext(wallet, MinePayPwdAty.class);
        click(wallet, R.id.mine_wallet_translate_layout);
        openNext(wallet, WalletTransactionAty.class);
        click(wallet, R.id.mine_wallet_withdrawal_record_layout);
        openNext(wallet, WithDrawalRecordAty.class);
        click(wallet, R.id.rl_my_bill);
        // The intent is read by hand because the bill opens a web view, and its URL carries the
        // access token.
        Intent bill = shadowOf(wallet).getNextStartedActivity();
        assertEquals(BaseWebviewAty.class.getName(), bill.getComponent().getClassName());
        assertEquals(Http.Xian_URL + "/money/index?accessToken=" + Http.token, bill.getStringExtra("url"));
    }
}

/*
 * Robolectric test that books an 80 withdrawal straight through the API against the logged-in test
 * server, then checks that three screens show it. It checks the newest row of the transaction
 * list, the detail screen opened from that row, and the withdrawal record list, where the same
 * amount shows as 提现中. Every screen reads the data that the single blocking call wrote, so the
 * order of steps matters.
 */
package com.brivenix.worker.activities.mine.wallet;

import android.view.View;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.dream.life.library.http.Http;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brivenix.worker.JobSupport.*;
import static com.brivenix.worker.MoneyTestSupport.*;
import static org.junit.Assert.assertEquals;

/** Transactions, a transaction's detail and the withdrawal records, as the server booked them. */
@RunWith(RobolectricTestRunner.class)
public class WalletTransactionAtyTest {

    @Rule
    public final Server server = Server.loggedIn();

    @Test
    public void recordsShowWhatTheServerBooked() throws Exception {
        // The blocking call makes the withdrawal land on the server before any screen opens, so
        // each list picks it up on its first load.
        Http.http.createApi(MasterApi.class).withdrawal(Http.token, "80", "worker@example.com").toBlocking().first();
        WalletTransactionAty transactions = open(WalletTransactionAty.class);
        View newest = row(transactions, R.id.list, 4, 0);
        assertEquals("-80.00", text(newest, R.id.item_wallet_transcation_money_tv));
        assertEquals("提现", text(newest, R.id.item_wallet_transcation_name_tv));
        click(newest, R.id.item_wallet_transcat_layout);
        TransationDetalisAty detail = openNext(transactions, TransationDetalisAty.class);
        // The detail text fills in only after its own load, so the test polls for it instead of
        // reading it at once.
        waitUntil(() -> text(detail, R.id.tv_fangshi).equals("提现至支付宝 worker@example.com"));
        assertEquals("-80.00", text(detail, R.id.tv_money));

        WithDrawalRecordAty withdrawals = open(WithDrawalRecordAty.class);
        // In the record list the amount has no sign, unlike the transaction list's "-80.00".
        View pending = row(withdrawals, R.id.list, 1, 0);
        assertEquals("80.00", text(pending, R.id.item_wallet_record_money_tv));
        assertEquals("提现中", text(pending, R.id.item_wallet_record_finish));
    }
}

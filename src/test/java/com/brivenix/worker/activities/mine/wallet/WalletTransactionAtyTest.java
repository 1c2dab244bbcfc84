package com.brivenix.worker.activities.mine.wallet;

import android.content.Intent;
import android.view.View;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.stub.server.StubServer;
import com.dream.life.library.http.Http;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brivenix.worker.JobSupport.*;
import static com.brivenix.worker.MoneyTestSupport.*;
import static org.junit.Assert.assertEquals;

/** J40: transactions, a transaction's detail and the withdrawal records, as the server booked them. */
@RunWith(RobolectricTestRunner.class)
public class WalletTransactionAtyTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startLoggedIn();
        Http.http.createApi(MasterApi.class).withdrawal(Http.token, "80", "worker@example.com").toBlocking().first();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void recordsShowWhatTheServerBooked() throws Exception {
        WalletTransactionAty transactions = open(WalletTransactionAty.class, new Intent());
        View newest = row(transactions, R.id.list, 4, 0);
        assertEquals("-80.00", text(newest, R.id.item_wallet_transcation_money_tv));
        assertEquals("提现", text(newest, R.id.item_wallet_transcation_name_tv));
        click(newest, R.id.item_wallet_transcat_layout);
        TransationDetalisAty detail = openNext(transactions, TransationDetalisAty.class);
        waitUntil(() -> text(detail, R.id.tv_fangshi).equals("提现至支付宝 worker@example.com"));
        assertEquals("-80.00", text(detail, R.id.tv_money));

        WithDrawalRecordAty withdrawals = open(WithDrawalRecordAty.class, new Intent());
        View pending = row(withdrawals, R.id.list, 1, 0);
        assertEquals("80.00", text(pending, R.id.item_wallet_record_money_tv));
        assertEquals("提现中", text(pending, R.id.item_wallet_record_finish));
    }
}

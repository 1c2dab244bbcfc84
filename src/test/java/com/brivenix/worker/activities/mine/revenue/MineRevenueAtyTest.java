/*
 * Revenue screens are checked against the server after one 80 withdrawal made straight through the
 * API, which lowers only the withdrawable amount.
 */
package com.brivenix.worker.activities.mine.revenue;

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

/** Revenue overview (earned, orders, withdrawable) and its details. */
@RunWith(RobolectricTestRunner.class)
public class MineRevenueAtyTest {

    @Rule
    public final Server server = Server.loggedIn();

    @Test
    public void overviewAndDetails() throws Exception {
        Http.http.createApi(MasterApi.class).withdrawal(Http.token, "80", "worker@example.com").toBlocking().first();
        MineRevenueAty revenue = open(MineRevenueAty.class);
        // Earned stays 1280.50, while withdrawable is 1280.50 − 80 = 1200.50.
        waitUntil(() -> text(revenue, R.id.mine_my_revenue_count_tv).equals("1280.50"));
        assertEquals("3", text(revenue, R.id.mine_my_revenue_volume_tv));
        assertEquals("1200.50", text(revenue, R.id.mine_my_revenue_withdrawal_tv));

        click(revenue, R.id.mine_wallet_revenue_layout);
        WalletListRevenueAty details = openNext(revenue, WalletListRevenueAty.class);
        // The first row of the details list is the newest entry, checked for its amount sign and
        // its date.
        View newest = row(details, R.id.list, 3, 0);
        assertEquals("+480.00|2024-05-06 18:20", text(newest, R.id.item_wallet_transcation_money_tv) + "|"
                + text(newest, R.id.item_wallet_transcat_date_tv));
    }
}

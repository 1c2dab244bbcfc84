/*
 * Walks a bank card through its whole life on the logged-in test server. A short number is refused
 * with a toast, and a full one makes the screen name the bank. A phone number plus the SMS code
 * the server generated completes the binding. The list then shows the card, the detail screen
 * masks the name and phone, and unbinding behind the pay password empties the server's card list.
 */
package com.brivenix.worker.activities.mine.wallet.bank;

import android.widget.ListView;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.dream.life.library.http.Http;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.brivenix.worker.JobSupport.*;
import static com.brivenix.worker.MoneyTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Add a card in two steps, list it, see it masked and unbind it after the pay password. */
@RunWith(RobolectricTestRunner.class)
public class AddBankListAtyTest {

    /**
     * The list row is compared with the whole number, so the list shows it unmasked; only the
     * detail masks name and phone.
     */
    private static final String CARD = "6222021234567890123";
    private static final String TEL = "13800001111";

    @Rule
    public final Server server = Server.loggedIn();

    @Test
    public void addListShowAndUnbindACard() throws Exception {
        // Set up front because unbinding at the end asks for this password on the keypad.
        setPayPassword(server.get(), "123456");
        AddBankListAty list = open(AddBankListAty.class);
        click(list, R.id.mine_wallet_bank_layout);
        AddBankAty add = openNext(list, AddBankAty.class);
        type(add, R.id.et_name, "张小明");
        type(add, R.id.et_bank, "62220212345");
        click(add, R.id.mine_wallet_add_next_bgui_layout);
        // Eleven digits are rejected by the screen itself with this toast, before any bank name
        // appears.
        assertEquals("请填写正确的银行卡号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_bank, CARD);
        click(add, R.id.mine_wallet_add_next_bgui_layout);
        // The null check matters: tv_bank is looked up only after a valid number, and until then
        // findViewById may return null.
        waitUntil(() -> add.findViewById(R.id.tv_bank) != null && text(add, R.id.tv_bank).equals("中国工商银行"));

        type(add, R.id.et_tell, TEL);
        click(add, R.id.cd_get_code);
        waitUntil(() -> server.get().lastCode(TEL) != null);
        // The code is read back from the server rather than typed as a constant, so the test
        // follows whatever code was generated for TEL.
        type(add, R.id.et_code, server.get().lastCode(TEL));
        click(add, R.id.bb_ok);
        waitUntil(() -> add.findViewById(R.id.add_bank_next_success_layout) != null);
        click(add, R.id.add_bank_next_success_layout);
        assertTrue(add.isFinishing());

        AddBankListAty cards = open(AddBankListAty.class);
        assertEquals(CARD, text(row(cards, R.id.bank_list_lv, 1, 0), R.id.tv_bank_card));
        ListView lv = cards.findViewById(R.id.bank_list_lv);
        // The row is clicked through the list's item click, with a view built by the adapter for
        // position 0, which is what opens the detail screen.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        BankDetalisAty detail = openNext(cards, BankDetalisAty.class);
        // Masking as asserted: the name keeps all but its first character, so "张小明" becomes "*小明".
        // The phone keeps the first 3 and last 4 digits, so "13800001111" becomes "138****1111".
        assertEquals("*小明", text(detail, R.id.tv_name));
        assertEquals("138****1111", text(detail, R.id.tv_call));

        click(detail, R.id.btn_cancel);
        keypad(popup(), "123456");
        // Success is judged by the server's card list coming back as the JSON text "[]", not by
        // anything on screen.
        waitUntil(() -> "[]".equals(Http.http.createApi(MasterApi.class).getMyBankList(Http.token).toBlocking().first()
                .getDataJson()));
    }
}

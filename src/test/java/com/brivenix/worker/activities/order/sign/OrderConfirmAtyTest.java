/*
 * Tests the completion screen for order 2007. setUp places two photos and asks the server, through
 * the API, to send the customer's confirmation SMS. submit fills in the code, picks the service
 * receipt, chooses the fourth row of order_confirm_nlist and the completion photos, then presses
 * submit. With the server's code the order reaches state 4 with verify_type "3" and two photos.
 * "000000" is refused and the state stays 3. A stopped server gives an upload failure and frees
 * the screen.
 */
package com.brivenix.worker.activities.order.sign;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.dream.life.library.http.Http;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static com.brivenix.worker.JobSupport.*;
import static com.brivenix.worker.OrdersTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Completion with the customer's code and photos moves the order to payment; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmAtyTest {

    @Rule
    public final Server server = Server.loggedIn();

    @Before
    public void setUp() throws Exception {
        placePhotos(2);
        // The query names the token and the waybill; setUp fails if the server refuses, so no test
        // runs without a code for the customer.
        Map<String, Object> query = new HashMap<>();
        query.put("accessToken", Http.token);
        query.put("waybill_id", "2007");
        assertTrue(Http.http.createApi(MasterApi.class).getConfirmSms(query).toBlocking().first().isSuccess());
    }

    /** Fills in the code, the receipt, "无需核销" and the completion photos, and submits. */
    private OrderConfirmAty submit(String code) {
        OrderConfirmAty screen = open(OrderConfirmAty.class, "grab_order_key", "2007");
        ((EditText) screen.findViewById(R.id.order_confirm_code_edit)).setText(code);
        click(screen.findViewById(R.id.order_confirm_service_receipt_img));
        // Child 3 is the fourth option; after choosing it, the test expects verify_type "3" on the
        // server.
        click(((ListView) screen.findViewById(R.id.order_confirm_nlist)).getChildAt(3));
        // The first cell of the completion grid picks both placed photos, which gives pic_wg its
        // two entries.
        click(((RecyclerView) screen.findViewById(R.id.order_confirm_yes_recycle)).getChildAt(0));
        click(screen.findViewById(R.id.order_confirm_bgui));
        return screen;
    }

    @Test
    public void completionWithCustomersCodeAwaitsPayment() throws Exception {
        // The customer's phone is the one the code from setUp went to, so this is the correct
        // code.
        OrderConfirmAty screen = submit(server.get().lastCode("13800001007"));
        waitToast("提交成功");
        assertTrue(screen.isFinishing());
        JSONObject order = order("2007");
        assertEquals(4, order.getInt("status"));
        assertEquals("3", order.getString("verify_type"));
        assertEquals(2, order.getString("pic_wg").split(",").length);
    }

    @Test
    public void wrongCustomerCodeIsRefused() throws Exception {
        submit("000000");
        waitToast("验证码错误");
        // The refusal leaves the order in state 3, where it was before.
        assertEquals(3, state("2007"));
    }

    @Test
    public void failedUploadIsReportedAndFreesTheScreen() throws Exception {
        // The server stops before the screen opens; the expected toast is the upload failure, so
        // the code passed to submit does not matter.
        server.get().stop();
        OrderConfirmAty screen = submit("123456");
        waitToast("上传失败");
        assertFalse(loading(screen.findViewById(R.id.tipLayout)));
    }
}

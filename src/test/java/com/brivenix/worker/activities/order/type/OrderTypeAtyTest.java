/*
 * Tests for the order-state list screen and the order details screen, run against the Server rule
 * with a signed-in session. Each test opens an activity with an "order_pos" extra such as "#0" or
 * "#3", which picks the state. The test then waits for the asynchronous load to fill the views
 * before it checks their texts, their visibility and the extras of the next started activity. The
 * lastStep helper gives the closing-state test one shared path to open the details of an order and
 * read its final step label.
 */
package com.brivenix.worker.activities.order.type;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brivenix.worker.R;
import com.brivenix.worker.activities.order.book.OrderCustomerAty;
import com.brivenix.worker.activities.order.sign.OrderConfirmAty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brivenix.worker.JobSupport.*;
import static com.brivenix.worker.OrdersTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A state's list with that state's actions; an order's details; resending the customer's code. */
@RunWith(RobolectricTestRunner.class)
public class OrderTypeAtyTest {

    /**
     * The rule's server begins with a logged-in user, and the last test reads back through
     * server.get() what that server recorded.
     */
    @Rule
    public final Server server = Server.loggedIn();

    @Test
    public void bookingListOffersAppointmentOnlyForArrivedGoods() throws Exception {
        // The rows appear only after the list's request completes, so the test polls for the
        // expected two children instead of asserting at once.
        OrderTypeAty list = open(OrderTypeAty.class, "order_pos", "#0");
        ListView rows = list.findViewById(R.id.list);
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("待预约", text(list, R.id.toolbar_title));
        View arrived = rows.getChildAt(0);
        assertEquals("2001", text(arrived, R.id.item_order_type_no_tv));
        assertEquals("是否到货:已到货", text(arrived, R.id.item_order_status_tv));
        assertEquals("是否到货:未到货", text(rows.getChildAt(1), R.id.item_order_status_tv));
        // Only the arrived row keeps its booking button; on the row whose goods have not arrived
        // it is GONE.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.item_order_type_clent_bgui).getVisibility());

        // The button on row 2001 carries that row's order number and customer phone into
        // OrderCustomerAty as the two extras checked below.
        click(arrived.findViewById(R.id.item_order_type_clent_bgui));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderCustomerAty.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("grab_order_key"));
        assertEquals("13800001001", next.getStringExtra("grab_phone_key"));
    }

    @Test
    public void detailsShowTheOrderAndLeadToCompletion() throws Exception {
        // Details need both the state and the order key; the test waits on the customer name
        // because every field fills in only after the fetch.
        OrderDetalisAty details = open(OrderDetalisAty.class, "order_pos", "#3", "grab_order_key", "2007");
        waitUntil(() -> "吴女士".equals(text(details, R.id.detalis_order_detalis_type_username_tv)));
        assertEquals("待确认完工", text(details, R.id.one_order_detalis_status_tv));
        assertEquals("¥210.00", text(details, R.id.one_order_detalis_hire_money_tv));
        // In state "#3" the sign layout is shown and the finish layout is hidden, which is what
        // places the completion button on screen.
        assertEquals(View.VISIBLE, details.findViewById(R.id.pend_order_detalis_sign_layout).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.pend_order_detalis_finish_layout).getVisibility());

        click(details.findViewById(R.id.order_type_wg_yes_layout));
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(OrderConfirmAty.class.getName(), next.getComponent().getClassName());
        assertEquals("2007", next.getStringExtra("grab_order_key"));
    }

    @Test
    public void resendsTheCustomersCompletionCode() throws Exception {
        // The "#3" list holds one order, and its agree button asks the server to send the customer
        // a code. The test waits for the success toast, then checks that the server stored a code
        // for that customer's phone.
        OrderTypeAty list = open(OrderTypeAty.class, "order_pos", "#3");
        ListView rows = list.findViewById(R.id.list);
        waitUntil(() -> rows.getChildCount() == 1);
        click(rows.getChildAt(0).findViewById(R.id.item_order_type_agree_tv));
        waitToast("短信发送成功");
        assertNotNull(server.get().lastCode("13800001007"));
    }

    /** The label of the last step row on the details of an order in a closing state, which row shows. */
    private static String lastStep(String state, String id) throws Exception {
        OrderDetalisAty details = open(OrderDetalisAty.class, "order_pos", state, "grab_order_key", id);
        // Waiting until the shown id equals the requested one makes sure this order's details have
        // loaded, and not an earlier screen's.
        waitUntil(() -> id.equals(text(details, R.id.one_order_detalis_id_tv)));
        // The success layout must be visible for a closing state, or the label returned next would
        // come from a hidden row.
        assertEquals(View.VISIBLE, details.findViewById(R.id.order_detalis_success_layout).getVisibility());
        return text(details, R.id.pend_order_detalis_type_jiaoyi_tv);
    }

    @Test
    public void closingStatesLabelTheirLastStep() throws Exception {
        // Each closing state is paired with its own order (#5 with 2009, #6 with 2010, #8 with
        // 2012), and each shows a different final label.
        assertEquals("结算时间", lastStep("#5", "2009"));
        assertEquals("退款时间", lastStep("#6", "2010"));
        assertEquals("交易关闭", lastStep("#8", "2012"));
    }
}

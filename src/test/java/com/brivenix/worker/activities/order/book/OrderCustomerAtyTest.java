/*
 * Tests the appointment screen for order 2001, opened with the customer's phone as an extra. One
 * test confirms the date picker's time and submits, which sets the order's state to 1. The other
 * switches to an appointment exception, where submitting without a reason is refused with a toast.
 * With a reason the submit succeeds but leaves the state at 0.
 */
package com.brivenix.worker.activities.order.book;

import android.widget.EditText;

import com.brivenix.worker.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.brivenix.worker.JobSupport.*;
import static com.brivenix.worker.OrdersTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An appointment (time from the picker) moves the order to pick-up; an appointment exception needs a reason. */
@RunWith(RobolectricTestRunner.class)
public class OrderCustomerAtyTest {

    @Rule
    public final Server server = Server.loggedIn();

    @Test
    public void appointmentWithPickedTimeMovesOrderOn() throws Exception {
        OrderCustomerAty screen = open(OrderCustomerAty.class, "grab_order_key", "2001", "grab_phone_key", "13800001001");
        // The first press opens the date dialog; confirming it sets the time, and the second press
        // submits.
        click(screen.findViewById(R.id.order_detalis_next_customer_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.date_picker_confirm));
        click(screen.findViewById(R.id.order_detalis_next_customer_layout));

        waitToast("预约成功");
        assertTrue(screen.isFinishing());
        // The server's state for the order goes from 0 to 1 after a normal appointment.
        assertEquals(1, state("2001"));
    }

    @Test
    public void exceptionNeedsReasonAndKeepsOrderToBook() throws Exception {
        OrderCustomerAty screen = open(OrderCustomerAty.class, "grab_order_key", "2001", "grab_phone_key", "13800001001");
        // Exception mode makes the same submit button require the text in
        // order_detalis_cust_book_edit.
        click(screen.findViewById(R.id.order_detalis_excep_layout));
        click(screen.findViewById(R.id.order_detalis_next_customer_layout));
        waitToast("请填写预约异常原因");

        ((EditText) screen.findViewById(R.id.order_detalis_cust_book_edit)).setText("顾客电话无人接听");
        click(screen.findViewById(R.id.order_detalis_next_customer_layout));
        waitToast("预约成功");
        // The toast is the same as for a normal appointment, but the order stays in state 0 for
        // booking.
        assertEquals(0, state("2001"));
    }
}

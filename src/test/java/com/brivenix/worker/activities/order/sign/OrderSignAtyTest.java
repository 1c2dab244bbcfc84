/*
 * Tests the sign-in screen. openLocated opens it for an order and waits until its private distance
 * field, read by reflection, is above zero. Order 2005, near the customer and with two photos,
 * reaches status 3 with qd_status "1" and two photos, and the server issues a code to the
 * customer's phone. Order 2006, far away, gets qd_status "0". Order 2003 is refused because it is
 * not waiting for sign-in. Removing a previewed photo shrinks the grid, and a stopped server is
 * reported as an upload failure.
 */
package com.brivenix.worker.activities.order.sign;

import android.support.v7.widget.RecyclerView;

import com.brivenix.worker.R;
import com.brivenix.worker.adapter.ChoosePicAdapter;
import com.brivenix.worker.base.ImageGridAty;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static com.brivenix.worker.JobSupport.*;
import static com.brivenix.worker.OrdersTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Sign-in on arrival with photos; within 500 m of the customer counts as on site; only orders waiting for it. */
@RunWith(RobolectricTestRunner.class)
public class OrderSignAtyTest {

    @Rule
    public final Server server = Server.loggedIn();

    private OrderSignAty openLocated(String id) throws Exception {
        OrderSignAty screen = open(OrderSignAty.class, "grab_order_key", id);
        // Waiting for a distance above zero means the screen has measured one, so the near and far
        // tests are judged on a real distance rather than an unset one.
        waitUntil(() -> ReflectionHelpers.<Float>getField(screen, "distance") > 0);
        return screen;
    }

    @Test
    public void signInNearCustomerWithPhotos() throws Exception {
        placePhotos(2);
        OrderSignAty screen = openLocated("2005");
        RecyclerView photos = screen.findViewById(R.id.store_homepage_recycle);
        click(photos.getChildAt(0));
        // Child 0 picks both placed photos into the grid.
        assertEquals(2, ((ChoosePicAdapter) photos.getAdapter()).getdata().size());
        click(screen.findViewById(R.id.door_sign_in_bgui));

        waitToast("上门签到成功");
        JSONObject order = order("2005");
        assertEquals(3, order.getInt("status"));
        assertEquals("1", order.getString("qd_status"));
        assertEquals(2, order.getString("qd_pic").split(",").length);
        // A successful sign-in leaves a server-generated code for the customer's phone.
        assertNotNull(server.get().lastCode("13800001005"));
    }

    @Test
    public void farFromCustomerIsNotOnSite() throws Exception {
        // No photos are placed for the far order; sign-in still succeeds and only qd_status
        // differs.
        OrderSignAty screen = openLocated("2006");
        click(screen.findViewById(R.id.door_sign_in_bgui));
        waitToast("上门签到成功");
        assertEquals("0", order("2006").getString("qd_status"));
    }

    @Test
    public void orderNotWaitingForSignInIsRefused() throws Exception {
        OrderSignAty screen = openLocated("2003");
        click(screen.findViewById(R.id.door_sign_in_bgui));
        waitToast("订单状态已变更，请刷新后再试");
        // The refused order keeps state 1, waiting for pick-up.
        assertEquals(1, state("2003"));
    }

    @Test
    public void removingAPreviewedPhotoUpdatesTheGrid() throws Exception {
        placePhotos(2);
        OrderSignAty screen = openLocated("2005");
        RecyclerView photos = screen.findViewById(R.id.store_homepage_recycle);
        click(photos.getChildAt(0));
        // With two photos picked, child 1 is a photo, and clicking it opens the ImageGridAty
        // preview.
        click(photos.getChildAt(1));
        ImageGridAty preview = openNext(screen, ImageGridAty.class);
        // right_btn in the preview removes the shown photo, and the sign-in grid's adapter drops
        // from 2 to 1.
        click(preview.findViewById(R.id.right_btn));
        assertEquals(1, ((ChoosePicAdapter) photos.getAdapter()).getdata().size());
    }

    @Test
    public void failedPhotoUploadIsReported() throws Exception {
        placePhotos(2);
        OrderSignAty screen = openLocated("2005");
        click(((RecyclerView) screen.findViewById(R.id.store_homepage_recycle)).getChildAt(0));
        // The server stops after the photos are picked, so only the upload at submit fails.
        server.get().stop();
        click(screen.findViewById(R.id.door_sign_in_bgui));
        waitToast("上传失败");
    }
}

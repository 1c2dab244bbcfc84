/*
 * Tests the pick-up screen for orders 2003 and 2004. The screen holds one page per mode (normal,
 * exception, not picked up), switched by the pick_up_*_layout tabs, and each page has its own
 * photo grid and submit button. Helpers find the one visible page, add goods photos from the three
 * placed in setUp, grant the last permission request, and submit expecting an upload failure. The
 * tests cover successful submits and the fields each mode requires, permission results reaching
 * the page that asked, recreation, failed uploads, and resending after a refused token.
 */
package com.brivenix.worker.activities.order.goods;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brivenix.worker.R;
import com.brivenix.worker.adapter.ChoosePicAdapter;
import com.dream.life.library.http.Http;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.brivenix.worker.JobSupport.*;
import static com.brivenix.worker.OrdersTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking up the goods, normally, with an exception or not picked up, moves the order on to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderGoodsAtyTest {

    @Rule
    public final Server server = Server.loggedIn();

    @Before
    public void setUp() throws Exception {
        // Later assertions count three goods photos, because the picker returns the photos placed
        // here.
        placePhotos(3);
    }

    /** The page of the tab on screen, the only one shown. */
    private static View page(OrderGoodsAty screen) {
        // Checks every fragment, failing on a second visible one, so a page shown twice after
        // recreation is caught.
        View shown = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertNull("two pages shown", shown);
                shown = fragment.getView();
            }
        }
        // Fails when no page is visible, for example before the fragments are attached.
        assertNotNull("no page shown", shown);
        return shown;
    }

    private static void addGoodsPhotos(View page) {
        // Child 0 of the grid is the cell that starts picking; with storage allowed, this fills
        // the grid with the placed photos.
        click(((RecyclerView) page.findViewById(R.id.store_homepage_recycle)).getChildAt(0));
    }

    private static int goodsPhotos(View page) {
        // Counts the photos held by the page's adapter, not the grid's children, so the add cell
        // is not counted.
        return ((ChoosePicAdapter) ((RecyclerView) page.findViewById(R.id.store_homepage_recycle)).getAdapter()).getdata().size();
    }

    /** The user grants the permission the screen asked for last. */
    private static void grantAsked(OrderGoodsAty screen) {
        // Only the most recent request is answered, so call this right after the action that asked
        // for the permission.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // The permission is granted on the application as well, so any later permission check by
        // the screen also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The result is delivered by hand with one granted entry, as the system would deliver it,
        // and then idle lets the follow-up work run before the caller checks.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
    }

    /** Submits the page and waits for the report of its failed upload, which leaves the page free. */
    private static void submitFailsToUpload(View page) throws Exception {
        // Clears old toasts so the wait needs a new 上传失败 from this submit, not one left from an
        // earlier page.
        ShadowToast.reset();
        click(page.findViewById(R.id.personal_specityfy_next_bgui));
        waitToast("上传失败");
        // After the failure the loading view must be off, so the page can be submitted again.
        assertFalse(loading(page.findViewById(R.id.tipLayout)));
    }

    @Test
    public void normalPickUpSendsReceiptAndGoodsPhotos() throws Exception {
        OrderGoodsAty screen = open(OrderGoodsAty.class, "grab_order_key", "2003");
        // Submitting an empty normal page asks for the receipt photo first.
        click(page(screen).findViewById(R.id.personal_specityfy_next_bgui));
        waitToast("请上传物流签收单照片");
        click(page(screen).findViewById(R.id.fragment_order_normal_img));
        addGoodsPhotos(page(screen));
        click(page(screen).findViewById(R.id.personal_specityfy_next_bgui));

        waitToast("提货签收成功");
        assertTrue(screen.isFinishing());
        JSONObject order = order("2003");
        assertEquals(2, order.getInt("status"));
        // th_type is "0" for a normal pick-up and "2" for not picked up.
        assertEquals("0", order.getString("th_type"));
        assertEquals(3, order.getString("th_pic").split(",").length);
    }

    @Test
    public void exceptionPickUpNeedsItsRemark() throws Exception {
        OrderGoodsAty screen = open(OrderGoodsAty.class, "grab_order_key", "2004");
        click(screen.findViewById(R.id.pick_up_exception_layout));
        click(page(screen).findViewById(R.id.order_exception_good_img));
        addGoodsPhotos(page(screen));
        click(page(screen).findViewById(R.id.personal_specityfy_next_bgui));
        // The remark is checked after the receipt and goods photos are already present.
        waitToast("请输入提货签收的异常说明");
        ((EditText) page(screen).findViewById(R.id.order_exception_edit_miao)).setText("外包装破损");
        click(page(screen).findViewById(R.id.personal_specityfy_next_bgui));

        waitToast("异常签收成功");
        assertEquals("外包装破损", order("2004").getString("th_remark"));
    }

    @Test
    public void notPickedUpNeedsExplanationAndPhotos() throws Exception {
        OrderGoodsAty screen = open(OrderGoodsAty.class, "grab_order_key", "2003");
        click(screen.findViewById(R.id.pick_up_no_layout));
        ((EditText) page(screen).findViewById(R.id.order_not_goods_edit)).setText("顾客已自行提货");
        click(page(screen).findViewById(R.id.personal_specityfy_next_bgui));
        // With only the explanation filled in, the missing goods photos are reported.
        waitToast("请上传货品图片");
        addGoodsPhotos(page(screen));
        click(page(screen).findViewById(R.id.personal_specityfy_next_bgui));

        waitToast("异常签收成功");
        JSONObject order = order("2003");
        assertEquals(2, order.getInt("status"));
        assertEquals("2", order.getString("th_type"));
    }

    @Test
    public void grantingStorageOpensThePickerOfThePageThatAsked() throws Exception {
        // Storage is denied first, so the next photo pick must ask for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OrderGoodsAty screen = open(OrderGoodsAty.class, "grab_order_key", "2003");
        addGoodsPhotos(page(screen));
        grantAsked(screen);
        // The three photos land on the page that asked; the second round does the same from the
        // not-picked-up tab on a fresh screen.
        assertEquals(3, goodsPhotos(page(screen)));

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen = open(OrderGoodsAty.class, "grab_order_key", "2003");
        click(screen.findViewById(R.id.pick_up_no_layout));
        addGoodsPhotos(page(screen));
        grantAsked(screen);
        assertEquals(3, goodsPhotos(page(screen)));
    }

    @Test
    public void recreatedScreenShowsEachPageOnceOnItsTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderGoodsAty.class).putExtra("grab_order_key", "2003");
        // setup() takes the screen through create, start and resume before the tab is chosen.
        ActivityController<OrderGoodsAty> controller = Robolectric.buildActivity(OrderGoodsAty.class, intent).setup();
        click(controller.get().findViewById(R.id.pick_up_no_layout));
        // Recreation must bring back the not-picked-up tab without adding fragments a second time.
        OrderGoodsAty screen = controller.recreate().get();
        idle();
        // Three children: one page for each tab, not six.
        assertEquals(3, ((ViewGroup) screen.findViewById(R.id.pick_up_goods_layout)).getChildCount());
        assertNotNull(page(screen).findViewById(R.id.order_not_goods_edit));

        click(screen.findViewById(R.id.pick_up_exception_layout));
        // The exception tab still switches pages after recreation.
        assertNotNull(page(screen).findViewById(R.id.order_exception_edit_miao));
    }

    @Test
    public void failedUploadsAreReported() throws Exception {
        OrderGoodsAty screen = open(OrderGoodsAty.class, "grab_order_key", "2003");
        addGoodsPhotos(page(screen));
        click(screen.findViewById(R.id.pick_up_exception_layout));
        addGoodsPhotos(page(screen));
        ((EditText) page(screen).findViewById(R.id.order_exception_edit_miao)).setText("外包装破损");
        click(screen.findViewById(R.id.pick_up_no_layout));
        addGoodsPhotos(page(screen));
        ((EditText) page(screen).findViewById(R.id.order_not_goods_edit)).setText("顾客已自行提货");
        // two goods photos leave the pictures folder before the submit; the one left is each receipt
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Deleting photo1 and photo2 breaks the goods photos already added on each page; the
        // receipts picked next take the one file that is left.
        assertTrue(new File(pictures, "photo1.jpg").delete() && new File(pictures, "photo2.jpg").delete());
        click(screen.findViewById(R.id.pick_up_normal_layout));
        click(page(screen).findViewById(R.id.fragment_order_normal_img));
        submitFailsToUpload(page(screen));
        click(screen.findViewById(R.id.pick_up_exception_layout));
        click(page(screen).findViewById(R.id.order_exception_good_img));
        submitFailsToUpload(page(screen));

        // From here the server is down, so all three pages are submitted once more, and each must
        // report the failure and free itself.
        server.get().stop();
        submitFailsToUpload(page(screen));
        click(screen.findViewById(R.id.pick_up_normal_layout));
        submitFailsToUpload(page(screen));
        click(screen.findViewById(R.id.pick_up_no_layout));
        submitFailsToUpload(page(screen));
    }

    @Test
    public void refusedSubmissionFreesThePageAndIsSentAgainWithItsOwnPhotos() throws Exception {
        String token = Http.token;
        // An invalid token makes the server refuse the submit with the login-expired message.
        Http.token = "expired";
        OrderGoodsAty screen = open(OrderGoodsAty.class, "grab_order_key", "2003");
        click(screen.findViewById(R.id.pick_up_exception_layout));
        click(page(screen).findViewById(R.id.order_exception_good_img));
        addGoodsPhotos(page(screen));
        ((EditText) page(screen).findViewById(R.id.order_exception_edit_miao)).setText("外包装破损");
        click(page(screen).findViewById(R.id.personal_specityfy_next_bgui));
        waitToast("登录已失效，请重新登录");
        // A refused submit frees the page in the same way a failed upload does.
        assertFalse(loading(page(screen).findViewById(R.id.tipLayout)));

        ShadowToast.reset();
        click(screen.findViewById(R.id.pick_up_no_layout));
        ((EditText) page(screen).findViewById(R.id.order_not_goods_edit)).setText("顾客已自行提货");
        // Photos are added on the not-picked-up page too, so both pages hold pending photos.
        addGoodsPhotos(page(screen));
        click(page(screen).findViewById(R.id.personal_specityfy_next_bgui));
        waitToast("登录已失效，请重新登录");
        assertFalse(loading(page(screen).findViewById(R.id.tipLayout)));

        Http.token = token;
        click(page(screen).findViewById(R.id.personal_specityfy_next_bgui));
        waitToast("异常签收成功");
        // Three entries: only this page's goods photos are sent, not the receipt and photos of the
        // exception page.
        assertEquals(3, order("2003").getString("th_pic").split(",").length);
    }
}

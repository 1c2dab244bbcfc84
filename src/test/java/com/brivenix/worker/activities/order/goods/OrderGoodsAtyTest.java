package com.brivenix.worker.activities.order.goods;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.brivenix.worker.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brivenix.worker.JobSupport.*;
import static com.brivenix.worker.OrdersTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J17: picking up the goods, normally, with an exception or not picked up, moves the order on to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderGoodsAtyTest {

    @Rule
    public final Server server = Server.loggedIn();

    @Before
    public void setUp() throws Exception {
        placePhotos(3);
    }

    /** The page of the tab on screen. */
    private static View page(OrderGoodsAty screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    private static void addGoodsPhotos(View page) {
        click(((RecyclerView) page.findViewById(R.id.store_homepage_recycle)).getChildAt(0));
    }

    @Test
    public void normalPickUpSendsReceiptAndGoodsPhotos() throws Exception {
        OrderGoodsAty screen = open(OrderGoodsAty.class, "grab_order_key", "2003");
        click(page(screen).findViewById(R.id.personal_specityfy_next_bgui));
        waitToast("请上传物流签收单照片");
        click(page(screen).findViewById(R.id.fragment_order_normal_img));
        addGoodsPhotos(page(screen));
        click(page(screen).findViewById(R.id.personal_specityfy_next_bgui));

        waitToast("提货签收成功");
        assertTrue(screen.isFinishing());
        JSONObject order = order("2003");
        assertEquals(2, order.getInt("status"));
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
        waitToast("请上传货品图片");
        addGoodsPhotos(page(screen));
        click(page(screen).findViewById(R.id.personal_specityfy_next_bgui));

        waitToast("异常签收成功");
        JSONObject order = order("2003");
        assertEquals(2, order.getInt("status"));
        assertEquals("2", order.getString("th_type"));
    }
}

/*
 * Checks the Orders tab, opened as MainActivity with "index" "1". Its grid shows a count for each
 * order state in parentheses, from seeded orders. Clicking the pick-up cell opens OrderTypeAty
 * with those orders. Skipping one order's pick-up moves one count from 待提货 to 待签到 and closes the
 * list. A second test opens search from the toolbar button.
 */
package com.brivenix.worker.activities.order;

import android.widget.GridView;
import android.widget.ListView;

import com.brivenix.worker.MainActivity;
import com.brivenix.worker.R;
import com.brivenix.worker.activities.order.type.OrderTypeAty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brivenix.worker.JobSupport.*;
import static com.brivenix.worker.OrdersTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Orders tab counts the orders of each state and follows their moves (a skipped pick-up too); search opens. */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    @Rule
    public final Server server = Server.loggedIn();

    /**
     * Reads a cell through getChildAt, so the position must be a cell currently laid out in the
     * grid.
     */
    private static String cell(GridView grid, int position) {
        return text(grid.getChildAt(position), R.id.item_mine_tv);
    }

    @Test
    public void countsFollowTheOrdersMovingOn() throws Exception {
        MainActivity main = open(MainActivity.class, "index", "1");
        GridView grid = main.findViewById(R.id.order_fg_grid_view);
        // Counts arrive with the server load, so the test waits on one cell first; the other cells
        // are filled by the same load.
        waitUntil(() -> "待提货(2)".equals(cell(grid, 1)));
        assertEquals("待预约(2)", cell(grid, 0));
        assertEquals("待签到(2)", cell(grid, 2));
        assertEquals("已关闭(1)", cell(grid, 8));

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        OrderTypeAty list = openNext(main, OrderTypeAty.class);
        ListView rows = list.findViewById(R.id.list);
        waitUntil(() -> rows.getChildCount() == 2);
        // Skipping pick-up on the first order changes two cells: 待提货(2) becomes 待提货(1) and 待签到(2)
        // becomes 待签到(3).
        click(rows.getChildAt(0).findViewById(R.id.item_order_tiao_ll));

        waitUntil(() -> "待提货(1)".equals(cell(grid, 1)));
        assertEquals("待签到(3)", cell(grid, 2));
        // The list screen finishes after the move, and the tab's grid refreshes on its own.
        assertTrue(list.isFinishing());
    }

    @Test
    public void searchButtonOpensSearch() throws Exception {
        MainActivity main = open(MainActivity.class, "index", "1");
        click(main.findViewById(R.id.home_right_btn));
        assertEquals("搜索订单", text(openNext(main, OrderSerachAty.class), R.id.toolbar_title));
    }
}

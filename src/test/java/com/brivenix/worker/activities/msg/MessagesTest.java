/*
 * Checks the Messages tab, opened as MainActivity with "index" "2", and the message screens
 * against the logged-in test server. The loaded helper waits until a screen's list holds an exact
 * number of rows and returns that list, so every assertion after it reads loaded rows. The first
 * test checks the category rows and which screen, with which "type" extra, each one opens. The
 * second test confirms one message, checks that only that row hides its confirm area, then opens
 * the two other message lists.
 */
package com.brivenix.worker.activities.msg;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brivenix.worker.JobSupport;
import com.brivenix.worker.JobSupport.Server;
import com.brivenix.worker.MainActivity;
import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brivenix.worker.JobSupport.row;
import static com.brivenix.worker.JobSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Messages tab's categories, a category's messages and 确认回复. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Rule
    public final Server server = Server.loggedIn();

    /**
     * Polls until the adapter exists and holds exactly rows items; an empty list or any other
     * count keeps it waiting.
     */
    private static ListView loaded(BaseActivity activity, int rows) throws Exception {
        ListView list = activity.findViewById(R.id.list);
        JobSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        assertEquals(rows, list.getAdapter().getCount());
        return list;
    }

    @Test
    public void messagesTabListsCategoriesAndOpensThem() throws Exception {
        MainActivity main = JobSupport.open(MainActivity.class, "index", "2");
        ListView list = loaded(main, 3);
        // Row 1 is the order category, showing the seeded message text under its title.
        assertEquals("订单消息", text(row(list, 1), R.id.item_msg_type_title_tv));
        assertEquals("客户李女士发布了衣柜安装订单（成都市武侯区），请尽快报价。", text(row(list, 1), R.id.item_msg_type_title_content));

        row(list, 0).findViewById(R.id.item_msg_frag_layout).performClick();
        // Each getNextStartedActivity call takes the oldest started intent, so reading right after
        // each click pairs row 0 with NewOrderAty and type "1", and row 1 with MsgCenterAty and
        // type "2".
        Intent system = shadowOf(main).getNextStartedActivity();
        assertEquals(NewOrderAty.class.getName(), system.getComponent().getClassName());
        assertEquals("1", system.getStringExtra("type"));
        row(list, 1).findViewById(R.id.item_msg_frag_layout).performClick();
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(MsgCenterAty.class.getName(), order.getComponent().getClassName());
        assertEquals("2", order.getStringExtra("type"));
    }

    @Test
    public void confirmMarksTheMessageRead() throws Exception {
        MsgCenterAty center = JobSupport.open(MsgCenterAty.class, "type", "2");
        ListView list = loaded(center, 2);
        assertEquals("新订单待报价", text(row(list, 0), R.id.item_msg_center_title));
        row(list, 0).findViewById(R.id.item_ok_apply_ll).performClick();
        // The count must still be 2: confirming keeps the message in the list and only hides its
        // confirm area.
        JobSupport.waitUntil(() -> list.getAdapter().getCount() == 2
                && row(list, 0).findViewById(R.id.item_ok_apply_ll).getVisibility() == View.GONE);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.item_ok_apply_ll).getVisibility());
        // The second row keeps its confirm area, so a confirm acts on one message only.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.item_ok_apply_ll).getVisibility());

        // the read-only copies of the list open too; their rows show no confirm area
        ListView system = loaded(JobSupport.open(NewOrderAty.class, "type", "1"), 2);
        assertEquals(View.GONE, row(system, 0).findViewById(R.id.item_ok_apply_ll).getVisibility());
        // MsgOtherCenterAty with type "3" is only checked to load its 2 rows.
        loaded(JobSupport.open(MsgOtherCenterAty.class, "type", "3"), 2);
    }
}

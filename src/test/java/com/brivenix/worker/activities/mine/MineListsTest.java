/*
 * Opens the evaluation, refund and complaint screens from positions 4, 5 and 6 of the Mine grid,
 * through JobSupport.openFromMineGrid. Each list is checked for a first page of 10 rows and for
 * the text in its first row. Clicking the first evaluation row starts CommentDetalisAty; the test
 * builds that screen from the started intent and expects 3 entries in its list.
 */
package com.brivenix.worker.activities.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.brivenix.worker.JobSupport;
import com.brivenix.worker.JobSupport.Server;
import com.brivenix.worker.R;
import com.brivenix.worker.activities.mine.evamanger.CommentDetalisAty;
import com.brivenix.worker.activities.mine.evamanger.MineEvaluManagerAty;
import com.brivenix.worker.activities.mine.refound.MineComplaintAty;
import com.brivenix.worker.activities.mine.refound.MineRoundManagerAty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** From the Mine tab's grid: evaluations (and a comment's details), refunds and complaints show the rows their code fills. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {
    @Rule
    public final Server server = Server.loggedIn();

    /**
     * text is a view id inside the row, not a string. The count check comes first, so a missing or
     * short page fails here before the row is read.
     */
    private static String firstRow(Activity screen, int text) {
        ListView list = screen.findViewById(R.id.list);
        assertEquals(10, list.getAdapter().getCount());
        return JobSupport.text(JobSupport.row(list, 0), text);
    }

    @Test
    public void listsShowTheirRows() throws Exception {
        MineEvaluManagerAty evalu = JobSupport.openFromMineGrid(4, MineEvaluManagerAty.class);
        assertEquals("时****0", firstRow(evalu, R.id.item_mine_evalu_name));
        ListView list = evalu.findViewById(R.id.list);
        JobSupport.click(JobSupport.row(list, 0), R.id.item_mine_evalu_layout);
        Intent next = shadowOf(evalu).getNextStartedActivity();
        // The screen is built from the intent the row click started, so whatever extras the row
        // put on it reach the details screen as they would in the app.
        CommentDetalisAty comment = Robolectric.buildActivity(CommentDetalisAty.class, next).setup().get();
        assertEquals(3, ((ListView) comment.findViewById(R.id.comment_detalis_listview)).getAdapter().getCount());

        assertEquals("送货到家0", firstRow(JobSupport.openFromMineGrid(5, MineRoundManagerAty.class),
                R.id.item_mine_found_manager_tv));
        MineComplaintAty complaint = JobSupport.openFromMineGrid(6, MineComplaintAty.class);
        assertEquals("送货到家0", firstRow(complaint, R.id.item_mine_found_manager_tv));
        // Only the complaint screen is checked for its right-hand title button.
        assertEquals("客服", JobSupport.text(complaint, R.id.right_btn));
    }
}

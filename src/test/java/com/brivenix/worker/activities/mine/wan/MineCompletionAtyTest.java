package com.brivenix.worker.activities.mine.wan;

import android.support.v7.widget.RecyclerView;

import com.brivenix.worker.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brivenix.worker.JobSupport.*;
import static com.brivenix.worker.OrdersTestSupport.*;
import static org.junit.Assert.assertEquals;

/** The completion album, from the Mine tab's grid, shows its first 20 days, pulling up loads the next page once, pulling down the first again. */
@RunWith(RobolectricTestRunner.class)
public class MineCompletionAtyTest {

    @Rule
    public final Server server = Server.loggedIn();

    @Test
    public void pullingUpLoadsTheNextDays() throws Exception {
        MineCompletionAty album = openFromMineGrid(3, MineCompletionAty.class);
        RecyclerView grid = album.findViewById(R.id.mine_completion_recycle);
        // the seeded album: 21 days with 1, 2, 3, 1, ... photos; a row per day and per photo
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 20 + 39);

        pullUp(album.findViewById(R.id.refresh_layout), grid);
        waitUntil(() -> grid.getAdapter().getItemCount() == 21 + 42);
        assertEquals(42, ((ClassifyDetailAdapter) grid.getAdapter()).getPathData().size());

        // pulling down loads the first page again in place of both
        album.onRefreshListener.onPullDownToRefresh();
        waitUntil(() -> grid.getAdapter().getItemCount() == 20 + 39);
    }
}

/*
 * Launches the credit and points screens directly, with the extras MineFragment hands on, and
 * checks that each shows its value in tv_fen followed by "分". The score goes in as the text "5.0",
 * and the points go in as the int 120.
 */
package com.brivenix.worker.activities.mine;

import android.content.Intent;

import com.brivenix.worker.JobSupport;
import com.brivenix.worker.R;
import com.brivenix.worker.activities.mine.credit.MineCreditAty;
import com.brivenix.worker.activities.mine.credit.MineIntegalAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Credit score and points, as MineFragment hands them on ("score" text, "points" int). */
@RunWith(RobolectricTestRunner.class)
public class MineCreditTest {

    @Test
    public void showsScoreAndPoints() {
        Intent credit = new Intent(RuntimeEnvironment.getApplication(), MineCreditAty.class).putExtra("score", "5.0");
        MineCreditAty creditAty = Robolectric.buildActivity(MineCreditAty.class, credit).setup().get();
        assertEquals("5.0分", JobSupport.text(creditAty, R.id.tv_fen));

        // "points" is put as an int, not a String, matching how MineFragment passes it; the
        // expected label is "120分".
        Intent points = new Intent(RuntimeEnvironment.getApplication(), MineIntegalAty.class).putExtra("points", 120);
        MineIntegalAty pointsAty = Robolectric.buildActivity(MineIntegalAty.class, points).setup().get();
        assertEquals("120分", JobSupport.text(pointsAty, R.id.tv_fen));
    }
}

/*
 * Runs the launcher screen twice under Robolectric. The first run taps the choice and checks the
 * login start, its extra, the finish and the stored flag. The second run taps nothing and must go
 * straight to login.
 */
package com.brivenix.worker;

import android.content.Intent;

import com.brivenix.worker.activities.auth.LoginActivity;
import com.lx.halsoft.elder.brother.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's identity choice opens login, is stored, and a second start skips it. */
@RunWith(RobolectricTestRunner.class)
public class ChooseIdenityActivityTest {

    @Test
    public void choiceOpensLoginAndIsRememberedOnNextStart() {
        ChooseIdenityActivity first = Robolectric.buildActivity(ChooseIdenityActivity.class).setup().get();
        JobSupport.click(first, R.id.choose_master_layout);

        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The extra carries the chosen identity to the login screen.
        assertEquals("1", next.getStringExtra("idenity_key"));
        assertTrue(first.isFinishing());
        // With the default false, this passes only when true was stored.
        assertTrue(Hawk.get("choose_idenity", false));

        // A fresh instance must skip the choice from the stored flag alone.
        ChooseIdenityActivity second = Robolectric.buildActivity(ChooseIdenityActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }
}

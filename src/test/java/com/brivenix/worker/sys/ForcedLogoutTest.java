/*
 * Starts with no login. Each of two rounds logs in, stores the token as the push alias in the
 * preferences that JPushInterface writes, opens MainActivity and sends the login broadcast. After
 * OK is pressed, the test checks that the Hawk token and user are gone, Http.token is empty, the
 * alias is removed, MainActivity is finishing and LoginActivity is started. The second round
 * proves the receiver still reacts after an earlier logout.
 */
package com.brivenix.worker.sys;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.brivenix.worker.JobSupport;
import com.brivenix.worker.JobSupport.Server;
import com.brivenix.worker.MainActivity;
import com.brivenix.worker.activities.auth.LoginActivity;
import com.dream.life.library.http.Http;
import com.lx.halsoft.elder.brother.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login broadcast (as the web page's daihao.showToast sends it) shows the dialog; OK ends the session. */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {
    @Rule
    public final Server server = Server.noLogin();

    @Test
    public void broadcastShowsDialogAndOkLogsOut() {
        Application app = RuntimeEnvironment.getApplication();
        // a second forced logout after logging in again must show the dialog too
        for (int round = 0; round < 2; round++) {
            String token = JobSupport.login(server.get());
            // The alias is written here so the later null check shows that logging out deletes it.
            app.getSharedPreferences("jpush_stand_in", 0).edit().putString("alias", token).commit();
            MainActivity main = JobSupport.open(MainActivity.class, "index", "2");
            // Resetting ensures getLatestAlertDialog can only return a dialog from this round, not
            // the one already dismissed in round 0.
            ShadowAlertDialog.reset();

            app.sendBroadcast(new Intent("com.brivenix.worker.intent.action.login").putExtra("content", "同一账号,在其他设备登录"));
            // Idling lets the broadcast reach its receiver and the dialog be shown before it is
            // looked up.
            JobSupport.idle();

            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue("round " + round, dialog != null && dialog.isShowing());
            assertEquals("提示", shadowOf(dialog).getTitle().toString());
            assertEquals("同一账号,在其他设备登录", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // OK is the positive button; pressing it starts the logout checked below.
            JobSupport.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

            assertFalse(dialog.isShowing());
            assertNull(Hawk.get("token"));
            assertNull(Hawk.get("user"));
            // The HTTP token is reset to an empty string, not null.
            assertEquals("", Http.token);
            assertNull(app.getSharedPreferences("jpush_stand_in", 0).getString("alias", null));
            assertTrue(main.isFinishing());
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

/*
 * The first test writes a 2048-byte file into the image cache before opening settings. It checks
 * the version and size labels, then clears the cache and follows the feedback entry. The second
 * test starts its own logged-in stub server and stores extra values that logout must remove. It
 * logs out through the confirm dialog and checks that each stored login item is gone and that the
 * settings screen is finishing. It then registers a new account from the login screen that opened
 * and expects the app's user to carry the new Http.token.
 */
package com.brivenix.worker.activities.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.brivenix.worker.JobSupport;
import com.brivenix.worker.R;
import com.brivenix.worker.activities.auth.LoginActivity;
import com.brivenix.worker.activities.auth.MsRegisterAty;
import com.brivenix.worker.activities.auth.RegisterActivity;
import com.brivenix.worker.activities.mine.set.MineFeekbackAty;
import com.brivenix.worker.activities.mine.set.MineSetttingAty;
import com.brivenix.worker.base.AppApplication;
import com.brivenix.worker.jpush.AlisaUtlis;
import com.brivenix.worker.stub.server.StubServer;
import com.dream.life.library.glide.cache.CachePath;
import com.dream.life.library.http.Http;
import com.lx.halsoft.elder.brother.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings (version, cache size and clearing, feedback) and log out, after which the next account is the app's user. */
@RunWith(RobolectricTestRunner.class)
public class MineSetttingAtyTest {

    @Test
    public void showsVersionClearsCacheAndOpensFeedback() throws Exception {
        // 2048 bytes is 2 × 1024, which the screen shows as "2.00KB". The file is written before
        // the screen opens, so the size shown on opening includes it.
        File cached = new File(CachePath.getInstance().getImageCachePath(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        MineSetttingAty settings = JobSupport.open(MineSetttingAty.class);
        assertEquals("1.0", JobSupport.text(settings, R.id.mine_setting_ban));
        assertEquals("2.00KB", JobSupport.text(settings, R.id.mine_setting_clear_tv));

        JobSupport.click(settings, R.id.mine_setting_clear_layout);
        // The file is already gone when the click returns, but the label is updated later, so it
        // is polled until it reads "0B".
        assertFalse(cached.exists());
        JobSupport.waitUntil(() -> "0B".equals(JobSupport.text(settings, R.id.mine_setting_clear_tv)));

        JobSupport.click(settings, R.id.mine_setting_feek_layout);
        JobSupport.openNext(settings, MineFeekbackAty.class);
    }

    @Test
    public void logoutClearsWhatLoginStored() throws Exception {
        // This test has no rule, so it starts the server itself. The finally block stops it even
        // when an assertion fails.
        StubServer server = JobSupport.startLoggedIn();
        try {
            // Stored before logout so that the null check below shows logout removed it, not that
            // it was never set.
            Hawk.put("perfect_service_key", true);
            AlisaUtlis.getAlisaData(RuntimeEnvironment.getApplication(), Http.token, true);
            MineSetttingAty settings = JobSupport.open(MineSetttingAty.class);
            JobSupport.click(settings, R.id.mine_setting_exit);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            // The positive button confirms the logout; the login screen must then be the next
            // started activity.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            LoginActivity login = JobSupport.openNext(settings, LoginActivity.class);

            assertEquals("", Http.token);
            assertNull(Hawk.get("token"));
            assertNull(Hawk.get("user"));
            assertNull(Hawk.get("perfect_service_key"));
            assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE)
                    .getString("alias", null));
            assertTrue(settings.isFinishing());
            assertNull(AppApplication.getInstance().getUserBean());

            // the next account, registered on the login screen that opened, is the one the app hands out
            RegisterActivity register = JobSupport.registerForm(login, "13700002222");
            // The verification code is read from the server's record for that phone, so the form
            // passes the server's own check.
            JobSupport.type(register, R.id.register_send_code_edit, server.lastCode("13700002222"));
            JobSupport.click(register, R.id.register_phone_layout);
            JobSupport.openNext(register, MsRegisterAty.class);
            // The user bean the app hands out must carry the token of the account just registered,
            // not the one that logged out.
            assertEquals(Http.token, AppApplication.getInstance().getUserBean().getAccessToken());
        } finally {
            JobSupport.stop(server);
        }
    }
}

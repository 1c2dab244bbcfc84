/*
 * Two login tests run against the rule's server with no session at the start. The first logs in,
 * checks that the token sits both in Http.token and in Hawk storage, then clears only the
 * in-memory token and runs the application's onCreate again, so that opening LoginActivity finds
 * the stored token, finishes itself and forwards to MainActivity. The second checks refusals: an
 * empty phone, a wrong password that leaves the screen open with nothing started and no session,
 * and a denied phone-call permission.
 */
package com.brivenix.worker.activities.auth;

import android.app.Application;
import android.content.pm.PackageManager;

import com.brivenix.worker.JobSupport.Server;
import com.brivenix.worker.MainActivity;
import com.brivenix.worker.R;
import com.dream.life.library.http.Http;
import com.lx.halsoft.elder.brother.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.brivenix.worker.JobSupport.click;
import static com.brivenix.worker.JobSupport.open;
import static com.brivenix.worker.JobSupport.openNext;
import static com.brivenix.worker.JobSupport.type;
import static com.brivenix.worker.JobSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in against the stand-in server, and the auto-login of the next start. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final Server server = Server.noLogin();

    @Test
    public void loginOpensMainAndNextStartSkipsLogin() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_phone_edit, "13912345678");
        type(login, R.id.login_pwd_edit, "123456");
        click(login, R.id.login_layout);

        openNext(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(Http.token, Hawk.get("token"));
        assertTrue(Http.isLogin());

        // Only the in-memory token is cleared while Hawk keeps its copy, so the auto-login that
        // follows can rest on nothing but what was stored; onCreate then runs the application's
        // start-up code again.
        Http.token = ""; // a new start of the app: only what was stored is left
        app.onCreate();
        LoginActivity again = open(LoginActivity.class);
        assertTrue(again.isFinishing());
        openNext(again, MainActivity.class);
    }

    @Test
    public void emptyPhoneWrongPasswordAndDeniedCallAreRefused() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_layout);
        waitToast("手机号码不能为空");

        type(login, R.id.login_phone_edit, "13912345678");
        type(login, R.id.login_pwd_edit, "654321");
        click(login, R.id.login_layout);
        waitToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(Http.isLogin());

        click(login, R.id.choose_call_idenity_phone);
        // The permission answer is delivered by hand, reusing the request code and permissions
        // Robolectric recorded for the request, so the activity's own denied branch runs and shows
        // its toast.
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        waitToast("拨打电话权限被拒绝");
    }
}

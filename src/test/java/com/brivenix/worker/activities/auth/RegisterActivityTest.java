/*
 * Registers a new phone through JobSupport.registerForm, which starts from the login screen and
 * leaves the register form open with a code already recorded by the server for PHONE. One test
 * first opens the agreement page, whose WebView loads a bundled asset, then submits the right
 * code: the form finishes into the service form with the token both in memory and in Hawk. The
 * other submits a code sure to differ and expects a refusal with nothing started and no session.
 */
package com.brivenix.worker.activities.auth;

import android.webkit.WebView;

import com.brivenix.worker.JobSupport.Server;
import com.brivenix.worker.R;
import com.dream.life.library.http.Http;
import com.lx.halsoft.elder.brother.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brivenix.worker.JobSupport.click;
import static com.brivenix.worker.JobSupport.open;
import static com.brivenix.worker.JobSupport.openNext;
import static com.brivenix.worker.JobSupport.registerForm;
import static com.brivenix.worker.JobSupport.type;
import static com.brivenix.worker.JobSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register with the SMS code the stand-in server sends, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static final String PHONE = "13700001111";
    @Rule
    public final Server server = Server.noLogin();

    private RegisterActivity registerWithCode() throws Exception {
        return registerForm(open(LoginActivity.class), PHONE);
    }

    @Test
    public void registerWithSmsCodeOpensServiceForm() throws Exception {
        RegisterActivity register = registerWithCode();
        click(register, R.id.register_call);
        AuthNxAty agreement = openNext(register, AuthNxAty.class);
        assertEquals("file:///android_asset/xxx.htm",
                shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());

        type(register, R.id.register_send_code_edit, server.get().lastCode(PHONE));
        click(register, R.id.register_phone_layout);
        openNext(register, MsRegisterAty.class);
        assertTrue(register.isFinishing());
        assertTrue(Http.isLogin());
        assertEquals(Http.token, Hawk.get("token"));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        RegisterActivity register = registerWithCode();
        String code = server.get().lastCode(PHONE);
        // Types 000000 unless that is the code the server recorded, in which case 000001, so the
        // typed code can never match.
        type(register, R.id.register_send_code_edit, code.equals("000000") ? "000001" : "000000");
        click(register, R.id.register_phone_layout);
        waitToast("验证码错误");
        assertNull(shadowOf(register).getNextStartedActivity());
        assertFalse(Http.isLogin());
        // The recorded code is unchanged, so a refused attempt does not make the server issue a
        // new one.
        assertEquals(code, server.get().lastCode(PHONE));
    }
}

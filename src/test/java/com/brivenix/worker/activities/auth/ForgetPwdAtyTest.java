/*
 * Drives the forgotten-password flow end to end against the rule's server, which starts with no
 * one logged in. The login screen hands its typed phone to the reset screen, the SMS code the
 * server recorded for that phone is read back and typed in, and the reset screen finishing marks
 * success. Back on the same login activity, the old password is refused and the new one opens
 * MainActivity, so the change is checked on the server and not only by the form closing.
 */
package com.brivenix.worker.activities.auth;

import com.brivenix.worker.JobSupport.Server;
import com.brivenix.worker.MainActivity;
import com.brivenix.worker.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brivenix.worker.JobSupport.click;
import static com.brivenix.worker.JobSupport.PHONE;
import static com.brivenix.worker.JobSupport.open;
import static com.brivenix.worker.JobSupport.openNext;
import static com.brivenix.worker.JobSupport.text;
import static com.brivenix.worker.JobSupport.type;
import static com.brivenix.worker.JobSupport.waitToast;
import static com.brivenix.worker.JobSupport.waitUntil;
import static org.junit.Assert.assertEquals;

/** Reset a forgotten password with an SMS code; then only the new password logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdAtyTest {

    @Rule
    public final Server server = Server.noLogin();

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_phone_edit, PHONE);
        click(login, R.id.login_forget_tv);
        ForgetPwdAty forget = openNext(login, ForgetPwdAty.class);
        assertEquals(PHONE, text(forget, R.id.un_forget_pwd_edit));

        click(forget, R.id.countDownView);
        // The code request is asynchronous, so the test waits until the server has recorded a code
        // for the phone before reading it.
        waitUntil(() -> server.get().lastCode(PHONE) != null);
        type(forget, R.id.un_forget_send_code_edit, server.get().lastCode(PHONE));
        type(forget, R.id.un_forget_password_edit, "new654");
        type(forget, R.id.register_yes_password_edit, "new654");
        click(forget, R.id.register_phone_layout);
        waitUntil(forget::isFinishing);

        type(login, R.id.login_pwd_edit, "123456");
        click(login, R.id.login_layout);
        waitToast("密码错误");
        type(login, R.id.login_pwd_edit, "new654");
        click(login, R.id.login_layout);
        openNext(login, MainActivity.class);
    }
}

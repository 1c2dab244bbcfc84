/*
 * Sets the pay password on MinePayPwdAty using an SMS code sent to PHONE. It then checks that the
 * set flag is 1 both on the application's user bean and on the copy stored in Hawk under "user".
 * Next it changes the password: ResetPayPwdAty takes the current one on a keypad and opens
 * PayNextPwdAty for a fresh code and the new password. The server's validation of the MD5-hashed
 * "654321" proves the change.
 */
package com.brivenix.worker.activities.mine.wallet.pwd;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.AppApplication;
import com.brivenix.worker.bean.UserBean;
import com.brivenix.worker.utlis.AppMD5Util;
import com.dream.life.library.http.Http;
import com.lx.halsoft.elder.brother.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brivenix.worker.JobSupport.*;
import static com.brivenix.worker.MoneyTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Set the pay password with an SMS code, then reset it after typing the current one. */
@RunWith(RobolectricTestRunner.class)
public class MinePayPwdAtyTest {

    @Rule
    public final Server server = Server.loggedIn();

    @Test
    public void setThenResetThePayPassword() throws Exception {
        MinePayPwdAty set = open(MinePayPwdAty.class);
        type(set, R.id.et_tell, PHONE);
        click(set, R.id.tv_get_code);
        // Waits until the server has generated a code for PHONE, since the code is read from the
        // server, not from the screen.
        waitUntil(() -> server.get().lastCode(PHONE) != null);
        type(set, R.id.et_code, server.get().lastCode(PHONE));
        type(set, R.id.et_password, "123456");
        type(set, R.id.et_verification_password, "123456");
        // mine_feek_back_bgui is the submit button of this screen; finishing is the sign that the
        // server accepted it.
        click(set, R.id.mine_feek_back_bgui);
        waitUntil(set::isFinishing);
        assertEquals(1, AppApplication.getInstance().getUserBean().getIs_set_play_password());
        // The in-memory user and the copy persisted in Hawk must both carry the flag.
        assertEquals(1, Hawk.<UserBean>get("user").getIs_set_play_password());

        ResetPayPwdAty reset = open(ResetPayPwdAty.class);
        click(reset, R.id.password);
        // The keypad takes the current password; only a correct one opens PayNextPwdAty, which
        // openNext then expects.
        keypad(popup(), "123456");
        PayNextPwdAty next = openNext(reset, PayNextPwdAty.class);
        click(next, R.id.tv_get_code);
        waitUntil(() -> server.get().lastCode(PHONE) != null);
        type(next, R.id.et_code, server.get().lastCode(PHONE));
        type(next, R.id.et_new_password, "654321");
        type(next, R.id.et_verification_password, "654321");
        click(next, R.id.btn_ok);
        waitUntil(next::isFinishing);
        // The password is sent hashed with AppMD5Util("MD5"), so success means the server now
        // accepts "654321" as the pay password.
        assertTrue(Http.http.createApi(MasterApi.class).myPayvalidation(Http.token, new AppMD5Util("MD5").encode("654321"))
                .toBlocking().first().isSuccess());
    }
}

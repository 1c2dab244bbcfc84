/*
 * Each profile edit is driven through the host screen PersonalCenterAty and checked twice: in the
 * result the host hands back under "Info", and again in what the server returns afterwards. The
 * edit helper runs one full round trip for the nickname, QQ and WeChat editors. The phone change
 * adds a verification code that the test reads from the server fixture. The password test checks
 * that a wrong old password is refused, and that the new password then works for login.
 */
package com.brivenix.worker.activities.mine;

import android.app.Activity;
import android.content.Intent;

import com.brivenix.worker.JobSupport;
import com.brivenix.worker.JobSupport.Server;
import com.brivenix.worker.R;
import com.brivenix.worker.activities.mine.edit.AddQQWeiChatAty;
import com.brivenix.worker.activities.mine.edit.EditNickNameAty;
import com.brivenix.worker.activities.mine.edit.PersonalCenterAty;
import com.brivenix.worker.activities.mine.edit.ReplacePhoneAty;
import com.brivenix.worker.activities.mine.edit.UpdatePwdAty;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.bean.MinePersonalBean;
import com.brivenix.worker.utlis.AppMD5Util;
import com.dream.life.library.http.Http;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PersonalCenterAty hosts the edit screens, the edits reach the server and each comes back in "Info". */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterAtyTest {
    /**
     * The rule supplies the server the screens talk to; server.get() is read later for the
     * verification code sent to JobSupport.PHONE.
     */
    @Rule
    public final Server server = Server.loggedIn();
    /**
     * Reopened by setUp before each test, so the two tests never share a host screen.
     */
    private PersonalCenterAty center;

    @Before
    public void setUp() throws Exception {
        // The seed holds 120 points, a field no edit touches, so the final check can expect 120 to
        // survive every round trip.
        MinePersonalBean info = new Gson().fromJson("{\"nickname\":\"张师傅\",\"cellphone\":\"13912345678\",\"points\":120}",
                MinePersonalBean.class);
        // The bean goes in under "Info", the same key returnedInfo reads back from the host's
        // result intent.
        center = JobSupport.open(PersonalCenterAty.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalCenterAty.class).putExtra("Info", info));
    }

    /** Taps a row of the host, opens the editor it starts, enters text and hands the editor's result back. */
    private <T extends Activity> T edit(int row, Class<T> cls, int request, String text) throws Exception {
        // The order matters: the row is tapped first, then openForResult checks that the host
        // started cls with this request code.
        JobSupport.click(center, row);
        T editor = JobSupport.openForResult(center, cls, request);
        JobSupport.type(editor, R.id.et_name, text);
        JobSupport.click(editor, R.id.home_immediate_bg_ui);
        // The wait lets the editor finish, and so set its result, before that result is handed to
        // the host.
        JobSupport.waitUntil(editor::isFinishing);
        JobSupport.returnResult(center, editor, request);
        return editor;
    }

    private MinePersonalBean returnedInfo() {
        // Asserting RESULT_OK first makes a missing result fail here with a clear message, before
        // the extra is read.
        assertEquals(Activity.RESULT_OK, shadowOf(center).getResultCode());
        return shadowOf(center).getResultIntent().getParcelableExtra("Info");
    }

    @Test
    public void everyEditIsSavedAndComesBackInInfo() throws Exception {
        EditNickNameAty nick = edit(R.id.personal_center_nickname_layout, EditNickNameAty.class, 1, "李师傅");
        // The editor gets the host's current nickname under "nickname".
        assertEquals("张师傅", nick.getIntent().getStringExtra("nickname"));
        assertEquals("李师傅", returnedInfo().getNickname());
        edit(R.id.personal_center_qq_layout, AddQQWeiChatAty.class, 2, "123456");
        // Unlike the nickname, the QQ and WeChat values are polled until they show up in the
        // host's result.
        JobSupport.waitUntil(() -> "123456".equals(returnedInfo().getQq()));
        edit(R.id.personal_center_wechat_layout, AddQQWeiChatAty.class, 3, "li_wx");
        JobSupport.waitUntil(() -> "li_wx".equals(returnedInfo().getWechat()));

        JobSupport.click(center, R.id.personal_center_phone_layout);
        ReplacePhoneAty phone = JobSupport.openForResult(center, ReplacePhoneAty.class, 4);
        // Tapping tv_code asks for a code, which the test then waits for on the server under
        // JobSupport.PHONE.
        JobSupport.click(phone, R.id.tv_code);
        JobSupport.waitUntil(() -> server.get().lastCode(JobSupport.PHONE) != null);
        JobSupport.type(phone, R.id.et_code, server.get().lastCode(JobSupport.PHONE));
        JobSupport.click(phone, R.id.personal_mine_phone_bgui);
        // The next button swaps in the fragment tagged editPhoneFinalFragment, which holds the
        // new-number field.
        JobSupport.waitUntil(() -> phone.getSupportFragmentManager().findFragmentByTag("editPhoneFinalFragment") != null);
        JobSupport.type(phone, R.id.et_call, "13800001111");
        JobSupport.click(phone, R.id.home_immediate_bg_ui);
        JobSupport.waitUntil(phone::isFinishing);
        JobSupport.returnResult(center, phone, 4);

        MinePersonalBean info = returnedInfo();
        // Joining the fields gives one assertion that reports all five at once; points must still
        // be 120 from the seed.
        assertEquals("李师傅|123456|li_wx|13800001111|120", info.getNickname() + "|" + info.getQq() + "|"
                + info.getWechat() + "|" + info.getCellphone() + "|" + info.getPoints());
        // The token fetches the saved profile from the server. Points are left out, since no edit
        // sends them.
        MinePersonalBean saved = new Gson().fromJson(Http.http.createApi(MasterApi.class).getWorkerInfo(Http.token)
                .toBlocking().first().getDataJson(), MinePersonalBean.class);
        assertEquals("李师傅|123456|li_wx|13800001111", saved.getNickname() + "|" + saved.getQq() + "|"
                + saved.getWechat() + "|" + saved.getCellphone());
    }

    @Test
    public void passwordChangeRefusesAWrongOldPassword() throws Exception {
        JobSupport.click(center, R.id.personal_center_pwd_layout);
        // This screen is started plainly, not for a result, which is why the host ends with no
        // result intent.
        UpdatePwdAty pwd = JobSupport.openNext(center, UpdatePwdAty.class);
        JobSupport.type(pwd, R.id.register_password_edit, "654321");
        JobSupport.type(pwd, R.id.et_new_password, "abc123");
        JobSupport.type(pwd, R.id.register_yes_password_edit, "abc123");
        JobSupport.click(pwd, R.id.mine_feek_back_bgui);
        // A wrong old password (654321) shows the error and keeps the screen open.
        JobSupport.waitToast("原密码错误");
        assertFalse(pwd.isFinishing());

        // Only the old-password field is retyped; both new-password fields still hold abc123.
        JobSupport.type(pwd, R.id.register_password_edit, "123456");
        JobSupport.click(pwd, R.id.mine_feek_back_bgui);
        JobSupport.waitToast("修改成功");
        assertTrue(pwd.isFinishing());
        assertNull(shadowOf(center).getResultIntent());
        // Logging in with the MD5 of abc123 succeeds, which shows the server stored the new
        // password.
        assertTrue(Http.http.createApi(MasterApi.class).login(JobSupport.PHONE, new AppMD5Util("MD5").encode("abc123"))
                .toBlocking().first().isSuccess());
    }
}

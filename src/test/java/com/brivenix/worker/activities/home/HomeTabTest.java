/*
 * Drives MainActivity's home tab under Robolectric against the stub server from the rule. Each
 * click is checked by reading the intent it started from the shadow activity: the target class,
 * and for the web screens the "url" extra. The first test covers the banner carousel and the
 * shortcut layouts. The second logs in as a freshly registered worker and expects the same click
 * to show a dialog instead, whose positive button leads to the certifications screen. assertOpened
 * removes the intent it checks, so every click that starts a screen needs exactly one assertOpened
 * after it, in the same order.
 */
package com.brivenix.worker.activities.home;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.brivenix.worker.JobSupport;
import com.brivenix.worker.JobSupport.Server;
import com.brivenix.worker.MainActivity;
import com.brivenix.worker.R;
import com.brivenix.worker.activities.home.college.TeacherWebAty;
import com.brivenix.worker.activities.home.grab.GrabHomeAty;
import com.brivenix.worker.activities.home.invitation.HomeInvateAty;
import com.brivenix.worker.activities.home.quotation.QuoAtionRecordAty;
import com.brivenix.worker.activities.home.shop.BaseWebviewAty;
import com.brivenix.worker.activities.mine.certifity.MineCertyResuAty;
import com.dream.life.library.http.Http;
import com.dream.life.library.widget.MyAdGallery;
import com.lx.halsoft.elder.brother.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.brivenix.worker.JobSupport.click;
import static com.brivenix.worker.JobSupport.open;
import static com.brivenix.worker.JobSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, and the status-10 gate of the grab hall and the quotation records, through MainActivity's home tab and the web screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own rule and
     * starts from the session that Server.loggedIn() sets up.
     */
    @Rule
    public final Server server = Server.loggedIn();

    /** The banners from the server play in the carousel and open their page; the shortcuts open their screens. */
    @Test
    public void homeTabShowsBannersAndOpensItsEntries() throws Exception {
        MainActivity main = open(MainActivity.class);
        MyAdGallery gallery = (MyAdGallery) main.findViewById(R.id.adgallery);
        // The banners arrive with a server response after the activity is open, so the count is
        // polled rather than read at once; the dot layout below gets one child per banner, which
        // gives 3 as well.
        waitUntil(() -> gallery.getCount() == 3);
        assertEquals(3, ((LinearLayout) main.findViewById(R.id.llPointLayout)).getChildCount());

        // Position 1 is the second banner, which is expected to open the article with id=2 in the
        // web screen.
        gallery.performItemClick(null, 1, 1);
        assertOpened(main, BaseWebviewAty.class, Http.Xian_URL + "/article/index?id=2");
        click(main.findViewById(R.id.home_ms_store_layout));
        // The shop page carries the current session as its accessToken, so this expectation
        // follows whatever Http.token holds.
        assertOpened(main, BaseWebviewAty.class, Http.Xian_URL + "/shop/index?accessToken=" + Http.token);
        click(main.findViewById(R.id.home_ms_teacher_layout));
        // peek leaves the intent queued, so assertOpened below still consumes it, and the same
        // intent is then used to really launch TeacherWebAty.
        Intent school = shadowOf(main).peekNextStartedActivity();
        assertOpened(main, TeacherWebAty.class, Http.Xian_URL + "/article/index");
        TeacherWebAty teacher = open(TeacherWebAty.class, school);
        // Checks that the teacher screen loads its "url" extra into the web view, and not only
        // that it was started with one.
        assertEquals(Http.Xian_URL + "/article/index", shadowOf((WebView) teacher.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(main.findViewById(R.id.home_ms_invater_layout));
        assertOpened(main, HomeInvateAty.class, null);
    }

    /** The gate: a status-10 worker reaches the grab hall and the records; another gets «权限不足?» leading to the certifications. */
    @Test
    public void grabHallAndRecordsOpenOnlyForStatusTen() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.home_immediate_bg_ui));
        // The start comes only after an asynchronous step, so the test waits for an intent to
        // appear before assertOpened pops it; without the wait, next would be null.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertOpened(main, GrabHomeAty.class, null);
        click(main.findViewById(R.id.home_my_quotation_record_layout));
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertOpened(main, QuoAtionRecordAty.class, null);

        // Registers a second worker and switches both the in-memory token and the one stored under
        // "token" in Hawk, so the next click's check runs as that account, which is not status 10.
        JobSupport.registerWorker(server.get(), "13700001111", "123456");
        Http.token = server.get().tokenFor("13700001111");
        Hawk.put("token", Http.token);
        click(main.findViewById(R.id.home_immediate_bg_ui));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message is compared exactly, so any change to that text breaks this
        // assertion.
        assertEquals("权限不足?", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertOpened(main, MineCertyResuAty.class, null);
    }

    /**
     * getNextStartedActivity pops the intent; if nothing was started, next is null and the test
     * fails with a NullPointerException rather than a clean assertion. A null url skips the extra
     * check.
     */
    private static void assertOpened(android.app.Activity from, Class<?> cls, String url) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        if (url != null) {
            assertEquals(url, next.getStringExtra("url"));
        }
    }
}

/*
 * Tests hand MyReceiver intents built by push(): an action with the JPush prefix, the app package
 * as category, a fixed alert and notification id, and an optional EXTRA payload. setUp opens
 * MainActivity first so a screen is on top. The tests then read shown dialogs, the app's order
 * broadcasts (filtered by orderBroadcasts) and started activities through Robolectric shadows. The
 * logged-in server rule lets the detail screen's confirm request succeed.
 */
package com.brivenix.worker.jpush;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brivenix.worker.JobSupport;
import com.brivenix.worker.JobSupport.Server;
import com.brivenix.worker.JpushDetalisAty;
import com.brivenix.worker.MainActivity;
import com.brivenix.worker.R;
import com.dream.life.library.utils.AppManagerUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** JPush broadcasts handed to MyReceiver the way the push SDK delivers them. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    /**
     * This is the prefix of JPush intent actions; each call to push() appends the action name.
     */
    private static final String ORDER = "cn.jpush.android.intent.";
    private static final String ALERT = "客户李女士发布了衣柜安装订单，请尽快报价。";
    @Rule
    public final Server server = Server.loggedIn();
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A screen must be on top; the second receive test shows that once every activity is
        // finished, an order with an id no longer produces a broadcast.
        main = JobSupport.open(MainActivity.class, "index", "2");
    }

    private Intent push(String action, String extra) {
        Intent intent = new Intent(ORDER + action).addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.ALERT", ALERT).putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        // A null extra leaves EXTRA absent altogether, which the tests treat as a separate case
        // from a non-JSON string.
        return extra == null ? intent : intent.putExtra("cn.jpush.android.EXTRA", extra);
    }

    private List<Intent> orderBroadcasts() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The shadow records every broadcast the app sent, so all but the order action are dropped
        // to keep counts limited to the receiver's output.
        sent.removeIf(i -> !"com.brivenix.worker.intent.action.jpush".equals(i.getAction()));
        return sent;
    }

    @Test
    public void pushedOrderShowsDialogThenDetailConfirmsRead() throws Exception {
        new MyReceiver().onReceive(app, push("MESSAGE_RECEIVED", "{\"id\":\"101\"}"));
        // a second order before the first is answered: each dialog's buttons close that dialog
        new MyReceiver().onReceive(app, push("MESSAGE_RECEIVED", "{\"id\":\"102\"}"));
        // Idling the main looper runs the posted work that shows both dialogs before the test
        // looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The second-to-last shown dialog belongs to order 101 and the latest to 102; closing the
        // first must leave the second open.
        Dialog first = shown.get(shown.size() - 2), dialog = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.dialog_msg_kuang_close).performClick();
        assertFalse(first.isShowing());
        assertTrue(dialog.isShowing());
        // Clicking the body of the 102 dialog closes it and queues JpushDetalisAty. peek does not
        // consume that intent, so openNext can still open it.
        dialog.findViewById(R.id.dialog_msg_kuang_layout).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("102", shadowOf(main).peekNextStartedActivity().getStringExtra("jpush_delias_id_key"));

        JpushDetalisAty detail = JobSupport.openNext(main, JpushDetalisAty.class);
        assertEquals(ALERT, JobSupport.text(detail, R.id.activity_jpush_detalis_tv));
        View confirm = detail.findViewById(R.id.right_btn);
        confirm.performClick();
        // Confirming posts to the server; on success a toast appears and the confirm button is
        // hidden.
        JobSupport.waitToast("确认回复成功");
        assertEquals(View.GONE, confirm.getVisibility());
    }

    @Test
    public void receivedPushBroadcastsOnlyWithAnIdAndAScreenOnTop() {
        MyReceiver receiver = new MyReceiver();
        // Only this call yields a broadcast. The following payloads have no "id" key, are not
        // JSON, or are missing, and the last call with id 103 comes after every activity is
        // finished.
        receiver.onReceive(app, push("NOTIFICATION_RECEIVED", "{\"id\":\"102\"}"));
        receiver.onReceive(app, push("MESSAGE_RECEIVED", "{\"order\":\"102\"}"));
        receiver.onReceive(app, push("MESSAGE_RECEIVED", "not json"));
        receiver.onReceive(app, push("MESSAGE_RECEIVED", null));
        AppManagerUtil.getInstance().finishAllActivity();
        receiver.onReceive(app, push("MESSAGE_RECEIVED", "{\"id\":\"103\"}"));

        List<Intent> sent = orderBroadcasts();
        assertEquals(1, sent.size());
        assertEquals("102", sent.get(0).getStringExtra("jpush_delias_id_key"));
        assertEquals(ALERT, sent.get(0).getStringExtra("jpush_detalis_key"));
        // The broadcast is limited to the app's own package.
        assertEquals(app.getPackageName(), sent.get(0).getPackage());
    }

    @Test
    public void openedNotificationOpensDetailWhenExtrasAreJson() {
        MyReceiver receiver = new MyReceiver();
        receiver.onReceive(app, push("NOTIFICATION_OPENED", "{\"id\":\"101\"}"));
        Intent withId = shadowOf(app).getNextStartedActivity();
        assertEquals(JpushDetalisAty.class.getName(), withId.getComponent().getClassName());
        assertEquals("101", withId.getStringExtra("jpush_delias_id_key"));
        assertEquals(ALERT, withId.getStringExtra("jpush_detalis_key"));
        // The receiver's context is the application, so NEW_TASK is needed to start an activity;
        // CLEAR_TOP is set with it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, withId.getFlags());

        // Valid JSON without an id still opens the detail screen, with an empty id string.
        receiver.onReceive(app, push("NOTIFICATION_OPENED", "{}"));
        assertEquals("", shadowOf(app).getNextStartedActivity().getStringExtra("jpush_delias_id_key"));

        receiver.onReceive(app, push("NOTIFICATION_OPENED", "not json"));
        // A non-JSON payload or a missing one starts nothing, so the next started activity is
        // null.
        receiver.onReceive(app, push("NOTIFICATION_OPENED", null));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void otherActionsOnlyLog() {
        MyReceiver receiver = new MyReceiver();
        // Each of these actions gets a valid id payload, yet none produces a broadcast or starts
        // an activity.
        for (String action : new String[]{"REGISTRATION", "ACTION_RICHPUSH_CALLBACK", "CONNECTION", "UNKNOWN"}) {
            receiver.onReceive(app, push(action, "{\"id\":\"101\"}"));
        }
        assertTrue(orderBroadcasts().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

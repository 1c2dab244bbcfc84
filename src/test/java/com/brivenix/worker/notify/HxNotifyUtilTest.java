/*
 * Makes the app look backgrounded by giving the shadow ActivityManager a single process entry for
 * the app's package, marked IMPORTANCE_CACHED. It then passes two received chat messages from
 * different senders to HxNotifyUtil.sendNotification. The test reads the first posted
 * notification, checks its summary and ticker, and resolves its content intent to MainActivity.
 * Opening MainActivity with that same intent must select the Messages tab and show MessageFragemt.
 */
package com.brivenix.worker.notify;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import com.brivenix.worker.JobSupport;
import com.brivenix.worker.JobSupport.Server;
import com.brivenix.worker.MainActivity;
import com.brivenix.worker.R;
import com.brivenix.worker.activities.msg.MessageFragemt;
import com.hyphenate.chat.EMMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat messages received in the background post a summary whose intent opens the Messages tab. */
@RunWith(RobolectricTestRunner.class)
public class HxNotifyUtilTest {
    @Rule
    public final Server server = Server.loggedIn();

    private static EMMessage message(EMMessage.Type type, String from) {
        // createReceiveMessage makes an incoming message, and setFrom gives the sender name that
        // the ticker shows.
        EMMessage message = EMMessage.createReceiveMessage(type);
        message.setFrom(from);
        return message;
    }

    @Test
    public void chatSummaryOpensMessagesTab() throws Exception {
        // The context comes from NotificationUtil so the system services used here are the same
        // ones the notification code uses.
        Context context = NotificationUtil.getInstance().getContext();
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), 1, null);
        // A cached importance marks the app's process as not in the foreground.
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(background));

        HxNotifyUtil.getInstance().sendNotification(Arrays.asList(
                message(EMMessage.Type.TXT, "kefu01"), message(EMMessage.Type.IMAGE, "kefu02")));

        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // Two distinct senders with one message each give "2 contacts, 2 messages" in the summary;
        // the ticker describes the last message, an image from kefu02.
        assertEquals("2个联系人发来2条消息", shadowOf(notification).getContentText().toString());
        assertEquals("kefu02 发来一张图片", notification.tickerText.toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), context.getPackageManager().resolveActivity(open, 0).activityInfo.name);

        // The saved intent of the PendingIntent is replayed as the launch intent, so the tab
        // choice comes from its extras.
        MainActivity main = JobSupport.open(MainActivity.class, open);
        assertEquals(R.id.main_tab_msg, ((RadioGroup) main.findViewById(R.id.main_tab_group)).getCheckedRadioButtonId());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fl_content) instanceof MessageFragemt);
    }
}

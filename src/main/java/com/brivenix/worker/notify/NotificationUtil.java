/*
 * Singleton that posts the app's message notifications and plays sound and vibration alerts, each
 * limited to once per 1000 ms. The instance initializer takes the application context from
 * AppManagerUtil and caches the audio, vibrator and notification services, so that application
 * must be registered before getInstance is first called. Every notification uses the same ID, so
 * each new one replaces the last. Both posting methods remove the notification again right away
 * when this package's process is in the foreground.
 */
package com.brivenix.worker.notify;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.dream.life.library.utils.AppManagerUtil;

import java.util.List;

public class NotificationUtil {
    private static final class NotificationHolder {
        private static NotificationUtil instance = new NotificationUtil();
    }

    private NotificationUtil() {
    }

    public static NotificationUtil getInstance() {
        return NotificationHolder.instance;
    }

    /**
     * Fixed notification ID used for posting and cancelling, and as the PendingIntent request
     * code.
     */
    protected int mNotifyId = 0x123;
    Context mContext;

    private AudioManager mAudioManager;
    private Ringtone mRingtone;
    private Vibrator mVibratorManager;
    /**
     * Time of the last ring and vibration for the one-second limit; starting at 0 lets the first
     * call through.
     */
    private long mLastRingtoneTime;
    private long mLastVibratorTime;
    /**
     * Vibrator pattern: wait 0 ms, vibrate 180 ms, pause 80 ms, vibrate 120 ms.
     */
    private final long VIBRATOR_FREQUENCY[] = {0, 180, 80, 120};
    private NotificationManager mNotificationManager;

    {
        // Runs while the singleton is constructed, i.e. on the first getInstance call.
        mContext = AppManagerUtil.getInstance().getApplication().getApplicationContext();
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mVibratorManager = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
    public Context getContext() {
        return mContext;
    }


    private void ringtongNotify() {
        // Within 1000 ms of the last recorded ring the call does nothing.
        if (System.currentTimeMillis() - mLastRingtoneTime > 1000) {
            // Silent mode returns before the timestamp update, so the next call checks again.
            if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                return;
            }
            // The default notification ringtone is looked up once and cached; if none resolves,
            // nothing plays and the timestamp stays unchanged.
            if (mRingtone == null) {
                Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                mRingtone = RingtoneManager.getRingtone(mContext, notificationUri);
                if (mRingtone == null) {
                    return;
                }
            }
            // A ringtone still playing is not restarted, yet the timestamp below is refreshed
            // anyway.
            if (!mRingtone.isPlaying()) {
                String vendor = Build.MANUFACTURER;

                mRingtone.play();

                // on samsung devices, stop the ringtone after 3s if it is still playing
                if (vendor != null && vendor.toLowerCase().contains("samsung")) {
                    // The 3-second wait runs on its own thread so the caller is not blocked; any
                    // exception there, including interruption, is ignored.
                    Thread ctlThread = new Thread() {
                        public void run() {
                            try {
                                Thread.sleep(3000);
                                if (mRingtone.isPlaying()) {
                                    mRingtone.stop();
                                }
                            } catch (Exception e) {
                            }
                        }
                    };
                    ctlThread.start();
                }
            }
            mLastRingtoneTime = System.currentTimeMillis();
        }
    }


    private void vibratorNotify() {
        if (System.currentTimeMillis() - mLastVibratorTime > 1000) {
            // Repeat index -1 plays the pattern once.
            mVibratorManager.vibrate(VIBRATOR_FREQUENCY, -1);
            mLastVibratorTime = System.currentTimeMillis();
        }
    }


    /**
     * Vibration and sound keep separate timestamps, so one can fire while the other is skipped.
     */
    public void ringtongAndVibratorNotify() {
        vibratorNotify();

        ringtongNotify();
    }


    /**
     * Same notification as the four-argument overload, but without a content intent.
     */
    public void sendMessageNotification(String mTitle, String content, String mTickerText) {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
        mBuilder.setContentTitle(mTitle).setContentText(content)
                .setTicker(mTickerText)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setSmallIcon(mContext.getApplicationInfo().icon);
        Notification mNotification = mBuilder.build();
        mNotification.flags = Notification.FLAG_ONGOING_EVENT;
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;

        // Reusing mNotifyId replaces any notification this class posted before.
        mNotificationManager.notify(mNotifyId, mNotification);

        // In the foreground the notification is posted and then removed right away.
        if (isAppRunningForeground()) {
            cancelNotificaton();
        }

    }


    public void sendMessageNotification(String mTitle, String content, String mTickerText, Intent intent) {
        PendingIntent pendingIntent;
        // With no intent given, tapping opens the package's launch activity.
        if(intent == null) {
            String packageName = mContext.getApplicationInfo().packageName;
            intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
            // With a fixed request code, FLAG_UPDATE_CURRENT makes the newest intent's extras
            // replace those of the earlier pending intent.
            pendingIntent = PendingIntent.getActivity(mContext, mNotifyId, intent,  PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(mContext, mNotifyId, intent,  PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
        mBuilder.setContentTitle(mTitle).setContentText(content)
                .setContentIntent(pendingIntent)
                .setTicker(mTickerText)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setSmallIcon(mContext.getApplicationInfo().icon);
        Notification mNotification = mBuilder.build();
        mNotification.flags = Notification.FLAG_ONGOING_EVENT;
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;

        mNotificationManager.notify(mNotifyId, mNotification);

        if (isAppRunningForeground()) {
            cancelNotificaton();
        }
    }

    public void cancelNotificaton() {

        // Skips cancelling when no notification service was obtained.
        if (mNotificationManager != null) {
            mNotificationManager.cancel(mNotifyId);
        }
    }


    /**
     * True only when a running process named exactly like this package has foreground importance;
     * other processes of the app do not count.
     */
    public boolean isAppRunningForeground() {
        ActivityManager activityManager = (ActivityManager) mContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String currentPackageName = mContext.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list is treated as background.
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(currentPackageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }
}

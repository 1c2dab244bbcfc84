/*
 * Turns incoming chat messages into one system notification. While the app is not in the
 * foreground it counts messages and distinct senders in a singleton, and those counters keep
 * growing across calls until cancelVariable resets them. For the newest message it builds a
 * summary from the counts and a ticker naming the sender and message type. It then hands both to
 * NotificationUtil with an intent chosen by how many senders were counted.
 */
package com.brivenix.worker.notify;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dream.life.library.utils.CheckUtil;
import com.hyphenate.chat.EMMessage;

import java.util.HashSet;
import java.util.List;

public class HxNotifyUtil {

    private static final class NotificationHolder {
        private static HxNotifyUtil instance = new HxNotifyUtil();
    }

    public static HxNotifyUtil getInstance() {
        return NotificationHolder.instance;
    }

    /**
     * Number of messages counted since the last reset; mFromUsers holds the distinct sender IDs
     * over the same span.
     */
    private int mNum = 0;
    private HashSet<String> mFromUsers = new HashSet<String>();

    /**
     * 消息文字提示
     */
    private String[] msgs = {"发来一条消息", "发来一张图片", "发来一段语音", "发来位置信息", "发来一个视频", "发来一个文件", "%1个联系人发来%2条消息"};


    /**
     * Resets both counters so the next summary starts from zero.
     */
    public void cancelVariable() {
        mNum = 0;
        mFromUsers.clear();
    }


    public void sendNotification(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            // Foreground messages are not counted, but the last one still triggers a notification
            // below.
            if (!NotificationUtil.getInstance().isAppRunningForeground()) {
                mNum++;
                mFromUsers.add(message.getFrom());
            }
        }

        // Only the newest message drives the ticker and the intent; an empty list throws
        // IndexOutOfBoundsException here.
        sendNotification(messages.get(messages.size() - 1));
    }

    private void sendNotification(EMMessage message) {
        PackageManager packageManager = NotificationUtil.getInstance().getContext().getPackageManager();
        String appName = (String) packageManager.getApplicationLabel(NotificationUtil.getInstance().getContext().getApplicationInfo());


        int fromUsersNum = mFromUsers.size();


        // E.g. 2 senders and 5 messages turn "%1个联系人发来%2条消息" into "2个联系人发来5条消息".
        String summaryBody = msgs[6].replaceFirst("%1", Integer.toString(fromUsersNum)).replaceFirst("%2", Integer.toString(mNum));


        String username = message.getFrom();
        String tickerText = username + " ";
        // Message types without a case leave the ticker as the username and a trailing space.
        switch (message.getType()) {
            case TXT:
                tickerText += msgs[0];
                break;
            case IMAGE:
                tickerText += msgs[1];
                break;
            case VOICE:
                tickerText += msgs[2];
                break;
            case LOCATION:
                tickerText += msgs[3];
                break;
            case VIDEO:
                tickerText += msgs[4];
                break;
            case FILE:
                tickerText += msgs[5];
                break;
        }


        NotificationUtil.getInstance().sendMessageNotification(appName, summaryBody, tickerText, createIntent(username, message));
    }


    private Intent createIntent(String userId, EMMessage emMessage) {
        Intent intent;
        String nickname;
        String ACTION;
        // Exactly one counted sender opens that user's chat. Zero senders, when every message
        // arrived in the foreground, also falls to the chat-list branch.
        if (mFromUsers.size() == 1) {
            // The nickname comes from the message's custom attribute and defaults to empty.
            nickname = emMessage.getStringAttribute("nickname", "");
            ACTION = "com.brivenix.worker.intent.action.chataty";
            intent = new Intent();
            intent.setAction(ACTION);
            intent.putExtra("userId", userId);

            // 单个联系人时附带昵称
            if (nickname != null && !CheckUtil.isNull(nickname)) {
                intent.putExtra("nickname", nickname);
            }

        } else {
            ACTION = "com.brivenix.worker.intent.action.chat";
            intent = new Intent();
            // 传递首页的条目
            Bundle bundle = new Bundle();
            // Index "2" is passed as a string extra for the screen receiving the chat-list action.
            bundle.putString("index", "2");

            intent.setAction(ACTION);
            intent.putExtras(bundle);
        }

        return intent;
    }


}

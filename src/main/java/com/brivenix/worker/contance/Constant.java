/*
 * Extends EaseConstant so that the library's constants and the app's own are reached through one
 * class name. Every value declared here is a String key or identifier.
 */
package com.brivenix.worker.contance;

import com.hyphenate.easeui.EaseConstant;

public class Constant extends EaseConstant {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static final String ZFB_APP_ID = "YOUR_ZFB_APP_ID";

    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";

    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
    //conference
    public static final String EXTRA_CONFERENCE_ID = "confId";
    public static final String EXTRA_CONFERENCE_PASS = "password";
    public static final String EXTRA_CONFERENCE_IS_CREATOR = "is_creator";

    /**
     * Account-state strings, each distinct, so code that compares an incoming value against them
     * can tell removal, conflict, forbidding and the two kick cases apart.
     */
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
    public static final String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "kicked_by_change_password";
    public static final String ACCOUNT_KICKED_BY_OTHER_DEVICE = "kicked_by_another_device";

    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
}

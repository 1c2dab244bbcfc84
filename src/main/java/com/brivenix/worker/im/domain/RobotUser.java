/*
 * EaseUser whose username is lowercased before reaching the superclass.
 */
package com.brivenix.worker.im.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser{

    public RobotUser(String username) {
        super(username.toLowerCase());
    }

}

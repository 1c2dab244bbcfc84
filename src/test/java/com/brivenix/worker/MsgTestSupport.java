package com.brivenix.worker;

import com.brivenix.worker.bean.UserBean;
import com.brivenix.worker.stub.server.StubServer;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.AppManagerUtil;
import com.lx.halsoft.elder.brother.hawk.Hawk;

/** Set-up of the message tests beside JobSupport: the seeded worker logged in as login leaves it, screens closed after. */
public final class MsgTestSupport {
    public static final String PHONE = "13912345678";

    private MsgTestSupport() {
    }

    /** Stores a session for the seeded worker the way login does; returns its token. */
    public static String login(StubServer server) {
        String token = server.tokenFor(PHONE);
        UserBean user = new UserBean();
        user.setAccessToken(token);
        user.setId(1);
        user.setCellphone(PHONE);
        Hawk.put("token", token);
        Hawk.put("user", user);
        Http.token = token;
        return token;
    }

    /** Finishes the screens left open (the activity stack outlives a test) and stops the server. */
    public static void stop(StubServer server) {
        AppManagerUtil.getInstance().finishAllActivity();
        server.stop();
    }
}

package com.brivenix.worker;

import android.app.Application;
import android.os.Looper;

import com.brivenix.worker.bean.UserBean;
import com.brivenix.worker.stub.server.StubServer;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.AppManagerUtil;
import com.lx.halsoft.elder.brother.hawk.Hawk;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.BindException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Set-up shared by the message tests: the stand-in server on the app's port, the seeded worker logged in, waiting for replies. */
public class MsgTestSupport {
    public static final String PHONE = "13912345678";

    /** Waits up to a minute for the port while another run on this machine holds it. */
    public static StubServer start() throws IOException, InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; ; i++) {
            try {
                return StubServer.start(URI.create(app.getString(R.string.server_url)).getPort());
            } catch (BindException e) {
                if (i == 600) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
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

    /** Runs the main looper until done holds (server replies arrive on it), for at most 5 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    public static void stop(StubServer server) {
        AppManagerUtil.getInstance().finishAllActivity();
        server.stop();
    }
}

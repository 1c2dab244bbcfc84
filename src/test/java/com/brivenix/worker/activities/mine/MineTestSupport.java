package com.brivenix.worker.activities.mine;

import android.net.Uri;
import android.os.Looper;

import com.brivenix.worker.R;
import com.brivenix.worker.base.AppApplication;
import com.brivenix.worker.bean.UserBean;
import com.brivenix.worker.stub.server.StubServer;
import com.dream.life.library.http.Http;
import com.lx.halsoft.elder.brother.hawk.Hawk;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Set-up of the "mine" tests: the stand-in server, the seeded worker logged in as login leaves it, waiting for replies. */
final class MineTestSupport {
    static final String PHONE = "13912345678";

    private MineTestSupport() {
    }

    static StubServer startServer() throws IOException {
        return StubServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
    }

    static void login(StubServer server) {
        UserBean user = new UserBean();
        user.setId(1);
        user.setCellphone(PHONE);
        Http.token = server.tokenFor(PHONE);
        user.setAccessToken(Http.token);
        ((AppApplication) RuntimeEnvironment.getApplication()).setUserBean(user);
        Hawk.put("token", Http.token);
        Hawk.put("user", user);
        Hawk.put("perfect_service_key", true);
    }

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's threads), at most 5 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.call());
    }
}

package com.brivenix.worker.activities.home;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.brivenix.worker.JobSupport;
import com.brivenix.worker.R;
import com.brivenix.worker.stub.server.StubServer;
import com.dream.life.library.http.Http;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;
import com.lx.halsoft.elder.brother.hawk.Hawk;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** Steps of the home tests beyond JobSupport: a logged-in worker, clicks on dialog and row views, lists and pulls. */
final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /** The stand-in server with the seeded (status 10) worker logged in. */
    static StubServer startLoggedIn() throws Exception {
        StubServer server = JobSupport.startServer();
        login(server.tokenFor("13912345678"));
        return server;
    }

    static void login(String token) {
        Hawk.put("token", token);
        Http.token = token;
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the shown fragment of that class. */
    static ListView list(FragmentActivity activity, Class<? extends Fragment> cls) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return (ListView) fragment.getView().findViewById(R.id.list);
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    /** The row view the list's adapter makes for position, with its listeners set. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** A pull on the list's RefreshLayout: up at the bottom (next page) or down at the top (reload). */
    static void pull(ListView list, boolean up) throws Exception {
        Field field = RefreshLayout.class.getDeclaredField("listener");
        field.setAccessible(true);
        RefreshLayout.OnRefreshListener listener = (RefreshLayout.OnRefreshListener) field.get(list.getParent());
        if (up) {
            listener.onPullUpToRefresh();
        } else {
            listener.onPullDownToRefresh();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package com.brivenix.worker.activities.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.brivenix.worker.JobSupport;
import com.brivenix.worker.R;
import com.dream.life.library.http.Http;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;

import java.lang.reflect.Field;

/** Steps of the home tests beyond JobSupport: the lists of the shown fragments and pulls on them. */
final class HomeTestSupport {

    private HomeTestSupport() {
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
        JobSupport.idle();
    }

    /** A pull-up that the server refuses (the session has lapsed); the session is back afterwards. */
    static void refusedPullUp(ListView list) throws Exception {
        String token = Http.token;
        Http.token = "";
        pull(list, true);
        JobSupport.waitToast("登录已失效，请重新登录");
        Http.token = token;
    }
}

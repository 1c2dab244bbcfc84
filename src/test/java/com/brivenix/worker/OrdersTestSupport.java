package com.brivenix.worker;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.brivenix.worker.api.MasterApi;
import com.dream.life.library.http.Http;

import org.json.JSONObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import static com.brivenix.worker.JobSupport.idle;

/** Steps of the order tests beyond JobSupport's: pulls on a list's end and the orders as the server keeps them. */
public final class OrdersTestSupport {

    private OrdersTestSupport() {
    }

    /** Drags the refresh layout up from the bottom of its list, which is scrolled to its end first. */
    public static void pullUp(View refreshLayout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        long time = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        float y = refreshLayout.getHeight() - 10;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
        idle();
    }

    /** Whether the screen's loading overlay, which takes the touches, covers the content of its tip layout. */
    public static boolean loading(View tipLayout) {
        return ReflectionHelpers.<View>getField(tipLayout, "loadingTransparentView").getVisibility() == View.VISIBLE;
    }

    /** The order as the server keeps it (its details). */
    public static JSONObject order(String id) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("accessToken", Http.token);
        query.put("id", id);
        return new JSONObject(Http.http.createApi(MasterApi.class).getGrabDetalis(query).toBlocking().first().getDataJson());
    }

    public static int state(String id) throws Exception {
        return order(id).getInt("status");
    }
}

package com.brivenix.worker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.stub.server.StubServer;
import com.dream.life.library.http.Http;
import com.lx.halsoft.elder.brother.hawk.Hawk;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the order tests beyond JobSupport's: the seeded worker logged in, photos to pick, screens, the server's orders. */
public final class OrdersTestSupport {

    private OrdersTestSupport() {
    }

    /** Starts the stand-in server, logs the seeded worker in and grants storage (the photo pickers ask for it). */
    public static StubServer startLoggedIn() throws Exception {
        StubServer server = JobSupport.startServer();
        Http.token = server.tokenFor("13912345678");
        Hawk.put("token", Http.token);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return server;
    }

    /** Puts count image files into the pictures folder, where the gallery stand-in picks from. */
    public static void placePhotos(int count) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(dir.isDirectory() || dir.mkdirs());
        for (int i = 0; i < count; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "photo" + i + ".jpg"))) {
                out.write(("photo " + i).getBytes("UTF-8"));
            }
        }
    }

    /** Opens the screen with its caller's extras: key, value, ...; a value "#n" is put as the int n. */
    public static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1].startsWith("#")) {
                intent.putExtra(extras[i], Integer.parseInt(extras[i + 1].substring(1)));
            } else {
                intent.putExtra(extras[i], extras[i + 1]);
            }
        }
        return JobSupport.open(cls, intent);
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Drags the refresh layout up from the bottom of its list, which is scrolled to its end first. */
    public static void pullUp(View refreshLayout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long time = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        float y = refreshLayout.getHeight() - 10;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
        shadowOf(Looper.getMainLooper()).idle();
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

    /** A private field of the screen, for state it shows nowhere. */
    public static Object field(Object screen, String name) throws Exception {
        Field field = screen.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(screen);
    }
}

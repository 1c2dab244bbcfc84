package com.brivenix.worker.activities.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.stub.server.StubServer;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonResult;
import com.lx.halsoft.elder.brother.hawk.Hawk;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the order tests: the stand-in server with the seeded worker logged in, photos to pick, waiting, screens. */
public final class OrdersTestSupport {

    public static final String WORKER = "13912345678";

    private OrdersTestSupport() {
    }

    /** The stand-in server on the port of R.string.server_url, the seeded worker logged in, storage granted. */
    public static StubServer startLoggedIn() throws Exception {
        StubServer server = StubServer.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
        Http.token = server.tokenFor(WORKER);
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

    /** Runs the main looper until done holds (replies come from other threads), at most about 10 s. */
    public static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.call());
    }

    public static void waitToast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the screen with its caller's extras (key, value, ...; a value "#n" is put as the int n). */
    public static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1].startsWith("#")) {
                intent.putExtra(extras[i], Integer.parseInt(extras[i + 1].substring(1)));
            } else {
                intent.putExtra(extras[i], extras[i + 1]);
            }
        }
        return open(cls, intent);
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits until from has started a screen, checks it is cls and opens it with the intent it was given. */
    public static <T extends Activity> T openNext(Activity from, Class<T> cls) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The order as the server keeps it (its details). */
    public static JSONObject order(String id) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("accessToken", Http.token);
        query.put("id", id);
        JsonResult result = Http.http.createApi(MasterApi.class).getGrabDetalis(query).toBlocking().first();
        return new JSONObject(result.getDataJson());
    }

    public static int state(String id) throws Exception {
        return order(id).getInt("status");
    }

    /** A private field of the screen (state the screen shows nowhere). */
    public static Object field(Object screen, String name) throws Exception {
        java.lang.reflect.Field field = screen.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(screen);
    }
}

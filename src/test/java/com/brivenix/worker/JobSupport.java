package com.brivenix.worker;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.TextView;

import com.brivenix.worker.api.CommApi;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.stub.server.StubServer;
import com.dream.life.library.http.Http;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.BindException;
import java.net.URI;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the job tests: the stand-in server on the app's address, waiting for replies, screens and results. */
public final class JobSupport {

    private JobSupport() {
    }

    /** Starts the stand-in server on the port of R.string.server_url (waiting a while if another run holds it). */
    public static StubServer startServer() throws Exception {
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
        for (int i = 0; ; i++) {
            try {
                return StubServer.start(port);
            } catch (BindException e) {
                if (i == 120) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    /** Runs the main looper until done holds (Retrofit replies come from Schedulers.io), at most about 10 s. */
    public static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.call());
    }

    /** Waits for a toast with this text. */
    public static void waitToast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the screen as the system would: the intent's extras go through a Parcel. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, parcel(intent)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits until from has started a screen, checks that it is cls and opens it with the intent it was given. */
    public static <T extends Activity> T openNext(Activity from, Class<T> cls) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    /** Waits until from has started cls for requestCode and opens it with the intent it was given. */
    public static <T extends Activity> T openForResult(Activity from, Class<T> cls, int requestCode) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity();
        assertEquals(requestCode, next.requestCode);
        assertEquals(cls.getName(), next.intent.getComponent().getClassName());
        return open(cls, next.intent);
    }

    /** Hands the result the picker finished with back to the screen that started it. */
    public static void returnResult(Activity caller, Activity picker, int requestCode) {
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(caller).callOnActivityResult(requestCode, Activity.RESULT_OK, parcel(shadowOf(picker).getResultIntent()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A new worker account (profile not complete), made through the API: SMS code, then register. */
    public static void registerWorker(StubServer server, String phone, String password) {
        Http.http.createApi(CommApi.class).getMemeberSms(phone).toBlocking().first();
        assertTrue(Http.http.createApi(MasterApi.class).getRegister(phone, server.lastCode(phone), password, "1")
                .toBlocking().first().isSuccess());
    }

    private static Intent parcel(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(JobSupport.class.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }
}

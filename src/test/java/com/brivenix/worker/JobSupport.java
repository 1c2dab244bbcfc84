package com.brivenix.worker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivenix.worker.activities.auth.LoginActivity;
import com.brivenix.worker.activities.auth.RegisterActivity;
import com.brivenix.worker.api.CommApi;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.AppApplication;
import com.brivenix.worker.bean.UserBean;
import com.brivenix.worker.stub.server.StubServer;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.AppManagerUtil;
import com.lx.halsoft.elder.brother.hawk.Hawk;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.BindException;
import java.net.URI;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the job tests: the stand-in server on the app's address, the session, waiting for replies, screens. */
public final class JobSupport {

    /** The seeded worker (status 10, profile complete). */
    public static final String PHONE = "13912345678";

    private JobSupport() {
    }

    /** The stand-in server of each test: started before it (with the seeded worker logged in, if asked), stopped after it. */
    public static final class Server extends ExternalResource {
        private final boolean loggedIn;
        private StubServer server;

        private Server(boolean loggedIn) {
            this.loggedIn = loggedIn;
        }

        public static Server loggedIn() {
            return new Server(true);
        }

        public static Server noLogin() {
            return new Server(false);
        }

        public StubServer get() {
            return server;
        }

        @Override
        protected void before() throws Exception {
            server = loggedIn ? startLoggedIn() : startServer();
        }

        @Override
        protected void after() {
            stop(server);
        }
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

    /** Starts the stand-in server and logs the seeded worker in. */
    public static StubServer startLoggedIn() throws Exception {
        StubServer server = startServer();
        login(server);
        return server;
    }

    /** Stores a session for the seeded worker the way login does; returns its token. */
    public static String login(StubServer server) {
        Http.token = server.tokenFor(PHONE);
        UserBean user = new UserBean();
        user.setId(1);
        user.setCellphone(PHONE);
        user.setAccessToken(Http.token);
        Hawk.put("token", Http.token);
        Hawk.put("user", user);
        AppApplication.getInstance().setUserBean(user);
        return Http.token;
    }

    /** Finishes the screens left open (the activity stack outlives a test) and stops the server. */
    public static void stop(StubServer server) {
        AppManagerUtil.getInstance().finishAllActivity();
        server.stop();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds (Retrofit replies come from Schedulers.io), at most about 10 s. */
    public static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            idle();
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
        idle();
        return activity;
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
        return open(cls, intent);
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
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row view the list's adapter makes for position, with its listeners set. */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Lets the app use storage and puts count image files into the pictures folder, where the gallery stand-in picks. */
    public static void placePhotos(int count) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(dir.isDirectory() || dir.mkdirs());
        for (int i = 0; i < count; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "photo" + i + ".jpg"))) {
                out.write(("photo " + i).getBytes("UTF-8"));
            }
        }
    }

    /** From the login screen to the register form, with the SMS code sent to phone and the password typed twice. */
    public static RegisterActivity registerForm(LoginActivity login, String phone) throws Exception {
        click(login, R.id.login_register_layout);
        RegisterActivity register = openNext(login, RegisterActivity.class);
        type(register, R.id.un_register_phone, phone);
        click(register, R.id.countDownView);
        waitToast("验证码已发送!");
        type(register, R.id.register_password_edit, "abc123");
        type(register, R.id.register_yes_password_edit, "abc123");
        return register;
    }

    /** Opens the Mine tab and taps its grid's entry at position, as a user does; returns the screen it opens. */
    public static <T extends Activity> T openFromMineGrid(int position, Class<T> cls) throws Exception {
        MainActivity main = open(MainActivity.class, "index", "3");
        ((GridView) main.findViewById(R.id.mine_fg_grid_view)).performItemClick(null, position, position);
        return openNext(main, cls);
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

// Start of the app, the way its host runs it, under Robolectric with the stand-in for the app's server (StubServer):
// opens the manifest's launcher screen (and the screens it hands on to), saves it as target/start-screen.png and
// prints its visible texts. Run: main(), which runs this class through JUnit.
package com.brivenix.worker.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivenix.worker.R;
import com.brivenix.worker.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;

import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes drawing the decor view produce real pixels for the saved PNG; the SDK
 * level is fixed at 35.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * main runs this class through JUnitCore, prints each failure's stack trace, and exits with 0
     * only if every test passed, otherwise 1.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server listens on the port from R.string.server_url, so the app's requests reach it;
        // the finally block stops it even if a step throws.
        StubServer server = StubServer.start(URI.create(app.getString(R.string.server_url)).getPort());
        // the device's pictures folder holds two photos for the photo pickers
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (int color : new int[]{Color.BLUE, Color.GREEN}) {
            Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            photo.eraseColor(color);
            // Each file name comes from the colour in hex: Color.BLUE, 0xFF0000FF, gives
            // "photoff0000ff.png" and Color.GREEN gives "photoff00ff00.png".
            try (OutputStream out = new FileOutputStream(new File(pictures, "photo" + Integer.toHexString(color) + ".png"))) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            // This takes the first MAIN/LAUNCHER activity in this package; get(0) throws if the
            // manifest declares none.
            ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
            Activity activity = open(info.activityInfo.name, launcher);
            Intent next;
            // Follows hand-offs: while the current screen is finishing and has started another,
            // that one is opened with its intent. The loop stops at a screen that stays open, or
            // at one that finished without starting anything.
            while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
                activity = open(next.getComponent().getClassName(), next);
            }
            System.out.println("Screen: " + activity.getClass().getName());
            View decor = activity.getWindow().getDecorView();
            // The bitmap takes the decor's laid-out size; createBitmap rejects a zero width or
            // height, so setup must already have laid the window out.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The relative path resolves against the working directory, and the target directory
            // has to exist already.
            try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            printTexts(decor);
        } finally {
            server.stop();
        }
    }

    private static Activity open(String className, Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity;
        // Class.forName throws if it cannot be found.
        Class<? extends Activity> cls = Class.forName(className).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // After setup reaches resume, idling runs work posted during the lifecycle, such as a
        // splash screen's hand-off, before the caller checks isFinishing.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void printTexts(View view) {
        // This walks the tree depth-first in child order and prints only non-empty text of views
        // actually shown; Buttons and EditTexts count too, as TextView subclasses.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

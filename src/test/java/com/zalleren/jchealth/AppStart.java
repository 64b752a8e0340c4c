/*
 * Runs the app from its launcher activity and follows each activity it starts, one after another.
 * For each screen it prints the class and the visible texts and saves a PNG under target. The
 * server property and the BLE device are set before the first activity is built.
 */
package com.zalleren.jchealth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalleren.stubdevice.BleDevice;
import com.zalleren.stubserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its host does (MyApplication.onCreate, then the launcher LoadingActivity) with
 * the server and an ECG 1791 device stand-in running, follows each activity the app starts, prints
 * its class and visible texts and saves target/start-N-Screen.png. Not a test (the normal run skips
 * it): mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.setProperty("jchealth.server", "http://127.0.0.1:" + AppServer.start(0));
        Application app = RuntimeEnvironment.getApplication();
        BleDevice.install(app, BleDevice.Family.ECG_1791, "C0:00:00:00:17:91");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The loop ends once a screen starts no further activity; n numbers the screenshots from
        // 1.
        for (int n = 1; intent != null; n++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Advances the looper clock by two seconds, so delayed posts due within that span run
            // before the screen is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            View decor = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(decor, texts);
            System.out.println("== " + activity.getClass().getName() + texts);
            // Bitmap.createBitmap rejects a zero width or height, so a decor view that was never
            // laid out still gets a 1 by 1 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/start-" + n + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   " + png);
            // Takes the oldest started intent not yet read, or null when none is left.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree adds
        // nothing; buttons and edit fields count as TextViews.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

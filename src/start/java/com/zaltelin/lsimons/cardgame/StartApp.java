/*
 * Runs the app inside Robolectric with no device. It reads the launcher intent from the package
 * manager, builds each activity through setup, and moves the paused main looper's clock forward so
 * delayed posts fire. It then draws the start screen's decor view into a bitmap and writes it out
 * as PNG.
 */
package com.zaltelin.lsimons.cardgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start of the app, with Robolectric as its host: launches the manifest's launcher activity,
 * lets the splash pass into the start screen and saves a picture of it. Run by the README's start
 * command; not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = launch(launcher);
        // Three seconds of looper time let the splash fire its start; getNextStartedActivity then
        // returns the intent it sent.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity startScreen = launch(shadowOf(splash).getNextStartedActivity());
        // One more second lets work posted during setup run before drawing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        View screen = startScreen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; the qualifiers fix a 360 by 640 dp
        // screen at xhdpi, twice that in pixels, 720 by 1280.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The relative path resolves against the working directory, so the picture lands in its
        // target folder.
        File file = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start screen: " + file);
    }

    /**
     * Turns an explicit intent into a running activity; setup takes it through create, start,
     * resume and visible, so its window is laid out.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }
}

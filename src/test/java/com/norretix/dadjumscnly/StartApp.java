/*
 * Launches the app the way a home screen would, under Robolectric with native graphics, and saves
 * what the user first sees. It resolves the package's launcher activity, starts it, waits up to 10
 * s for it to start another screen and then starts that one instead. The final screen's window is
 * laid out at 1080 by 1920, drawn into a bitmap and written as a PNG.
 */
package com.norretix.dadjumscnly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, not part of the test run: does the Android host's part under
 * Robolectric. It launches the manifest's launcher activity, lets the splash run out, prints the
 * screen it lands on and saves a PNG of it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // resolveActivity gives null when the manifest has no launcher activity for this package,
        // and the next line then fails on info.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(app, info.activityInfo.name);
        Activity screen = launch(launcher);
        System.out.println("Launched " + screen.getClass().getSimpleName());
        // The splash waits about 3 s on its own thread before it starts the next screen.
        Intent next = null;
        // Polls every 100 ms and idles the main looper so posted work runs; if nothing starts
        // within 10 s, the first screen is kept.
        for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next != null) {
            screen = launch(next);
        }
        System.out.println("Reached " + screen.getClass().getSimpleName());
        View decor = screen.getWindow().getDecorView();
        // The decor view is not attached to a display, so it is measured and laid out by hand
        // before drawing.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // FileOutputStream fails if the target folder is missing under the working directory; PNG
        // output ignores the quality argument.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name; a class that is not an Activity makes
        // asSubclass throw ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

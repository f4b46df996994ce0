package com.elmevo.fskn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (not a test, run by name): the API server replacement on this
 * machine with the app pointed at it, then the app as a device starts it (MyApplication from the
 * manifest, the launcher activity and the screens it goes on to), and the screen it reaches drawn
 * to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTest.start(null);
        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity that the manifest declares, the same one a device would open.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // Follows each activity the previous one starts until none is started. screen ends as the
        // last one reached.
        while (intent != null) {
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Three seconds of the app's time and of the server's answers.
            for (int i = 0; i < 30; i++) {
                // The sleep gives server threads real time, and idleFor moves the app's clock by
                // the same 100 ms.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
        View decor = screen.getWindow().getDecorView();
        // The qualifiers fix the size: 360x640 dp at xhdpi, twice the dp, is 720x1280 px. NATIVE
        // graphics mode lets draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] " + screen.getClass().getSimpleName() + " drawn to target/start.png");
    }
}

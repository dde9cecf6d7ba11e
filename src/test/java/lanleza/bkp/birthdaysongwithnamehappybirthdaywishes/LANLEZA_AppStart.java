/*
 * Boots the app under Robolectric through its launcher intent, steps the main looper a second at a
 * time while picking up each newly started activity, then draws the final window into a PNG.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_StartActivity;

/**
 * The start command (README): starts the app as the device does, from the manifest's launcher, with the
 * server stand-in running and the permissions held, follows each screen it opens until it rests on the
 * start screen, prints each one and writes target/start-screen.png. Left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LANLEZA_AppStart {

    @Test
    public void start() throws Exception {
        TestHost.startServer();
        // Granted up front so runtime permission checks pass without any dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity declared for MAIN/LAUNCHER in this package; with none, get(0) throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);

        // setup() drives create, start and resume and makes the window visible, so the first
        // screen's timers and tasks begin here.
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        System.out.println("started: " + activity.getClass().getSimpleName());
        // At most 30 rounds, each moving the looper clock one second plus 100 ms of real sleep for
        // background threads; stops once the start screen is current, otherwise ends on whatever
        // screen it reached.
        for (int second = 0; second < 30 && !(activity instanceof LANLEZA_StartActivity); second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
            // Only the current activity's queue is read, one intent per round; the class comes
            // from the intent's component, so it must be explicit.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                System.out.println("started: " + activity.getClass().getSimpleName());
            }
        }
        View screen = activity.getWindow().getDecorView();
        // Width and height come from the layout setup() performed; NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Relative to the working directory; the target folder must already exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("resting on: " + activity.getClass().getSimpleName() + ", screen written to " + png.getAbsolutePath());
    }
}

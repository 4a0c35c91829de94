/*
 * A test that walks the app's launch path under Robolectric and reports where it ends. It resolves
 * the manifest's launcher activity, builds it, and follows each activity it starts, for at most
 * five hops. StandInServers.start() runs first. Any failure along the way is printed and stops the
 * walk without failing the test. The last activity reached is then reported and drawn to a PNG.
 */
package com.galtero.app.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.galtero.standin.StandInServers;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): boots the app as a phone would, from the manifest's launcher:
 * the Application, the launcher intent, then each activity it starts. It prints the resumed
 * activity and its visible fragment and writes a PNG of the screen to target/screens/.
 * Kept out of the default test run (pom.xml); run with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        StandInServers.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
        System.out.println("START application " + app.getClass().getName());
        Activity current = null;
        try {
            // Only the first launcher match is used. An empty list throws here inside the try, and
            // the test ends with nothing reported.
            intent.setClassName(app, launchers.get(0).activityInfo.name);
            // Five hops caps a chain of activities that keep starting one another. The walk ends
            // early once no new activity was started.
            for (int hops = 0; intent != null && hops < 5; hops++) {
                System.out.println("START launching " + intent.getComponent().getClassName());
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                current = Robolectric.buildActivity(cls, intent).setup().get();
                // Drains posted main-thread work, so activities started from handlers are recorded
                // before the queues are read.
                ShadowLooper.idleMainLooper();
                // The application's started-activity queue is checked first, then the activity's,
                // since a start can go through either context.
                intent = Shadows.shadowOf(app).getNextStartedActivity();
                if (intent == null) intent = Shadows.shadowOf(current).getNextStartedActivity();
            }
        } catch (Throwable t) {
            System.out.println("START stopped by: " + t);
            t.printStackTrace(System.out);
        }
        // Nothing was built, so there is no screen to print or draw.
        if (current == null) return;
        System.out.println("START resumed activity: " + current.getClass().getName());
        if (current instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) System.out.println("START visible fragment: " + f.getClass().getName());
            }
        }
        View root = current.getWindow().getDecorView();
        // Each size is at least 1 because createBitmap rejects zero, as a window that was never
        // laid out would give.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The file is named by the activity's simple name, so a later run overwrites it.
        File out = new File("target/screens", current.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("START screen: " + out);
    }
}

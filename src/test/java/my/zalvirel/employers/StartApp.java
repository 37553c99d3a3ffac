/*
 * Launches the app the way its host would and saves a picture of the first screen. It reads the
 * API endpoint from the app's own resources and starts PortalServer on that URL's port, so the
 * app's calls reach it. It then asks the package manager for the launcher activity and drives that
 * activity through its lifecycle. After the main looper drains, it draws the window's decor view
 * into a bitmap and writes it out as a PNG.
 */
package my.zalvirel.employers;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import portal.PortalServer;

/**
 * Starts the app as its host does here: the replacement server on the configured port, the app
 * from its manifest, and its launcher activity; then writes what the screen shows to
 * target/screenshots/start.png. Run with {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port comes from the same string resource the app reads. Uri.getPort returns -1 when
        // the endpoint has no explicit port.
        String endpoint = RuntimeEnvironment.getApplication().getString(R.string.config_api_endpoint);
        PortalServer server = PortalServer.start(Uri.parse(endpoint).getPort());
        try {
            // Limiting the query to the app's package keeps other launcher activities out of the
            // result. The get(0) below throws when nothing resolves.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
            // asSubclass throws ClassCastException when the resolved class is not an Activity.
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // Setting the component on the launcher intent lets the activity receive that same
            // intent. setup() runs it through create, start, resume and visible.
            Activity activity = Robolectric.buildActivity(type, launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
            // Runs the tasks posted during startup, so the drawing shows their results.
            ShadowLooper.idleMainLooper();

            View screen = activity.getWindow().getDecorView();
            // Bitmap.createBitmap throws when the width or height is zero, which is the case if
            // the view was never laid out.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File out = new File("target/screenshots/start.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Started " + type.getName() + "; screen written to " + out.getAbsolutePath());
        } finally {
            // Runs even when launching or drawing throws, so the port is always released.
            server.stop();
        }
    }
}

/*
 * Sets the static server addresses in AllString before any activity exists, so that everything the
 * launched screen requests goes to the local StubServer. The single test then builds the launcher
 * activity and sizes and draws its window into a bitmap. It hands the same view tree to
 * printTexts, which walks it depth-first.
 */
package com.jaldaZo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.jaldaZo.stubserver.StubServer;
import com.jaldaZo.util.AllString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: does the host's part and no more. It starts the stub server, points the app's
 * addresses at it, launches the launcher activity that the manifest names, saves a screenshot of
 * its window to target/start.png and prints the texts on screen.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        // These are static fields, so they must be set before buildActivity runs, or the
        // activity's first requests would use the addresses compiled into AllString.
        AllString.BASE_URL = server.url();
        AllString.BASE_URL_YOUTUBE = server.url();
        AllString.PRIVACY_URL = server.url() + "/privacyPolicy";

        // The launcher is resolved through the package manager rather than named here, so the run
        // follows whatever activity the manifest marks as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() drives the activity through create, start, post-create, resume and visible, so
        // the window has content before it is drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs tasks already posted to the main thread, such as the stub libraries' callbacks, so
        // the screenshot shows their results.
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        // Robolectric gives the decor view no size of its own, so it is measured at exactly 1080
        // by 1920 pixels before layout and draw.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // FileOutputStream fails if the target folder does not exist, so this relies on the build
        // having created target.
        File out = new File("target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless and ignores the quality argument of 100; the assertion fails the run
            // if encoding reports failure.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("Started " + launcher.getSimpleName() + " against the stub server at " + server.url());
        System.out.println("Screenshot: " + out.getAbsolutePath());
        printTexts(decor);
        // The server is stopped only after every step above has completed.
        server.stop();
    }

    private static void printTexts(View view) {
        // Buttons are also TextViews, so their labels print too; views that are hidden or have an
        // ancestor that is hidden, and empty texts, are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Recursion visits children in index order, so texts print in the order of the view tree
        // rather than by screen position.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

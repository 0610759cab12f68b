/*
 * Launches whichever activity the package manager reports as this package's launcher. It lays the
 * window out at a fixed 1080×2340 size and checks that exactly one TextView carries the RC4加解密
 * string. It then renders the whole window into a PNG under target.
 */
package com.ralverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;

import yh.wl.R;

// The start: the launcher that the manifest names opens on the home screen's tool titles.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherShowsTheToolTitles() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Going through the package manager ties the test to the manifest's launcher entry instead
        // of to a class named here. The component's class name is what gets built below.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View root = activity.getWindow().getDecorView();
        // The exact specs give the tree the same size as the bitmap below, and drawing needs a
        // measured, laid-out tree.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);

        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, activity.getString(R.string.RC4加解密), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required, so a second view carrying the same title would fail the
        // test.
        assertEquals(1, found.size());
        assertTrue(found.get(0) instanceof TextView);

        // Under the class's native graphics mode the canvas draws real pixels, so the saved
        // picture shows the screen as laid out.
        Bitmap picture = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the directory the test runs in. No assertion reads the file; it
        // is only written for viewing.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

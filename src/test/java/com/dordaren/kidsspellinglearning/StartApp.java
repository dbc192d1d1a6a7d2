/*
 * Launches one of the app's launcher activities under Robolectric and saves a PNG of its drawn
 * window. It asks the package manager for the package's launcher entries and picks the first whose
 * label equals the screen property. It then builds that activity through its lifecycle, draws its
 * decor view onto a bitmap and writes the file. If no label matches, it throws rather than saving
 * anything.
 */
package com.dordaren.kidsspellinglearning;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android does: the application, then the launcher entry named by -Dscreen
 * (Learn, Play or Mix). Saves a screenshot of it under target/ and prints the path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "Learn");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.dordaren.kidsspellinglearning");
        for (ResolveInfo entry : pm.queryIntentActivities(launch, 0)) {
            if (screen.equals(entry.loadLabel(pm).toString())) {
                launch.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
                // setup() drives the activity to the resumed and visible state, so the decor view
                // has been laid out before its width and height are read.
                Activity activity = Robolectric.buildActivity(Class.forName(entry.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
                View root = activity.getWindow().getDecorView();
                Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(shot));
                // For example, -Dscreen=Play writes target/screen-Play.png relative to the working
                // directory, which must already contain target.
                File file = new File("target/screen-" + screen + ".png").getAbsoluteFile();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    shot.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Screenshot: " + file);
                return;
            }
        }
        throw new IllegalArgumentException("No launcher screen " + screen);
    }
}

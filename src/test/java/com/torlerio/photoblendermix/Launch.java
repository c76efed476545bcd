/*
 * Drives the app end to end under Robolectric. It sets up MainActivity, opens the editor on a
 * photo file through EditorTest, and draws each activity's window into a PNG file.
 */
package com.torlerio.photoblendermix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command: mvn -B test -Dtest=Launch [-Dphoto=FILE]. Starts the launcher, picks the photo
 * (or a small picture of its own), opens the editor and writes screenshots of both screens.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws IOException {
        String photo = System.getProperty("photo");
        // Without the photo property, EditorTest's own generated picture is written to a file and
        // used.
        File file = photo != null ? new File(photo) : EditorTest.writePicture(EditorTest.picture());
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The launcher is captured before openEditor moves on from it.
        screenshot(main, "main");
        screenshot(EditorTest.openEditor(main, file), "editor");
    }

    static void screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a zero width or height would make createBitmap
        // throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and a second run overwrites files of the
        // same name.
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}

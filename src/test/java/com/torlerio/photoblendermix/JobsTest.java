package com.torlerio.photoblendermix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    // A small picture: left half one colour, right half another.
    static Bitmap picture() {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 100, 50));
        for (int y = 0; y < 30; y++) {
            for (int x = 20; x < 40; x++) b.setPixel(x, y, Color.rgb(30, 160, 220));
        }
        return b;
    }

    static File writePicture(Bitmap b) throws IOException {
        File f = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Does what the launcher and the gallery do: picks the file and runs the editor it starts.
    static OverlayEffectActivity openEditor(MainActivity main, File photo) {
        main.findViewById(R.id.btnPick).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent edit = shadowOf(main).getNextStartedActivity();
        OverlayEffectActivity editor = Robolectric.buildActivity(OverlayEffectActivity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return editor;
    }

    static OverlayEffectActivity openEditor() throws IOException {
        return openEditor(Robolectric.setupActivity(MainActivity.class), writePicture(picture()));
    }

    @Test
    public void startOpensThePhotoAndSizesTheSaveArea() throws IOException {
        OverlayEffectActivity editor = openEditor();
        ImageView front = editor.findViewById(R.id.imgFront);
        Bitmap shown = ((BitmapDrawable) front.getDrawable()).getBitmap();
        Bitmap expected = picture();
        assertEquals(expected.getWidth(), shown.getWidth());
        assertEquals(expected.getPixel(5, 5), shown.getPixel(5, 5));
        assertEquals(expected.getPixel(35, 25), shown.getPixel(35, 25));
        RelativeLayout relsave = editor.findViewById(R.id.relsave);
        System.out.println("front " + front.getWidth() + "x" + front.getHeight() + " rel " + relsave.getLayoutParams().width + "x" + relsave.getLayoutParams().height);
        assertTrue(front.getWidth() > 0);
        assertEquals(front.getWidth(), relsave.getLayoutParams().width);
        assertEquals(front.getHeight(), relsave.getLayoutParams().height);
    }
}

/*
 * Saves a bitmap as a timestamp-named JPEG under a "Photo Blender Mix" folder of the shared
 * Pictures directory, then asks the media scanner to index it.
 */
package com.torlerio.photoblendermix.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveImage {

    /**
     * Writes the picture as a JPEG into the app's folder in the public Pictures folder and has the
     * media scanner index it, so that the gallery shows it.
     */
    public void Save(Context context, Bitmap bitmap) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Photo Blender Mix");
        // The result is ignored; if the folder cannot be made, the FileOutputStream below throws
        // instead.
        dir.mkdirs();
        File file = new File(dir, "Image_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Quality 95 of 100; the finally closes the stream even when compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } finally {
            out.close();
        }
        // Runs only after the stream is closed, so the scanner sees the complete file.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}

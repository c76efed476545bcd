/*
 * Holds a static helper that writes a bitmap as a PNG into the app's private files directory and
 * returns its absolute path; failures surface as IOException.
 */
package com.torlerio.photoblendermix.Util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {

    /**
     * Writes the bitmap as a PNG under the app's files folder, a new name each save, and returns
     * the file's absolute path.
     */
    public static String saveToInternalStorage(Bitmap bitmap, Context context) throws IOException {
        File file = new File(context.getFilesDir(), "image_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value has no effect and pixels read back unchanged;
            // close runs even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}

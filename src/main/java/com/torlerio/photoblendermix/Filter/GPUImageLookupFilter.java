package com.torlerio.photoblendermix.Filter;

import android.graphics.Bitmap;

// Maps colours through a 512x512 table of 8x8 tiles (64x64): blue picks the tile,
// red runs across it, green down it. Without a table the image is left as it is.
public class GPUImageLookupFilter extends GPUImageFilter {
    int[] table;
    int tw, th;

    @Override
    public void setBitmap(Bitmap bitmap) {
        table = bitmap == null ? null : pixels(bitmap);
        if (bitmap != null) {
            tw = bitmap.getWidth();
            th = bitmap.getHeight();
        }
    }

    @Override
    protected void apply(float[] c) {
        if (table == null) return;
        int t = Math.round(c[2] * 63);
        int x = t % 8 * 64 + Math.round(c[0] * 63), y = t / 8 * 64 + Math.round(c[1] * 63);
        unpack(table[y * th / 512 * tw + x * tw / 512], c);
    }
}

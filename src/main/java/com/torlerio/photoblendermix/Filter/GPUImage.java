/*
 * Reads the bitmap's pixels into an ARGB int array, runs the set filter's whole-image apply over
 * it, and writes the result into a fresh bitmap of the same size.
 */
package com.torlerio.photoblendermix.Filter;

import android.content.Context;
import android.graphics.Bitmap;

// Runs a filter on the CPU over a bitmap's pixels.
public class GPUImage {
    private GPUImageFilter filter;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    // New ARGB_8888 bitmap of the same size; the input is left as it is.
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = GPUImageFilter.pixels(bitmap);
        // With no filter set, the result is an unchanged copy.
        if (filter != null) px = filter.apply(px, w, h);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }
}

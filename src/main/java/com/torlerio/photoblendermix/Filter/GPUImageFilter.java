/*
 * Every filter shares a three-level pipeline. The whole-image apply walks the ARGB array and
 * unpacks each pixel into three floats for the per-pixel apply, which by default sends each float
 * through channel. The results are packed back with the original alpha. Subclasses override the
 * level they need and use the static helpers for conversion, clamping, mixing and edge-safe
 * indexing.
 */
package com.torlerio.photoblendermix.Filter;

import android.graphics.Bitmap;

// Base filter: leaves the image as it is. Pixels are ARGB ints, colours floats in 0..1.
public class GPUImageFilter {

    // Second input of the filters that need one (its pixels and size); the base ignores it.
    int[] second;
    /**
     * Size of the second input, left unchanged when null is passed.
     */
    int sw, sh;

    public void setBitmap(Bitmap bitmap) {
        second = bitmap == null ? null : pixels(bitmap);
        if (bitmap != null) {
            sw = bitmap.getWidth();
            sh = bitmap.getHeight();
        }
    }

    // Whole image, row by row; may change argb in place. Default: apply(float[]) on each pixel.
    protected int[] apply(int[] argb, int width, int height) {
        // One scratch array is reused for every pixel.
        float[] c = new float[3];
        for (int i = 0; i < argb.length; i++) {
            unpack(argb[i], c);
            apply(c);
            argb[i] = pack(argb[i], c);
        }
        return argb;
    }

    // One pixel, r g b changed in place. Default: channel() on each.
    protected void apply(float[] rgb) {
        for (int k = 0; k < 3; k++) rgb[k] = channel(rgb[k]);
    }

    protected float channel(float v) {
        return v;
    }

    static int[] pixels(Bitmap b) {
        int w = b.getWidth(), h = b.getHeight();
        // Holds w*h ints, one per pixel, row-major with stride w.
        int[] p = new int[w * h];
        b.getPixels(p, 0, w, 0, 0, w, h);
        return p;
    }

    static void unpack(int p, float[] c) {
        c[0] = (p >> 16 & 255) / 255f;
        c[1] = (p >> 8 & 255) / 255f;
        c[2] = (p & 255) / 255f;
    }

    // c packed with the alpha of p
    static int pack(int p, float[] c) {
        // Each channel is clamped, scaled and rounded, so 0.5 becomes round(127.5), which is 128.
        return p & 0xff000000 | to8(c[0]) << 16 | to8(c[1]) << 8 | to8(c[2]);
    }

    static int to8(float v) {
        return Math.round(clamp(v) * 255);
    }

    static float clamp(float v) {
        return v < 0 ? 0 : v > 1 ? 1 : v;
    }

    static float lum(float[] c) {
        return 0.2125f * c[0] + 0.7154f * c[1] + 0.0721f * c[2];
    }

    static float mix(float a, float b, float t) {
        return a + (b - a) * t;
    }

    static float smoothstep(float e0, float e1, float x) {
        // Equal edges would divide by zero, so the code falls back to a hard step.
        if (e0 == e1) return x < e0 ? 0 : 1;
        float t = clamp((x - e0) / (e1 - e0));
        return t * t * (3 - 2 * t);
    }

    // index of (x, y) with x and y clamped to the image
    static int idx(int w, int h, int x, int y) {
        return Math.max(0, Math.min(h - 1, y)) * w + Math.max(0, Math.min(w - 1, x));
    }
}

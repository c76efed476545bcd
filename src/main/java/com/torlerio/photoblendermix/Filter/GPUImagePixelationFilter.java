/*
 * Writes a new array that keeps each pixel's own alpha and takes its colour from the block's
 * sample.
 */
package com.torlerio.photoblendermix.Filter;

// Square blocks (a fiftieth of the shorter side, at least 2 px) in the colour of their centre.
public class GPUImagePixelationFilter extends GPUImageFilter {
    @Override
    protected int[] apply(int[] a, int w, int h) {
        int s = Math.max(2, Math.min(w, h) / 50);
        int[] out = new int[a.length];
        for (int y = 0, i = 0; y < h; y++) {
            // With s=4, rows 0..3 sample row 2; the row is clamped for the last partial block.
            int sy = Math.min(y / s * s + s / 2, h - 1);
            for (int x = 0; x < w; x++, i++) {
                int sx = Math.min(x / s * s + s / 2, w - 1);
                out[i] = a[i] & 0xff000000 | a[sy * w + sx] & 0xffffff;
            }
        }
        return out;
    }
}

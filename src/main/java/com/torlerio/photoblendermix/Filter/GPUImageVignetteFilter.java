/*
 * Needs each pixel's own coordinates, so it overrides the whole-image apply instead of the
 * per-pixel one.
 */
package com.torlerio.photoblendermix.Filter;

import android.graphics.PointF;

// Mixes towards a colour by smoothstep(start, end, distance of (x/w, y/h) from the centre).
public class GPUImageVignetteFilter extends GPUImageFilter {
    private final float cx, cy, start, end;
    private final float[] colour;

    // centred at (0.5, 0.5)
    public GPUImageVignetteFilter(float[] colour, float start, float end) {
        this(new PointF(0.5f, 0.5f), colour, start, end);
    }

    public GPUImageVignetteFilter(PointF centre, float[] colour, float start, float end) {
        cx = centre.x;
        cy = centre.y;
        // Copied so that later changes by the caller don't alter the tint.
        this.colour = colour.clone();
        this.start = start;
        this.end = end;
    }

    @Override
    protected int[] apply(int[] a, int w, int h) {
        float[] c = new float[3];
        for (int y = 0, i = 0; y < h; y++) {
            for (int x = 0; x < w; x++, i++) {
                // Coordinates are fractions of width and height, so on a non-square image the ring
                // is an ellipse in pixels.
                float dx = (float) x / w - cx, dy = (float) y / h - cy;
                // With start 0.5 and end 1, a distance of 0.75 gives t 0.5, which is a half mix.
                float t = smoothstep(start, end, (float) Math.sqrt(dx * dx + dy * dy));
                unpack(a[i], c);
                for (int k = 0; k < 3; k++) c[k] = mix(c[k], colour[k], t);
                a[i] = pack(a[i], c);
            }
        }
        return a;
    }
}

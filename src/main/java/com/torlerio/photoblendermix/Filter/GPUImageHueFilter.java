/*
 * Finds the HSV hue in sixths of a turn, shifts it, and rebuilds the channels from value and
 * chroma.
 */
package com.torlerio.photoblendermix.Filter;

// Rotates the HSV hue by an angle in degrees; value and saturation are kept.
public class GPUImageHueFilter extends GPUImageFilter {
    private final float shift;

    public GPUImageHueFilter(float degrees) {
        shift = degrees / 60;
    }

    @Override
    protected void apply(float[] c) {
        float v = Math.max(c[0], Math.max(c[1], c[2])), d = v - Math.min(c[0], Math.min(c[1], c[2]));
        // Grey pixels have no hue and stay as they are.
        if (d <= 0) return;
        float h = v == c[0] ? (c[1] - c[2]) / d : v == c[1] ? 2 + (c[2] - c[0]) / d : 4 + (c[0] - c[1]) / d;
        // The double modulo keeps h in 0..6 for negative shifts.
        h = ((h + shift) % 6 + 6) % 6;
        for (int k = 0, n = 5; k < 3; k++, n -= 2) {
            float t = (n + h) % 6;
            c[k] = v - d * clamp(Math.min(t, 4 - t));
        }
    }
}

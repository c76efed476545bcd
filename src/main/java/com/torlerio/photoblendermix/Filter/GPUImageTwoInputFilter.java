/*
 * Unpacks each photo pixel and its overlay sample into float arrays, calls the per-pixel blend,
 * and packs the result with the photo's alpha. The per-pixel blend defaults to the per-channel
 * one, which by default keeps the base. The static helpers serve the blends that act on whole
 * colours.
 */
package com.torlerio.photoblendermix.Filter;

// Blends the photo (base b) with a second bitmap (overlay o) stretched to the photo's size.
// Subclasses override blend(b, o) per channel or blend(b[], o[], oa) per pixel.
public abstract class GPUImageTwoInputFilter extends GPUImageFilter {
    @Override
    protected int[] apply(int[] argb, int width, int height) {
        // With no overlay set, the photo passes through.
        if (second == null) return argb;
        float[] b = new float[3], o = new float[3];
        for (int y = 0, i = 0; y < height; y++) {
            // Samples at pixel centres: a height of 2 with an overlay height of 4 gives rows 1 and
            // 3.
            int row = (2 * y + 1) * sh / (2 * height) * sw;
            for (int x = 0; x < width; x++, i++) {
                int op = second[row + (2 * x + 1) * sw / (2 * width)];
                unpack(argb[i], b);
                unpack(op, o);
                // Overlay alpha as 0..1, for the blends that use it.
                blend(b, o, (op >>> 24) / 255f);
                argb[i] = pack(argb[i], b);
            }
        }
        return argb;
    }

    // Result into b; oa is the overlay's alpha. o may be used as scratch.
    protected void blend(float[] b, float[] o, float oa) {
        for (int k = 0; k < 3; k++) b[k] = blend(b[k], o[k]);
    }

    protected float blend(float b, float o) {
        return b;
    }

    // W3C compositing helpers for the non-separable modes.
    static float lumW(float[] c) {
        return 0.3f * c[0] + 0.59f * c[1] + 0.11f * c[2];
    }

    static float sat(float[] c) {
        return Math.max(c[0], Math.max(c[1], c[2])) - Math.min(c[0], Math.min(c[1], c[2]));
    }

    // SetLum followed by ClipColor, in place
    static void setLum(float[] c, float l) {
        float d = l - lumW(c);
        for (int k = 0; k < 3; k++) c[k] += d;
        // The clip scales towards l so that the smallest channel lands on 0 or the largest on 1.
        float n = Math.min(c[0], Math.min(c[1], c[2])), x = Math.max(c[0], Math.max(c[1], c[2]));
        for (int k = 0; k < 3; k++) {
            if (n < 0) c[k] = l + (c[k] - l) * l / (l - n);
            if (x > 1) c[k] = l + (c[k] - l) * (1 - l) / (x - l);
        }
    }

    static void setSat(float[] c, float s) {
        int mx = c[0] >= c[1] ? (c[0] >= c[2] ? 0 : 2) : (c[1] >= c[2] ? 1 : 2);
        int mn = c[0] < c[1] ? (c[0] < c[2] ? 0 : 2) : (c[1] < c[2] ? 1 : 2);
        int md = 3 - mx - mn;
        float d = c[mx] - c[mn];
        // The middle channel keeps its relative place: 0.2, 0.5, 0.8 with s 0.3 gives 0, 0.15,
        // 0.3.
        c[md] = d > 0 ? (c[md] - c[mn]) * s / d : 0;
        c[mx] = d > 0 ? s : 0;
        c[mn] = 0;
    }
}

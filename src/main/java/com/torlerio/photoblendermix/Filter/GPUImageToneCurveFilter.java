/*
 * Builds one curve per channel at construction and applies each curve piecewise to its channel.
 */
package com.torlerio.photoblendermix.Filter;

// Maps each channel through a curve given as x,y control-point pairs (x ascending), linearly
// interpolated. No curve: identity (0,0) (0.5,0.5) (1,1); one: all channels; three: r, g, b.
public class GPUImageToneCurveFilter extends GPUImageFilter {
    private static final float[] LINE = {0, 0, 0.5f, 0.5f, 1, 1};
    private final float[][] curves = new float[3][];

    public GPUImageToneCurveFilter(float[]... xy) {
        // Any count other than zero or three uses only the first curve.
        for (int k = 0; k < 3; k++) curves[k] = xy.length == 0 ? LINE : xy[xy.length == 3 ? k : 0];
    }

    @Override
    protected void apply(float[] c) {
        for (int k = 0; k < 3; k++) c[k] = map(curves[k], c[k]);
    }

    private static float map(float[] p, float v) {
        // Outside the curve, the end y values hold.
        if (v <= p[0]) return p[1];
        for (int i = 2; i < p.length; i += 2)
            if (v <= p[i]) return mix(p[i - 1], p[i + 1], (v - p[i - 2]) / (p[i] - p[i - 2]));
        return p[p.length - 1];
    }
}

/*
 * Mixes the luminance grey and the colour by saturation: 0 gives grey, 1 leaves the colour as it
 * is, and values above 1 push away from grey.
 */
package com.torlerio.photoblendermix.Filter;

public class GPUImageSaturationFilter extends GPUImageFilter {
    private final float saturation;

    public GPUImageSaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected void apply(float[] c) {
        float l = lum(c);
        for (int k = 0; k < 3; k++) c[k] = mix(l, c[k], saturation);
    }
}

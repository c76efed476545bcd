/*
 * Multiplies channels by 2 to the power exposure, worked out once: exposure 1 doubles a channel,
 * -1 halves it.
 */
package com.torlerio.photoblendermix.Filter;

public class GPUImageExposureFilter extends GPUImageFilter {
    private final float factor;

    public GPUImageExposureFilter(float exposure) {
        factor = (float) Math.pow(2, exposure);
    }

    @Override
    protected float channel(float v) {
        return v * factor;
    }
}

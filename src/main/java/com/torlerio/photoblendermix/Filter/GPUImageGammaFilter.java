/*
 * Raises each channel to the power gamma; gamma 2 maps 0.5 to 0.25, while 0 and 1 stay.
 */
package com.torlerio.photoblendermix.Filter;

public class GPUImageGammaFilter extends GPUImageFilter {
    private final float gamma;

    public GPUImageGammaFilter(float gamma) {
        this.gamma = gamma;
    }

    @Override
    protected float channel(float v) {
        return (float) Math.pow(v, gamma);
    }
}

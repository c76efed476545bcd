/*
 * Scales each channel's distance from mid-grey 0.5 by contrast, so the default 1.2 maps 0.25 to
 * 0.2; results outside 0..1 are clamped on packing.
 */
package com.torlerio.photoblendermix.Filter;

public class GPUImageContrastFilter extends GPUImageFilter {
    private final float contrast;

    public GPUImageContrastFilter() {
        this(1.2f);
    }

    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected float channel(float v) {
        return (v - 0.5f) * contrast + 0.5f;
    }
}

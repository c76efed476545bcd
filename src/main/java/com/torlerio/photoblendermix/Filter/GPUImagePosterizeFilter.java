/*
 * Rounds to the nearest tenth: 0.34 gives 0.3 and 0.36 gives 0.4.
 */
package com.torlerio.photoblendermix.Filter;

// 10 levels per channel
public class GPUImagePosterizeFilter extends GPUImageFilter {
    @Override
    protected float channel(float v) {
        return (float) Math.floor(v * 10 + 0.5f) / 10;
    }
}

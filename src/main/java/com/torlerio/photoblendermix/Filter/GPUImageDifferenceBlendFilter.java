/*
 * Each channel becomes the absolute gap between base and overlay.
 */
package com.torlerio.photoblendermix.Filter;

public class GPUImageDifferenceBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected float blend(float b, float o) {
        return Math.abs(b - o);
    }
}

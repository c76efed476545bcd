/*
 * Adds base and overlay minus one; sums below 1 end at black.
 */
package com.torlerio.photoblendermix.Filter;

public class GPUImageLinearBurnBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected float blend(float b, float o) {
        return b + o - 1;
    }
}

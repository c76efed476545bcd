/*
 * Adds overlay to base per channel; sums above 1 are clamped when packed.
 */
package com.torlerio.photoblendermix.Filter;

public class GPUImageAddBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected float blend(float b, float o) {
        return b + o;
    }
}

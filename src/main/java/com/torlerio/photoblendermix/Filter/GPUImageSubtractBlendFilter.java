/*
 * Takes the overlay from the base; negative results clamp to black on packing.
 */
package com.torlerio.photoblendermix.Filter;

public class GPUImageSubtractBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected float blend(float b, float o) {
        return b - o;
    }
}

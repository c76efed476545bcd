/*
 * A base below 0.5 multiplies and one above screens, doubled so that 0.5 is the seam.
 */
package com.torlerio.photoblendermix.Filter;

public class GPUImageOverlayBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected float blend(float b, float o) {
        return b < 0.5f ? 2 * b * o : 1 - 2 * (1 - b) * (1 - o);
    }
}

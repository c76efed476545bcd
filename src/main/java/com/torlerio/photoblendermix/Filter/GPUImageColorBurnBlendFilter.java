/*
 * Darkens base by overlay; a zero overlay gives 1 only where the base is already white.
 */
package com.torlerio.photoblendermix.Filter;

public class GPUImageColorBurnBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected float blend(float b, float o) {
        return o <= 0 ? (b >= 1 ? 1 : 0) : 1 - (1 - b) / o;
    }
}

/*
 * Mid-grey overlay gives mid-grey; black overlay leaves the base unchanged.
 */
package com.torlerio.photoblendermix.Filter;

public class GPUImageExclusionBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected float blend(float b, float o) {
        return b + o - 2 * b * o;
    }
}

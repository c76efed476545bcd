/*
 * Divides base by overlay; a zero overlay gives white instead.
 */
package com.torlerio.photoblendermix.Filter;

public class GPUImageDivideBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected float blend(float b, float o) {
        return o <= 0 ? 1 : b / o;
    }
}

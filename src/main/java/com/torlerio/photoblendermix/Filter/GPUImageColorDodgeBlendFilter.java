/*
 * Divides base by one minus overlay; an overlay of 1 gives 1 unless the base is 0.
 */
package com.torlerio.photoblendermix.Filter;

public class GPUImageColorDodgeBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected float blend(float b, float o) {
        return o >= 1 ? (b <= 0 ? 0 : 1) : b / (1 - o);
    }
}

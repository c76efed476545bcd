/*
 * An even half-and-half mix of base and overlay that ignores alpha.
 */
package com.torlerio.photoblendermix.Filter;

public class GPUImageDissolveBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected float blend(float b, float o) {
        return mix(b, o, 0.5f);
    }
}

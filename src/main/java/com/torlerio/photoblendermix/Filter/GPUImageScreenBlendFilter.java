/*
 * Inverts the product of the inverses, which always lightens; a black overlay leaves the base as
 * it is.
 */
package com.torlerio.photoblendermix.Filter;

public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected float blend(float b, float o) {
        return 1 - (1 - b) * (1 - o);
    }
}

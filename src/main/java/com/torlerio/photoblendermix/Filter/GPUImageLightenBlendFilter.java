/*
 * Keeps the brighter of base and overlay in each channel.
 */
package com.torlerio.photoblendermix.Filter;

public class GPUImageLightenBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected float blend(float b, float o) {
        return Math.max(b, o);
    }
}

/*
 * Keeps the darker of base and overlay in each channel.
 */
package com.torlerio.photoblendermix.Filter;

public class GPUImageDarkenBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected float blend(float b, float o) {
        return Math.min(b, o);
    }
}

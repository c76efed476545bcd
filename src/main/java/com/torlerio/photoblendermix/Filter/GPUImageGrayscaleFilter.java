/*
 * Sets all three channels to the luminance, which is weighted mostly by green.
 */
package com.torlerio.photoblendermix.Filter;

public class GPUImageGrayscaleFilter extends GPUImageFilter {
    @Override
    protected void apply(float[] c) {
        c[0] = c[1] = c[2] = lum(c);
    }
}

/*
 * Keeps the photo's hue and saturation but takes the overlay's luminance.
 */
package com.torlerio.photoblendermix.Filter;

// W3C luminosity: SetLum(b, Lum(o))
public class GPUImageLuminosityBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected void blend(float[] b, float[] o, float oa) {
        setLum(b, lumW(o));
    }
}

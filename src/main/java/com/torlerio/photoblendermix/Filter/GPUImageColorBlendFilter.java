/*
 * Gives the overlay's hue and saturation the photo's luminance, then copies that result over the
 * base.
 */
package com.torlerio.photoblendermix.Filter;

// W3C color: SetLum(o, Lum(b))
public class GPUImageColorBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected void blend(float[] b, float[] o, float oa) {
        setLum(o, lumW(b));
        System.arraycopy(o, 0, b, 0, 3);
    }
}

/*
 * The overlay takes the photo's saturation, then its luminance, and the result replaces the base.
 */
package com.torlerio.photoblendermix.Filter;

// W3C hue: SetLum(SetSat(o, Sat(b)), Lum(b))
public class GPUImageHueBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected void blend(float[] b, float[] o, float oa) {
        setSat(o, sat(b));
        setLum(o, lumW(b));
        System.arraycopy(o, 0, b, 0, 3);
    }
}

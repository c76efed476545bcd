/*
 * Luminance is saved first because setSat changes it, and setLum then restores it.
 */
package com.torlerio.photoblendermix.Filter;

// W3C saturation: SetLum(SetSat(b, Sat(o)), Lum(b))
public class GPUImageSaturationBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected void blend(float[] b, float[] o, float oa) {
        float l = lumW(b);
        setSat(b, sat(o));
        setLum(b, l);
    }
}

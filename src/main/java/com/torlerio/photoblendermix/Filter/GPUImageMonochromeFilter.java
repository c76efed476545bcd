/*
 * Works on one pixel at a time, with no neighbours and no second input.
 */
package com.torlerio.photoblendermix.Filter;

// Luminance tinted with a colour (overlay blend), mixed with the original by intensity.
public class GPUImageMonochromeFilter extends GPUImageFilter {
    private final float intensity;
    private final float[] colour;

    public GPUImageMonochromeFilter(float intensity, float[] colour) {
        this.intensity = intensity;
        // Cloned so the caller can't change the tint later.
        this.colour = colour.clone();
    }

    @Override
    protected void apply(float[] c) {
        float l = lum(c);
        for (int k = 0; k < 3; k++) {
            // With luminance 0.25 and colour channel 0.8, the tint is 2*0.25*0.8 = 0.4.
            float t = l < 0.5f ? 2 * l * colour[k] : 1 - 2 * (1 - l) * (1 - colour[k]);
            c[k] = mix(c[k], t, intensity);
        }
    }
}

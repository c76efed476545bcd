/*
 * Per pixel, bends the luminance through two quadratic terms and adds the same offset to every
 * channel.
 */
package com.torlerio.photoblendermix.Filter;

// Lifts dark tones by shadows (0 = none) and pulls bright tones down as highlights falls
// below 1 (1 = none). Works on the luminance; the same offset on each channel keeps the hue.
public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    private final float shadows, highlights;

    public GPUImageHighlightShadowFilter(float shadows, float highlights) {
        this.shadows = shadows;
        this.highlights = highlights;
    }

    @Override
    protected void apply(float[] c) {
        // With shadows 0.3 and luminance 0.2, this gives 0.2 + 0.15*0.64 = 0.296.
        float l = lum(c), m = l + 0.5f * shadows * (1 - l) * (1 - l);
        // Highlights of 1 zero this term.
        m -= 0.5f * (1 - highlights) * m * m;
        for (int k = 0; k < 3; k++) c[k] += m - l;
    }
}

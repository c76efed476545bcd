/*
 * Measures how far each photo pixel's chroma lies from pure green: distances under 0.4 take the
 * overlay fully, distances over 0.5 keep the photo, and a smooth ramp lies between.
 */
package com.torlerio.photoblendermix.Filter;

// Replaces photo pixels near green by the overlay.
public class GPUImageChromaKeyBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected void blend(float[] b, float[] o, float oa) {
        // Cr/Cb distance from the key green (0,1,0), whose Y is 0.587
        float y = 0.299f * b[0] + 0.587f * b[1] + 0.114f * b[2];
        float dr = 0.713f * (b[0] - y + 0.587f), db = 0.564f * (b[2] - y + 0.587f);
        float t = smoothstep(0.4f, 0.5f, (float) Math.sqrt(dr * dr + db * db));
        for (int k = 0; k < 3; k++) b[k] = mix(o[k], b[k], t);
    }
}

/*
 * Copies r, g and b first because each output is a weighted sum of all three originals.
 */
package com.torlerio.photoblendermix.Filter;

public class GPUImageSepiaFilter extends GPUImageFilter {
    @Override
    protected void apply(float[] c) {
        float r = c[0], g = c[1], b = c[2];
        c[0] = 0.393f * r + 0.769f * g + 0.189f * b;
        c[1] = 0.349f * r + 0.686f * g + 0.168f * b;
        c[2] = 0.272f * r + 0.534f * g + 0.131f * b;
    }
}

/*
 * Mixes base towards overlay by half the overlay's alpha, so an opaque overlay gives an even mix.
 */
package com.torlerio.photoblendermix.Filter;

public class GPUImageAlphaBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected void blend(float[] b, float[] o, float oa) {
        for (int k = 0; k < 3; k++) b[k] = mix(b[k], o[k], 0.5f * oa);
    }
}

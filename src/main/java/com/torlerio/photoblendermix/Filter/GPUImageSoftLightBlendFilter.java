/*
 * An overlay up to 0.5 darkens along a parabola; above that, the base moves towards d, which is a
 * cubic for a dark base and otherwise its square root.
 */
package com.torlerio.photoblendermix.Filter;

// W3C soft-light, backdrop b, source o
public class GPUImageSoftLightBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected float blend(float b, float o) {
        if (o <= 0.5f) return b - (1 - 2 * o) * b * (1 - b);
        float d = b <= 0.25f ? ((16 * b - 12) * b + 4) * b : (float) Math.sqrt(b);
        return b + (2 * o - 1) * (d - b);
    }
}

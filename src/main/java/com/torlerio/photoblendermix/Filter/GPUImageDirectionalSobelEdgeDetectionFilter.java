/*
 * Reuses the Sobel pass and changes only how each gradient is packed.
 */
package com.torlerio.photoblendermix.Filter;

// Gradient magnitude in red, its unit direction (x, y mapped to 0..1) in green and blue.
public class GPUImageDirectionalSobelEdgeDetectionFilter extends GPUImageSobelEdgeDetection {
    @Override
    protected int edge(int p, float gx, float gy) {
        // Near-zero gradients get no direction, so green and blue read 0.5.
        float m = (float) Math.sqrt(gx * gx + gy * gy), ux = m > 1e-4f ? gx / m : 0, uy = m > 1e-4f ? gy / m : 0;
        return p & 0xff000000 | to8(m) << 16 | to8((ux + 1) / 2) << 8 | to8((uy + 1) / 2);
    }
}

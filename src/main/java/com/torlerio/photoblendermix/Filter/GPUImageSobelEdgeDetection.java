/*
 * Precomputes the luminance once, then convolves a 3x3 window per pixel and passes the gradient to
 * edge, which subclasses override to choose their output.
 */
package com.torlerio.photoblendermix.Filter;

// Sobel gradient of the luminance (edges clamped); its magnitude as grey.
public class GPUImageSobelEdgeDetection extends GPUImageFilter {
    @Override
    protected int[] apply(int[] a, int w, int h) {
        float[] l = new float[a.length], c = new float[3];
        for (int i = 0; i < a.length; i++) {
            unpack(a[i], c);
            l[i] = lum(c);
        }
        int[] out = new int[a.length];
        for (int y = 0, i = 0; y < h; y++) {
            for (int x = 0; x < w; x++, i++) {
                float gx = 0, gy = 0;
                for (int j = -1; j <= 1; j++) {
                    for (int k = -1; k <= 1; k++) {
                        // The centre row and column get weight 2 and the corners weight 1; the
                        // centre pixel itself has k = j = 0, so it adds nothing.
                        float v = l[idx(w, h, x + k, y + j)] * (j == 0 || k == 0 ? 2 : 1);
                        gx += k * v;
                        gy += j * v;
                    }
                }
                out[i] = edge(a[i], gx, gy);
            }
        }
        return out;
    }

    // Output pixel for gradient (gx, gy); p gives the alpha.
    protected int edge(int p, float gx, float gy) {
        // Multiplying by 0x10101 copies the byte into red, green and blue.
        return p & 0xff000000 | to8((float) Math.sqrt(gx * gx + gy * gy)) * 0x10101;
    }
}

/*
 * Builds a new array by applying a five-point kernel to each 8-bit channel, keeping alpha.
 */
package com.torlerio.photoblendermix.Filter;

// centre * (1 + 4s) - s * (left + right + up + down), edges clamped
public class GPUImageSharpenFilter extends GPUImageFilter {
    /**
     * Starts at 0, which returns the image unchanged until set.
     */
    private float sharpness;

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    protected int[] apply(int[] a, int w, int h) {
        int[] out = new int[a.length];
        for (int y = 0, i = 0; y < h; y++) {
            for (int x = 0; x < w; x++, i++) {
                int l = a[idx(w, h, x - 1, y)], r = a[idx(w, h, x + 1, y)];
                int u = a[idx(w, h, x, y - 1)], d = a[idx(w, h, x, y + 1)], p = a[i] & 0xff000000;
                // Shifts of 0, 8 and 16 walk blue, green and red.
                for (int s = 0; s <= 16; s += 8) {
                    int n = (l >> s & 255) + (r >> s & 255) + (u >> s & 255) + (d >> s & 255);
                    // With s=1, a centre of 100 and neighbours of 80 each, the result is 500 - 320
                    // = 180.
                    p |= to8(((a[i] >> s & 255) * (1 + 4 * sharpness) - sharpness * n) / 255) << s;
                }
                out[i] = p;
            }
        }
        return out;
    }
}

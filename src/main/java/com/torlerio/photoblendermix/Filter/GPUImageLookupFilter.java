/*
 * Reads the second input as the colour table.
 */
package com.torlerio.photoblendermix.Filter;

// Maps colours through a 512x512 table of 8x8 tiles (64x64): blue picks the tile,
// red runs across it, green down it. Without a table the image is left as it is.
public class GPUImageLookupFilter extends GPUImageFilter {
    @Override
    protected void apply(float[] c) {
        if (second == null) return;
        // Blue picks tile 0..63; tile 10 lies at column 2, row 1.
        int t = Math.round(c[2] * 63);
        int x = t % 8 * 64 + Math.round(c[0] * 63), y = t / 8 * 64 + Math.round(c[1] * 63);
        // Table coordinates are scaled to the bitmap's actual size.
        unpack(second[y * sh / 512 * sw + x * sw / 512], c);
    }
}

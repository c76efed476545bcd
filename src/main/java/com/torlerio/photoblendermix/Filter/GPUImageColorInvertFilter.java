/*
 * Inverts each colour channel; pack keeps the original alpha.
 */
package com.torlerio.photoblendermix.Filter;

public class GPUImageColorInvertFilter extends GPUImageFilter {
    @Override
    protected float channel(float v) {
        return 1 - v;
    }
}

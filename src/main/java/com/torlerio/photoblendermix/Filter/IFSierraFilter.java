/*
 * Highlight-shadow runs first on the original tones, then saturation 0.8, contrast 0.85 and a warm
 * vignette from 0.45 to 1.
 */
package com.torlerio.photoblendermix.Filter;

import android.content.Context;

// Faded and soft: shadows up, highlights down, less colour, soft vignette.
public class IFSierraFilter extends GPUImageFilterGroup {
    public IFSierraFilter(Context context) {
        super(new GPUImageHighlightShadowFilter(0.4f, 0.8f), new GPUImageSaturationFilter(0.8f),
                new GPUImageContrastFilter(0.85f),
                new GPUImageVignetteFilter(new float[]{0.2f, 0.15f, 0.1f}, 0.45f, 1));
    }
}

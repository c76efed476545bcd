/*
 * A 35 percent warm tint comes first, then contrast 0.85 pulls tones towards grey, then a vignette
 * runs from distance 0.4 to 0.9.
 */
package com.torlerio.photoblendermix.Filter;

import android.content.Context;

// Faded warm sepia-like tone with a brown vignette.
public class IFEarlybirdFilter extends GPUImageFilterGroup {
    public IFEarlybirdFilter(Context context) {
        super(new GPUImageMonochromeFilter(0.35f, new float[]{0.9f, 0.7f, 0.5f, 1}),
                new GPUImageContrastFilter(0.85f),
                new GPUImageVignetteFilter(new float[]{0.3f, 0.2f, 0.1f}, 0.4f, 0.9f));
    }
}

/*
 * Exposure 0.25, contrast 0.85 and a 12 percent warm tint come first, then shadows 0.3, with
 * highlights 1 leaving bright tones alone.
 */
package com.torlerio.photoblendermix.Filter;

import android.content.Context;

// Soft warm glow: brighter, opened shadows, gentle contrast.
public class IFRiseFilter extends GPUImageFilterGroup {
    public IFRiseFilter(Context context) {
        super(new GPUImageExposureFilter(0.25f), new GPUImageContrastFilter(0.85f),
                new GPUImageMonochromeFilter(0.12f, new float[]{1, 0.85f, 0.6f, 1}),
                new GPUImageHighlightShadowFilter(0.3f, 1));
    }
}

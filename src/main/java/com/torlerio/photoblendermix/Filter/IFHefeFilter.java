/*
 * Contrast and saturation are both 1.3, followed by a 15 percent orange tint, then a black
 * vignette fading in between distance 0.35 and 0.85.
 */
package com.torlerio.photoblendermix.Filter;

import android.content.Context;

// Punchy and warm: contrast, saturation, dark vignette.
public class IFHefeFilter extends GPUImageFilterGroup {
    public IFHefeFilter(Context context) {
        super(new GPUImageContrastFilter(1.3f), new GPUImageSaturationFilter(1.3f),
                new GPUImageMonochromeFilter(0.15f, new float[]{1, 0.7f, 0.4f, 1}),
                new GPUImageVignetteFilter(new float[]{0, 0, 0}, 0.35f, 0.85f));
    }
}

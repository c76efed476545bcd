/*
 * Contrast 1.5 and saturation 1.3 come first; only the blue curve differs from identity, mapping 0
 * to 0.15 and 1 to 0.85, and a black vignette ends the chain.
 */
package com.torlerio.photoblendermix.Filter;

import android.content.Context;

// Cross-processed: high contrast, saturated, blue shadows, yellow highlights, vignette.
public class IFXprollFilter extends GPUImageFilterGroup {
    public IFXprollFilter(Context context) {
        super(new GPUImageContrastFilter(1.5f), new GPUImageSaturationFilter(1.3f),
                new GPUImageToneCurveFilter(new float[]{0, 0, 1, 1}, new float[]{0, 0, 1, 1},
                        new float[]{0, 0.15f, 1, 0.85f}),
                new GPUImageVignetteFilter(new float[]{0, 0, 0}, 0.3f, 0.8f));
    }
}

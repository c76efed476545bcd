/*
 * Saturation 1.6 and contrast 1.3 are followed by a black vignette that is fully dark beyond
 * distance 0.7.
 */
package com.torlerio.photoblendermix.Filter;

import android.content.Context;

// Saturated and contrasty with a dark vignette.
public class IFLomoFilter extends GPUImageFilterGroup {
    public IFLomoFilter(Context context) {
        super(new GPUImageSaturationFilter(1.6f), new GPUImageContrastFilter(1.3f),
                new GPUImageVignetteFilter(new float[]{0, 0, 0}, 0.2f, 0.7f));
    }
}

/*
 * Saturation 0.5 comes first, then exposure -0.3 scales by about 0.81, then a purple tint and a
 * black vignette.
 */
package com.torlerio.photoblendermix.Filter;

import android.content.Context;

// Dark and desaturated, purple-brown, heavy vignette.
public class IFSutroFilter extends GPUImageFilterGroup {
    public IFSutroFilter(Context context) {
        super(new GPUImageSaturationFilter(0.5f), new GPUImageExposureFilter(-0.3f),
                new GPUImageMonochromeFilter(0.15f, new float[]{0.6f, 0.45f, 0.6f, 1}),
                new GPUImageVignetteFilter(new float[]{0, 0, 0}, 0.2f, 0.65f));
    }
}

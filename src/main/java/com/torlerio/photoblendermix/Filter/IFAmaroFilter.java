/*
 * Exposure 0.2 multiplies by about 1.15; contrast, a light blue-grey tint and a dark blue-grey
 * vignette follow in that order.
 */
package com.torlerio.photoblendermix.Filter;

import android.content.Context;

// Bright and soft with a cool tint and a light vignette.
public class IFAmaroFilter extends GPUImageFilterGroup {
    public IFAmaroFilter(Context context) {
        super(new GPUImageExposureFilter(0.2f), new GPUImageContrastFilter(0.9f),
                new GPUImageMonochromeFilter(0.15f, new float[]{0.5f, 0.6f, 0.9f, 1}),
                new GPUImageVignetteFilter(new float[]{0.1f, 0.1f, 0.2f}, 0.5f, 1.1f));
    }
}

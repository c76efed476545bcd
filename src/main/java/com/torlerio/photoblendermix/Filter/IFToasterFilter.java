/*
 * A 30 percent orange tint comes first, then contrast 1.15, then a reddish-brown vignette between
 * distance 0.25 and 0.8.
 */
package com.torlerio.photoblendermix.Filter;

import android.content.Context;

// Warm, burnt tone with a brown vignette.
public class IFToasterFilter extends GPUImageFilterGroup {
    public IFToasterFilter(Context context) {
        super(new GPUImageMonochromeFilter(0.3f, new float[]{1, 0.55f, 0.3f, 1}),
                new GPUImageContrastFilter(1.15f),
                new GPUImageVignetteFilter(new float[]{0.3f, 0.1f, 0}, 0.25f, 0.8f));
    }
}

/*
 * Contrast 1.4 maps 0.25 to 0.15; saturation 0.7 and a 20 percent tint follow.
 */
package com.torlerio.photoblendermix.Filter;

import android.content.Context;

// Hard, metallic: high contrast, low saturation, yellow-grey tint.
public class IFBrannanFilter extends GPUImageFilterGroup {
    public IFBrannanFilter(Context context) {
        super(new GPUImageContrastFilter(1.4f), new GPUImageSaturationFilter(0.7f),
                new GPUImageMonochromeFilter(0.2f, new float[]{0.8f, 0.75f, 0.55f, 1}));
    }
}

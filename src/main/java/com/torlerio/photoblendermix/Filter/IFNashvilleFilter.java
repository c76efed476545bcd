/*
 * The curves lift black to 0.2, 0.1 and 0.22 in red, green and blue; contrast 0.9 and exposure 0.1
 * follow.
 */
package com.torlerio.photoblendermix.Filter;

import android.content.Context;

// Warm, pink and faded: lifted blacks, soft contrast.
public class IFNashvilleFilter extends GPUImageFilterGroup {
    public IFNashvilleFilter(Context context) {
        super(new GPUImageToneCurveFilter(new float[]{0, 0.2f, 1, 1},
                new float[]{0, 0.1f, 1, 0.88f}, new float[]{0, 0.22f, 1, 0.8f}),
                new GPUImageContrastFilter(0.9f), new GPUImageExposureFilter(0.1f));
    }
}

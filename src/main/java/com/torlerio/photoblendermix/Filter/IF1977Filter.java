/*
 * Tone curves run first, then saturation 0.85; with three curves, red lifts black to 0.15 and
 * mid-grey to 0.62.
 */
package com.torlerio.photoblendermix.Filter;

import android.content.Context;

// Faded, reddish: lifted blacks, red curve up, a little less saturation.
public class IF1977Filter extends GPUImageFilterGroup {
    public IF1977Filter(Context context) {
        super(new GPUImageToneCurveFilter(new float[]{0, 0.15f, 0.5f, 0.62f, 1, 1},
                new float[]{0, 0.08f, 1, 0.9f}, new float[]{0, 0.1f, 1, 0.9f}),
                new GPUImageSaturationFilter(0.85f));
    }
}

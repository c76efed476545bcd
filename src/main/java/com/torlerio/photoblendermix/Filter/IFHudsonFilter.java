/*
 * Exposure 0.15 comes first, then the curves: red tops out at 0.9, green stays, and blue lifts 0
 * to 0.1; contrast 1.1 ends it.
 */
package com.torlerio.photoblendermix.Filter;

import android.content.Context;

// Cool and bright: blue lifted, red lowered.
public class IFHudsonFilter extends GPUImageFilterGroup {
    public IFHudsonFilter(Context context) {
        super(new GPUImageExposureFilter(0.15f),
                new GPUImageToneCurveFilter(new float[]{0, 0, 1, 0.9f}, new float[]{0, 0, 1, 1},
                        new float[]{0, 0.1f, 0.5f, 0.6f, 1, 1}),
                new GPUImageContrastFilter(1.1f));
    }
}

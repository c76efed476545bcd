/*
 * Red maps 0.5 to 0.75, green stays near linear, and blue at 1 falls to 0.6; saturation 1.2
 * follows.
 */
package com.torlerio.photoblendermix.Filter;

import android.content.Context;

// Strong warm orange: red raised, blue crushed.
public class IFLordKelvinFilter extends GPUImageFilterGroup {
    public IFLordKelvinFilter(Context context) {
        super(new GPUImageToneCurveFilter(new float[]{0, 0.2f, 0.5f, 0.75f, 1, 1},
                new float[]{0, 0.05f, 1, 0.95f}, new float[]{0, 0, 0.5f, 0.3f, 1, 0.6f}),
                new GPUImageSaturationFilter(1.2f));
    }
}

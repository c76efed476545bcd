/*
 * Exposure 0.3 multiplies by about 1.23 before the yellow tint and saturation 0.85.
 */
package com.torlerio.photoblendermix.Filter;

import android.content.Context;

// Bright and yellowish, a little washed out.
public class IFWaldenFilter extends GPUImageFilterGroup {
    public IFWaldenFilter(Context context) {
        super(new GPUImageExposureFilter(0.3f),
                new GPUImageMonochromeFilter(0.2f, new float[]{1, 0.95f, 0.5f, 1}),
                new GPUImageSaturationFilter(0.85f));
    }
}

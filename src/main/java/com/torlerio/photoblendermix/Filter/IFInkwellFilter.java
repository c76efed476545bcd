/*
 * Grey comes first, so contrast 1.2 acts equally on every channel.
 */
package com.torlerio.photoblendermix.Filter;

import android.content.Context;

// Black and white with a little extra contrast.
public class IFInkwellFilter extends GPUImageFilterGroup {
    public IFInkwellFilter(Context context) {
        super(new GPUImageGrayscaleFilter(), new GPUImageContrastFilter(1.2f));
    }
}

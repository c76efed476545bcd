/*
 * Two-point curves lift blacks slightly and cap blue at 0.85; contrast 0.9 then softens the
 * result.
 */
package com.torlerio.photoblendermix.Filter;

import android.content.Context;

// Faded warm: lifted red, lowered blue highlights, soft contrast.
public class IFValenciaFilter extends GPUImageFilterGroup {
    public IFValenciaFilter(Context context) {
        super(new GPUImageToneCurveFilter(new float[]{0, 0.08f, 1, 1},
                new float[]{0, 0.05f, 1, 0.95f}, new float[]{0, 0.1f, 1, 0.85f}),
                new GPUImageContrastFilter(0.9f));
    }
}

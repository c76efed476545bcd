/*
 * Sticker that wraps a plain ImageView, starting 120dp square, whose drawable is set by resource
 * id.
 */
package com.torlerio.photoblendermix.stickerview;

import android.content.Context;
import android.widget.ImageView;

/** A sticker showing a drawable, 120dp square by default. */
public class StickerImageView extends StickerView {

    public StickerImageView(Context context) {
        super(context, new ImageView(context));
        setLayoutParams(new MarginLayoutParams(dp(120), dp(120)));
        // Keeps the image inside the border.
        mainView.setPadding(dp(4), dp(4), dp(4), dp(4));
    }

    /**
     * mainView is always the ImageView this constructor passed to super, so the cast holds.
     */
    public void setImageResource(int resId) {
        ((ImageView) mainView).setImageResource(resId);
    }
}

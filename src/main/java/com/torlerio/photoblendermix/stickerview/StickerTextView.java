/*
 * Sticker that wraps a TextView, centred with 28sp text and 8dp padding, sized to its text until
 * the resize handle sets fixed dimensions.
 */
package com.torlerio.photoblendermix.stickerview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

/** A sticker showing a line of text; it wraps its content until resized. */
public class StickerTextView extends StickerView {

    public StickerTextView(Context context) {
        super(context, new TextView(context));
        // WRAP_CONTENT is negative, so on its first resize StickerView falls back to the measured
        // width and height.
        setLayoutParams(new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView tv = (TextView) mainView;
        tv.setGravity(Gravity.CENTER);
        // The one-argument setTextSize uses scaled pixels, so the size follows the user's font
        // scale.
        tv.setTextSize(28);
        tv.setPadding(dp(8), dp(8), dp(8), dp(8));
    }

    public void setText(String text) {
        ((TextView) mainView).setText(text);
    }

    /**
     * Takes a full ARGB colour int, such as the 0xFF4488CC passed on from AddTextDialog.
     */
    public void setColor(int color) {
        ((TextView) mainView).setTextColor(color);
    }

    // Takes a font family name such as "sans-serif", "serif" or "monospace".
    public void setFont(String font) {
        ((TextView) mainView).setTypeface(Typeface.create(font, Typeface.NORMAL));
    }
}

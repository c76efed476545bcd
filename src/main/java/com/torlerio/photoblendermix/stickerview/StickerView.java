/*
 * Abstract base for stickers: a FrameLayout holding the content view plus a delete handle and a
 * resize handle, moved by dragging the sticker itself. The move gesture and the resize gesture
 * share downX, downY, startX and startY, and each overwrites them on its own down event. This
 * works because the handle's touch listener consumes its events, so they never reach this view's
 * onTouchEvent.
 */
package com.torlerio.photoblendermix.stickerview;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torlerio.photoblendermix.R;

/**
 * A movable view shown on the edited image. Children, in order: the main view (its background is
 * the border), the delete handle (top left) and the resize handle (bottom right).
 */
public abstract class StickerView extends FrameLayout {
    /**
     * Subclasses cast this back to the view type they passed in.
     */
    protected final View mainView;
    private final View delete, resize;
    private float downX, downY, startX, startY;
    /**
     * Set once a drag passes the touch slop; until then an up event counts as a tap.
     */
    private boolean moved;

    StickerView(Context context, View main) {
        super(context);
        // Handles are 24dp square, for example 48 px at density 2.0, which insets the main view by
        // 24 px on every side.
        int handle = dp(24);
        mainView = main;
        // The main view sits half a handle inside, so the handles overlap its corners.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.setMargins(handle / 2, handle / 2, handle / 2, handle / 2);
        addView(main, lp);
        delete = addHandle(R.drawable.sticker_delete, "Delete", Gravity.TOP | Gravity.LEFT, handle);
        resize = addHandle(R.drawable.sticker_resize, "Resize", Gravity.BOTTOM | Gravity.RIGHT, handle);
        // A new sticker starts with its border and handles showing.
        setControlItemsHidden(false);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the whole sticker from its parent; the null check skips this when it is
                // already detached.
                if (getParent() != null) ((ViewGroup) getParent()).removeView(StickerView.this);
            }
        });
        resize.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // While resizing, startX/startY hold the starting width/height.
                ViewGroup.LayoutParams p = getLayoutParams();
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = e.getRawX();
                    downY = e.getRawY();
                    // MATCH_PARENT and WRAP_CONTENT are negative, so a text sticker that wraps its
                    // content starts from its measured size.
                    startX = p.width > 0 ? p.width : getWidth();
                    startY = p.height > 0 ? p.height : getHeight();
                } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    // The new size is the start size plus the finger's travel in raw screen
                    // pixels, floored at 48dp. For example, 240 px wide dragged 30 px right gives
                    // 270, while a drag inward stops at 48dp.
                    p.width = (int) Math.max(dp(48), startX + e.getRawX() - downX);
                    p.height = (int) Math.max(dp(48), startY + e.getRawY() - downY);
                    setLayoutParams(p);
                }
                // Always consumes the event, so the handle keeps the gesture and the move events
                // arrive here.
                return true;
            }
        });
    }

    private View addHandle(int resId, String name, int gravity, int size) {
        ImageView v = new ImageView(getContext());
        v.setImageResource(resId);
        v.setContentDescription(name);
        addView(v, new LayoutParams(size, size, gravity));
        return v;
    }

    int dp(int value) {
        // Adds 0.5 before the cast to round to the nearest pixel. For example, 25dp at density 1.3
        // is 32.5, plus 0.5 gives 33.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setControlItemsHidden(boolean hidden) {
        int visibility = hidden ? View.GONE : View.VISIBLE;
        // The border is the main view's background.
        mainView.setBackgroundResource(hidden ? 0 : R.drawable.sticker_border);
        delete.setVisibility(visibility);
        resize.setVisibility(visibility);
    }

    // Drags move the sticker; a tap without a real drag shows the controls and counts as a click.
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getRawX();
                downY = e.getRawY();
                // Starts from the current translated position, so successive drags add up.
                startX = getX();
                startY = getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getRawX() - downX, dy = e.getRawY() - downY;
                // The slop is read on every move, so a small wobble of the finger does not start a
                // drag.
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Once moving, the sticker follows every later move, even when the finger comes
                // back within the slop.
                if (moved || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                    moved = true;
                    setX(startX + dx);
                    setY(startY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    setControlItemsHidden(false);
                    // Runs only when there was no drag, so click listeners on the sticker fire for
                    // taps but not for moves.
                    performClick();
                }
                break;
        }
        // Consumes every event, so after the down this view keeps receiving the move and up
        // events.
        return true;
    }
}

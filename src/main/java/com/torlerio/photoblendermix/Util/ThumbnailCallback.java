/*
 * Single-method callback through which the overlay thumbnail strip reports the tapped position.
 */
package com.torlerio.photoblendermix.Util;

import java.util.logging.Filter;

/**
 * Receives taps on the overlay thumbnails. The filter argument carries nothing for overlays.
 */
public interface ThumbnailCallback {
    void onThumbnailClick(Filter filter, int position);
}

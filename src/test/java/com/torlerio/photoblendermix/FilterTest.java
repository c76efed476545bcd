/*
 * Checks the GPU filters against hand-worked pixel values under Robolectric. Each test builds tiny
 * bitmaps from colour lists, pushes them through a fresh GPUImage and compares output pixels
 * within one step per channel. The tests cover single-pixel formulas, two-input blends whose
 * second image is stretched, edge detection, the app's lookup table and the order inside a filter
 * group.
 */
package com.torlerio.photoblendermix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.torlerio.photoblendermix.Filter.GPUImage;
import com.torlerio.photoblendermix.Filter.GPUImageColorBurnBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImageContrastFilter;
import com.torlerio.photoblendermix.Filter.GPUImageExposureFilter;
import com.torlerio.photoblendermix.Filter.GPUImageFilter;
import com.torlerio.photoblendermix.Filter.GPUImageFilterGroup;
import com.torlerio.photoblendermix.Filter.GPUImageGammaFilter;
import com.torlerio.photoblendermix.Filter.GPUImageLookupFilter;
import com.torlerio.photoblendermix.Filter.GPUImageOverlayBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImageSepiaFilter;
import com.torlerio.photoblendermix.Filter.GPUImageSobelEdgeDetection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    /**
     * Colours are laid out row by row, and the height is colours.length / width, so image(4,
     * twelve colours) is 4x3; leftover colours that do not fill a row are dropped.
     */
    static Bitmap image(int width, int... colours) {
        Bitmap b = Bitmap.createBitmap(width, colours.length / width, Bitmap.Config.ARGB_8888);
        b.setPixels(colours, 0, width, 0, 0, width, colours.length / width);
        return b;
    }

    /**
     * Each call builds its own GPUImage on the Robolectric application and returns the filtered
     * result as a bitmap separate from the input, which the overlay test relies on when it rereads
     * the photo.
     */
    static Bitmap apply(GPUImageFilter filter, Bitmap image) {
        GPUImage gpuImage = new GPUImage(RuntimeEnvironment.getApplication());
        gpuImage.setFilter(filter);
        return gpuImage.getBitmapWithFilterApplied(image);
    }

    /**
     * Wraps one colour in a 1x1 bitmap and reads back its only pixel.
     */
    static int apply(GPUImageFilter filter, int colour) {
        return apply(filter, image(1, colour)).getPixel(0, 0);
    }

    /**
     * Compares blue, green, red and alpha in turn (shifts 0, 8, 16, 24) with a tolerance of 1,
     * allowing for the float-to-byte rounding in the worked values: for example, 0.32 * 255 = 81.6
     * is expected as 82.
     */
    static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(Integer.toHexString(actual), expected >>> shift & 255, actual >>> shift & 255, 1);
        }
    }

    /**
     * The inputs 51, 153 and 204 are exactly 0.2, 0.6 and 0.8. Contrast turns 0.2 into 0.05, which
     * is 12.75 and rounds to 13.
     */
    @Test
    public void pixelFiltersFollowTheirFormulas() {
        // (c - 0.5) * 1.5 + 0.5 on 0.2, 0.6 and 0.8
        assertNear(Color.rgb(13, 166, 242), apply(new GPUImageContrastFilter(1.5f), Color.rgb(51, 153, 204)));
        // sepia rows on (100, 50, 200): 115.55, 102.8, 80.1
        assertNear(Color.rgb(116, 103, 80), apply(new GPUImageSepiaFilter(), Color.rgb(100, 50, 200)));
    }

    @Test
    public void blendsReadTheSecondInputStretched() {
        GPUImageOverlayBlendFilter overlay = new GPUImageOverlayBlendFilter();
        // Left half of the photo meets 0.8 (204), right half 0.2 (51)
        overlay.setBitmap(image(2, Color.rgb(204, 204, 204), Color.rgb(51, 51, 51)));
        Bitmap photo = image(4, Color.rgb(51, 51, 51), Color.rgb(51, 51, 51), Color.rgb(204, 204, 204), Color.rgb(204, 204, 204));
        // The 2-pixel overlay spans the 4-pixel photo, so columns 0–1 sample overlay 0.8 and
        // columns 2–3 sample overlay 0.2. Pixel 1 is photo 0.2 and pixel 2 is photo 0.8.
        Bitmap out = apply(overlay, photo);
        // b < 0.5: 2bo = 0.32; b >= 0.5: 1 - 2(0.2)(0.8) = 0.68
        assertNear(Color.rgb(82, 82, 82), out.getPixel(1, 0));
        assertNear(Color.rgb(173, 173, 173), out.getPixel(2, 0));
        // Filtering leaves the source photo's pixels unchanged.
        assertEquals(Color.rgb(51, 51, 51), photo.getPixel(1, 0));

        // 1 - (1 - b) / o, and a black overlay gives black rather than a division by zero
        GPUImageColorBurnBlendFilter burn = new GPUImageColorBurnBlendFilter();
        burn.setBitmap(image(1, Color.rgb(204, 0, 204)));
        // Red: 1 - (1 - 0.902) / 0.8 = 0.8775, which is 224. Blue: 1 - 0.8 / 0.8 = 0 exactly.
        // Green exercises the zero overlay.
        assertNear(Color.rgb(224, 0, 0), apply(burn, Color.rgb(230, 230, 51)));
    }

    @Test
    public void sobelFindsTheEdgeOnly() {
        int k = Color.BLACK, w = Color.WHITE;
        // A 4x3 picture with two black columns, then two white ones. Only columns 1 and 2 touch
        // the black-to-white step. The middle row is read so that rows above and below exist.
        Bitmap out = apply(new GPUImageSobelEdgeDetection(), image(4, k, k, w, w, k, k, w, w, k, k, w, w));
        assertEquals(Color.BLACK, out.getPixel(0, 1));
        assertEquals(Color.WHITE, out.getPixel(1, 1));
        assertEquals(Color.WHITE, out.getPixel(2, 1));
        assertEquals(Color.BLACK, out.getPixel(3, 1));
    }

    @Test
    public void lookupTableOfTheAppKeepsColours() {
        GPUImageLookupFilter lookup = new GPUImageLookupFilter();
        lookup.setBitmap(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.lookup_amatorka));
        for (int colour : new int[]{Color.rgb(10, 200, 90), Color.rgb(255, 0, 128)}) {
            int out = apply(lookup, colour);
            // Only red, green and blue are checked, each within 3; the shifts stop before the
            // alpha byte.
            for (int shift = 0; shift < 24; shift += 8) {
                assertTrue(Math.abs((out >> shift & 255) - (colour >> shift & 255)) <= 3);
            }
        }
    }

    @Test
    public void groupRunsItsFiltersInListOrder() {
        // 0.4: squared then doubled is 0.32; doubled then squared is 0.64
        assertNear(Color.rgb(82, 82, 82), apply(new GPUImageFilterGroup(Arrays.asList(
                new GPUImageGammaFilter(2f), new GPUImageExposureFilter(1f))), Color.rgb(102, 102, 102)));
        // The same two filters in reverse order give a different result, so the group must follow
        // the list order.
        assertNear(Color.rgb(163, 163, 163), apply(new GPUImageFilterGroup(Arrays.<GPUImageFilter>asList(
                new GPUImageExposureFilter(1f), new GPUImageGammaFilter(2f))), Color.rgb(102, 102, 102)));
    }
}

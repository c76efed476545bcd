/*
 * Robolectric tests that drive the editor end to end: picking a photo, overlays, effects,
 * stickers, text, saving, sharing and leaving. Each test opens the editor through openEditor,
 * which fakes the gallery result with a small two-colour PNG. The tests then click views and feed
 * activity results by hand. After each click, idle drains the main looper so that posted work has
 * run before the assertions check the views.
 */
package com.torlerio.photoblendermix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlerio.photoblendermix.stickerview.StickerImageView;
import com.torlerio.photoblendermix.stickerview.StickerListActivity;
import com.torlerio.photoblendermix.stickerview.StickerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Robolectric runs the activities on the JVM, with shadows that record started intents, toasts and
 * dialogs for inspection.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    // A small picture: left half one colour, right half another.
    static Bitmap picture() {
        // A 40 by 30 bitmap: columns 0 to 19 are rgb(200,100,50) and columns 20 to 39 are
        // rgb(30,160,220). So pixel (5,5) samples the left half and pixel (35,25) the right half.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 100, 50));
        for (int y = 0; y < 30; y++) {
            for (int x = 20; x < 40; x++) b.setPixel(x, y, Color.rgb(30, 160, 220));
        }
        return b;
    }

    static File writePicture(Bitmap b) throws IOException {
        // A temporary PNG, lossless, so the editor reads back exactly the pixels of picture().
        File f = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static void idle() {
        // Runs every task queued on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Does what the launcher and the gallery do: picks the file and runs the editor it starts.
    static OverlayEffectActivity openEditor(MainActivity main, File photo) {
        click(main, R.id.btnPick);
        // The pick must ask for an image type; the faked result then hands back a file URI for the
        // photo.
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals("image/*", pick.getType());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(OverlayEffectActivity.class.getName(), edit.getComponent().getClassName());
        // setup drives create, start and resume. The idleFor then runs tasks posted up to two
        // seconds ahead before the editor is returned.
        OverlayEffectActivity editor = Robolectric.buildActivity(OverlayEffectActivity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return editor;
    }

    static OverlayEffectActivity openEditor() throws IOException {
        return openEditor(Robolectric.setupActivity(MainActivity.class), writePicture(picture()));
    }

    @Test
    public void startOpensThePhotoAndSizesTheSaveArea() throws IOException {
        // A cancelled pick opens nothing
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.btnPick);
        // A RESULT_CANCELED with no data must start nothing.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());

        OverlayEffectActivity editor = openEditor(main, writePicture(picture()));
        ImageView front = editor.findViewById(R.id.imgFront);
        Bitmap shown = shown(front);
        Bitmap expected = picture();
        // Checks the width and one pixel from each half, so a scaled, cropped or mirrored bitmap
        // would fail.
        assertEquals(expected.getWidth(), shown.getWidth());
        assertEquals(expected.getPixel(5, 5), shown.getPixel(5, 5));
        assertEquals(expected.getPixel(35, 25), shown.getPixel(35, 25));
        RelativeLayout relsave = editor.findViewById(R.id.relsave);
        assertTrue(front.getWidth() > 0);
        // relsave must take the front image's laid-out width and height as fixed layout params.
        assertEquals(front.getWidth(), relsave.getLayoutParams().width);
        assertEquals(front.getHeight(), relsave.getLayoutParams().height);
    }

    /**
     * Returns the single child of the given type, failing when there is none or more than one.
     */
    static <T> T only(ViewGroup parent, Class<T> type) {
        T found = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) {
                assertNull(found);
                found = type.cast(parent.getChildAt(i));
            }
        }
        assertNotNull(found);
        return found;
    }

    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static int resId(ImageView view) {
        // Robolectric records which resource id a drawable was loaded from, so the test can tell
        // overlays and stickers apart.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void overlayStripShowsTheTappedOverlay() throws IOException {
        OverlayEffectActivity editor = openEditor();
        click(editor, R.id.btnOverlay);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.llOverlay).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.llFooter).getVisibility());
        RecyclerView strip = editor.findViewById(R.id.overlay);
        // The strip offers 15 overlays. Tapping positions 3 and then 0 must show o3 and then o0,
        // so each position maps straight to its drawable.
        assertEquals(15, strip.getAdapter().getItemCount());
        ImageView overlay = editor.findViewById(R.id.imgOverlay);
        strip.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(R.drawable.o3, resId(overlay));
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(R.drawable.o0, resId(overlay));
        click(editor, R.id.btnDoneOverlay);
        assertEquals(View.GONE, editor.findViewById(R.id.llOverlay).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.llFooter).getVisibility());
    }

    @Test
    public void effectStripAppliesTheTappedFilter() throws IOException {
        OverlayEffectActivity editor = openEditor();
        click(editor, R.id.btnEffect);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.llEffect).getVisibility());
        // The first child of grid_Theme is the row that holds one view per effect, 58 in all.
        ViewGroup strip = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.grid_Theme)).getChildAt(0);
        assertEquals(58, strip.getChildCount());
        strip.getChildAt(24).performClick();
        Bitmap shown = shown(editor.findViewById(R.id.imgFront));
        int grey = shown.getPixel(5, 5);
        // The effect at index 24 must turn pixel (5,5), rgb(200,100,50), into rgb(118,118,118).
        assertEquals(Color.rgb(118, 118, 118), grey);

        // With no photo read, the placeholder is empty and Effect only tells so
        OverlayEffectActivity empty = openEditor(Robolectric.setupActivity(MainActivity.class), new File("missing.png"));
        click(empty, R.id.btnEffect);
        // The toast text must match exactly, including the trailing space.
        assertEquals("Image is not selected ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, empty.findViewById(R.id.llEffect).getVisibility());
    }

    @Test
    public void stickerIsPlacedAndItsHandlesHide() throws IOException {
        OverlayEffectActivity editor = openEditor();
        click(editor, R.id.btnSticker);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        StickerListActivity list = Robolectric.buildActivity(StickerListActivity.class, started.intent).setup().get();
        GridView grid = list.findViewById(R.id.gvSticker);
        // Tapping index 1 must finish the list with sticker2 in the "stickerID" extra.
        grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(R.drawable.sticker2, shadowOf(list).getResultIntent().getIntExtra("stickerID", 0));

        // Feeds the list's result back to the editor as if the list had returned, which must add
        // exactly one StickerImageView to relsave.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        RelativeLayout relsave = editor.findViewById(R.id.relsave);
        StickerImageView sticker = only(relsave, StickerImageView.class);
        // Child 0 is the main view, child 1 the delete handle and child 2 the resize handle, in
        // the order StickerView adds them.
        assertEquals(R.drawable.sticker2, resId((ImageView) sticker.getChildAt(0)));
        View delete = sticker.getChildAt(1);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Tapping the overlay image must hide the sticker's handles.
        click(editor, R.id.imgOverlay);
        assertEquals(View.GONE, delete.getVisibility());

        // Tapping the first of two stickers shows its own handles, not the newest one's
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // The newest sticker is relsave's last child.
        View secondDelete = ((ViewGroup) relsave.getChildAt(relsave.getChildCount() - 1)).getChildAt(1);
        click(editor, R.id.imgOverlay);
        sticker.performClick();
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.GONE, secondDelete.getVisibility());

        // A drag moves it, its resize handle resizes it and its delete handle removes it
        float x = sticker.getX(), y = sticker.getY();
        // Moves of 50 and 30 pixels exceed the touch slop, so the sticker must move by exactly
        // that much.
        drag(sticker, 50, 30);
        assertEquals(x + 50, sticker.getX(), 0.5f);
        assertEquals(y + 30, sticker.getY(), 0.5f);
        int width = sticker.getLayoutParams().width, height = sticker.getLayoutParams().height;
        // Dragging the resize handle must grow the sticker's fixed layout size by the same 30 by
        // 20 pixels.
        drag(sticker.getChildAt(2), 30, 20);
        assertEquals(width + 30, sticker.getLayoutParams().width);
        assertEquals(height + 20, sticker.getLayoutParams().height);
        delete.performClick();
        // indexOfChild gives -1 once the sticker has left relsave.
        assertEquals(-1, relsave.indexOfChild(sticker));
    }

    static void drag(View view, float dx, float dy) {
        // Down at (10,10), then move and up at the offset. Raw coordinates keep these values while
        // the event passes to children, and StickerView measures from raw coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
    }

    @Test
    public void textIsPlacedWithTheColourPicked() throws IOException {
        OverlayEffectActivity editor = openEditor();
        click(editor, R.id.btnText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etText)).setText("Hello");
        dialog.findViewById(R.id.btnOk).performClick();
        RelativeLayout relsave = editor.findViewById(R.id.relsave);
        StickerTextView sticker = only(relsave, StickerTextView.class);
        TextView text = (TextView) sticker.getChildAt(0);
        assertEquals("Hello", text.getText().toString());
        // With no colour chosen, the text gets AddTextDialog's default colour.
        assertEquals(0xFF4488CC, text.getCurrentTextColor());

        click(editor, R.id.btnText);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etText)).setText("Hello");
        // The colour button closes the text dialog and opens the yuku.ambilwarna colour picker.
        dialog.findViewById(R.id.btnColor).performClick();
        idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Touching the hue bar near its top picks another colour
        View hue = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        // A touch at x=1, one tenth down the hue bar, selects a hue that differs from the
        // default's.
        hue.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, hue.getHeight() / 10f, 0));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The text dialog shown after the picker must still hold "Hello" and show the picked
        // colour as its button background.
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Hello", ((EditText) dialog.findViewById(R.id.etText)).getText().toString());
        int picked = ((ColorDrawable) dialog.findViewById(R.id.btnColor).getBackground()).getColor();
        assertNotEquals(0xFF4488CC, picked);
        dialog.findViewById(R.id.btnOk).performClick();
        // Removes the first text sticker so that only() finds the second one.
        relsave.removeView(sticker);
        text = (TextView) only(relsave, StickerTextView.class).getChildAt(0);
        assertEquals(picked, text.getCurrentTextColor());
    }

    // Runs the editor's save and returns the intent of the screen it opens, or null once a toast
    // shows instead.
    static Intent save(OverlayEffectActivity editor) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, for about five seconds. Sleeping gives background
        // work time to finish, and each round idles the looper so its posted results run.
        click(editor, R.id.btnSaveImage);
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(editor).getNextStartedActivity();
            if (next != null || ShadowToast.getLatestToast() != null) return next;
            Thread.sleep(50);
            idle();
        }
        throw new AssertionError("the save did not finish");
    }

    @Test
    public void saveWritesTheComposedPictureAndShareSendsIt() throws Exception {
        OverlayEffectActivity editor = openEditor();
        click(editor, R.id.btnOverlay);
        ((RecyclerView) editor.findViewById(R.id.overlay)).findViewHolderForAdapterPosition(1).itemView.performClick();
        RelativeLayout relsave = editor.findViewById(R.id.relsave);
        Bitmap composed = Bitmap.createBitmap(relsave.getWidth(), relsave.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(composed);
        // Drawing relsave over white yields the picture a save should produce. Pixel (19,15), at
        // the edge of the left half, must differ from the plain photo, which shows the overlay was
        // drawn.
        canvas.drawColor(Color.WHITE);
        relsave.draw(canvas);
        assertNotEquals(picture().getPixel(19, 15), composed.getPixel(19, 15));

        // When the picture can't be written, the editor stays open and says so
        File files = editor.getFilesDir();
        // Replacing the files directory with a plain file makes any write under getFilesDir fail.
        assertTrue(files.delete() && files.createNewFile());
        assertNull(save(editor));
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // Restores the directory before the real save.
        assertTrue(files.delete() && files.mkdir());

        Intent share = save(editor);
        assertTrue(editor.isFinishing());
        String path = share.getStringExtra("FilePath");
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The file named by FilePath must match the composed bitmap pixel for pixel, which a lossy
        // JPEG would not.
        assertTrue(saved.sameAs(composed));
        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Blender Mix");
        // Exactly one JPEG must be in the public folder, so the failed save wrote nothing there.
        assertEquals(1, pictures.listFiles().length);
        assertTrue(pictures.listFiles()[0].getName().endsWith(".jpg"));

        // The share screen shows the picture and sends the saved file
        ShareActivity shareScreen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        Bitmap shown = shown(shareScreen.findViewById(R.id.imgShare));
        assertTrue(shown.sameAs(saved));
        // The chooser must wrap an ACTION_SEND whose stream is a content URI, and reading that URI
        // through the resolver must give the saved file's bytes.
        click(shareScreen, R.id.btnShare);
        Intent chooser = shadowOf(shareScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        try (InputStream in = shareScreen.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(new File(path).toPath()), in.readAllBytes());
        }
    }

    @Test
    public void backButtonLeavesAndBackKeyAsksFirst() throws IOException {
        OverlayEffectActivity editor = openEditor();
        // The on-screen back button finishes the editor at once, with no dialog.
        click(editor, R.id.btnBack);
        assertTrue(editor.isFinishing());

        editor = openEditor();
        pressBack(editor);
        // The back key must instead show an appcompat AlertDialog titled "Confirmation".
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Confirmation", ((TextView) confirm.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // The negative button must only dismiss the dialog; the positive one, on a second back
        // press, finishes the editor.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(confirm.isShowing());
        assertFalse(editor.isFinishing());
        pressBack(editor);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
    }

    static void pressBack(Activity activity) {
        // Sends both down and up, as a real key press would, since the back handling may act on
        // either.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}

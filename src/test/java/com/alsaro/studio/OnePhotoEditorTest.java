/*
 * Tests for one-photo editors whose panels open from four card tiles; subclasses supply open() and
 * may override unloadableStartPhoto(). assertShows checks the image view rather than the working
 * file, through shown(), which waits for the image and unwraps its bitmap. The panel test clicks a
 * tile, taps a category and then an item, and compares the resource id recorded on the resulting
 * drawable. The failure test blocks the working-copy path and feeds bad picked files in turn,
 * expecting the same toast each time and a hidden spinner.
 */
package com.alsaro.studio;

import static com.alsaro.studio.EditorTestHelper.assertAddsAStickerAndText;
import static com.alsaro.studio.EditorTestHelper.assertNear;
import static com.alsaro.studio.EditorTestHelper.assertPanelsCloseTheirCursors;
import static com.alsaro.studio.EditorTestHelper.awaitImage;
import static com.alsaro.studio.EditorTestHelper.downloadedCategories;
import static com.alsaro.studio.EditorTestHelper.idle;
import static com.alsaro.studio.EditorTestHelper.nextStarted;
import static com.alsaro.studio.EditorTestHelper.pick;
import static com.alsaro.studio.EditorTestHelper.start;
import static com.alsaro.studio.EditorTestHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A one-photo editor with Background, Overlay, Sticker and Text panels (InstaSquare, Alphabets).
 * Subclasses start it.
 */
public abstract class OnePhotoEditorTest extends PhotoEditorTest {

    /** A start photo the editor can't load: here one that isn't there. */
    protected String unloadableStartPhoto() {
        // Used only as the Path extra of a restart at the end of the failure test; a subclass can
        // return another path that won't load.
        return "/missing.jpeg";
    }

    /** The blurred copy of a.jpeg is 20 px wide. */
    @Override
    protected void assertShows(Activity editor, int colour) throws InterruptedException {
        assertEquals(View.GONE, editor.findViewById(R.id.processLout).getVisibility());
        Bitmap blur = shown(editor, R.id.img_blur);
        // The width is checked first, so a different image fails before the pixel at (10, 6) is
        // read.
        assertEquals(20, blur.getWidth());
        assertNear(colour, blur.getPixel(10, 6));
    }

    private static Bitmap shown(Activity editor, int view) throws InterruptedException {
        awaitImage((ImageView) editor.findViewById(view));
        // The cast expects a BitmapDrawable; a resource or colour drawable here would throw.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(view)).getDrawable()).getBitmap();
    }

    private static int resourceOf(Activity editor, int view) {
        // Reads the resource id Robolectric recorded when the drawable was made, so tests compare
        // against the static tables without decoding images.
        return shadowOf(((ImageView) editor.findViewById(view)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void panelsSetTheBackgroundAndOverlayAndAddStickersAndText() throws Exception {
        Activity editor = open();
        editor.findViewById(R.id.card_view_unselect1).performClick();
        // Category 2 then item 0 must set the background from the first entry of
        // AllStaticData.RBackgtoundOneOrignal.
        tap(editor, R.id.gridviewForBOSTCatagory, 2);
        tap(editor, R.id.gridviewForBOSTItem, 0);
        assertEquals((int) AllStaticData.RBackgtoundOneOrignal[0], resourceOf(editor, R.id.img_blur));
        // Back returns from the item list to the categories.
        editor.findViewById(R.id.back).performClick();
        tap(editor, R.id.gridviewForBOSTCatagory, 1);
        // Category 1 opens a dialog; confirming it clears the image and leaves a black background
        // colour.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's effect is only visible after the main looper has run the queued work.
        idle();
        ImageView blur = editor.findViewById(R.id.img_blur);
        assertNull(blur.getDrawable());
        assertEquals(Color.BLACK, ((ColorDrawable) blur.getBackground()).getColor());
        tap(editor, R.id.gridviewForBOSTCatagory, 0);
        // Category 0 goes to the picker; the picked photo shows at its 100 px width, which tells
        // it apart from the 20 px blurred copy.
        pick(0);
        assertEquals(100, shown(editor, R.id.img_blur).getWidth());

        editor.findViewById(R.id.card_view_unselect2).performClick();
        tap(editor, R.id.gridviewForBOSTCatagory, 1);
        tap(editor, R.id.gridviewForBOSTItem, 0);
        assertEquals((int) AllStaticData.ROverlayOneOrignal[0], resourceOf(editor, R.id.Overlay));
        editor.findViewById(R.id.back).performClick();
        tap(editor, R.id.gridviewForBOSTCatagory, 0);
        // Category 0 of the overlay panel resets the overlay to the none drawable.
        assertEquals(R.drawable.none, resourceOf(editor, R.id.Overlay));

        assertAddsAStickerAndText(editor, R.id.card_view_unselect3, R.id.card_view_unselect4);
    }

    /** The working copy can't be written (a folder holds its name), the picked photo can't be decoded, an edit can't be read. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoThatCannotBeCopiedSaysSoAndStopsTheSpinner() throws Exception {
        // A directory at the working-copy path makes each write of the copy fail until it is
        // deleted.
        File working = new File(AllStaticData.StoredPath[0]);
        working.delete();
        working.mkdir();
        Activity editor = open();
        assertEquals(View.GONE, editor.findViewById(R.id.processLout).getVisibility());
        assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast());
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "DCIM/b.jpeg"))) {
            out.write(1);
        }
        // Photo 0 fails on the blocked path and photo 1 on its one-byte content; delete() after
        // the first try removes the empty directory, so the second pick fails only on decoding.
        for (int photo : new int[] {0, 1}) {
            ShadowToast.reset();
            choose(editor, "Change");
            pick(photo);
            assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast());
            working.delete();
        }
        // With the path free again photo 0 loads, so the Edit failure that follows comes only from
        // the missing result file.
        choose(editor, "Change");
        pick(0);
        ShadowToast.reset();
        choose(editor, "Edit");
        shadowOf(editor).receiveResult(nextStarted(), Activity.RESULT_OK,
                new Intent().putExtra("ImageUri", Uri.fromFile(new File("/missing.jpeg")).toString()));
        assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Restarts from the editor's own intent with only the start photo swapped for one that
        // won't load.
        editor = start(new Intent(editor.getIntent()).putExtra("Path", unloadableStartPhoto()));
        assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.findViewById(R.id.processLout).getVisibility());
    }

    /** Each panel's category query and a downloaded category's item query close their cursors once read. */
    @Test
    public void panelsCloseTheirDatabaseCursors() throws Exception {
        // Downloaded categories must exist first so the panels also run their item query for one.
        downloadedCategories();
        assertPanelsCloseTheirCursors(open(), R.id.card_view_unselect1, R.id.card_view_unselect2,
                R.id.card_view_unselect3);
    }
}

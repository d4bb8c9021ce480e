/*
 * Shared tests for a one-photo frame mode reached through a frame grid. open() builds the grid
 * activity that grid() names, taps frame 2, picks the first photo and starts the editor from the
 * intent this produces. The inherited tests and the tests here then drive that editor. assertShows
 * decodes the working copy at AllStaticData.StoredPath[0] from disk, so the photo written in
 * open() and that path are state shared between opening and checking. The failure test reuses one
 * editor across several unreadable inputs and resets the toast record between them, so each
 * assertion sees only the message from its own step.
 */
package com.alsaro.studio;

import static com.alsaro.studio.EditorTestHelper.assertAddsAStickerAndText;
import static com.alsaro.studio.EditorTestHelper.assertNear;
import static com.alsaro.studio.EditorTestHelper.assertPanelsCloseTheirCursors;
import static com.alsaro.studio.EditorTestHelper.awaitImage;
import static com.alsaro.studio.EditorTestHelper.downloadedCategories;
import static com.alsaro.studio.EditorTestHelper.nextStarted;
import static com.alsaro.studio.EditorTestHelper.photo;
import static com.alsaro.studio.EditorTestHelper.pick;
import static com.alsaro.studio.EditorTestHelper.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A one-photo frame mode as the home tab starts it: its frame grid, the picker, and the editor with
 * its Sticker and Text panels. Subclasses name the grid.
 */
public abstract class FrameModeTest extends PhotoEditorTest {

    /**
     * Supplies the grid activity class; open() and the no-photo test both build it with an empty
     * intent.
     */
    protected abstract Class<? extends Activity> grid();

    /** Taps the frame in the grid and picks the photo at index: the editor's intent. */
    protected static Intent tapFrameAndPick(Activity grid, int frame, int photo) throws Exception {
        ((GridView) grid.findViewById(R.id.art_grid_view)).performItemClick(null, frame, frame);
        pick(photo);
        // Reads the intent the grid started after the pick, so it must follow pick(); it is null
        // if nothing was started.
        return shadowOf(grid).getNextStartedActivity();
    }

    @Override
    protected Activity open() throws Exception {
        photo("DCIM/a.jpeg", 100, Color.RED);
        // Frame 2 and photo 0; the check below proves the frame index reaches the editor as its
        // position extra, and the default of -1 makes a lost extra fail.
        Intent editor = tapFrameAndPick(Robolectric.buildActivity(grid(), new Intent()).setup().get(), 2, 0);
        assertEquals(2, editor.getIntExtra("position", -1));
        return start(editor);
    }

    /** The photo's working copy has the colour and the blurred copy is shown. */
    @Override
    protected void assertShows(Activity editor, int colour) throws InterruptedException {
        // The progress layout must be hidden before the image checks, which shows that loading
        // finished.
        assertEquals(View.GONE, editor.findViewById(R.id.processLout).getVisibility());
        awaitImage((ImageView) editor.findViewById(R.id.img_blur));
        // Compares pixel (5, 5) of the working copy decoded from disk, not the view, so this
        // checks what was written for the editor.
        assertNear(colour, BitmapFactory.decodeFile(AllStaticData.StoredPath[0]).getPixel(5, 5));
    }

    @Test
    public void withNoPhotoThePickerMessageShowsAndTheGridStays() {
        assertNoPhotoMessage(Robolectric.buildActivity(grid(), new Intent()).setup().get(), R.id.art_grid_view);
    }

    @Test
    public void panelsAddBuiltInStickersAndText() throws Exception {
        assertAddsAStickerAndText(open(), R.id.card_view_unselect1, R.id.card_view_unselect2);
    }

    /** A start photo or an edit that can't be read, a picked file that is no image, a working copy that can't be written. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoThatCannotBeLoadedSaysSo() throws Exception {
        Activity editor = open();
        // A second editor started from the first one's intent with only its path swapped for a
        // file that does not exist.
        Activity missing = start(new Intent(editor.getIntent()).putExtra("Path", "/missing.jpeg"));
        assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast());
        // The spinner must be gone even though the load failed.
        assertEquals(View.GONE, missing.findViewById(R.id.processLout).getVisibility());
        ShadowToast.reset();
        choose(editor, "Edit");
        // Answers the filter screen's start with a result whose ImageUri names a file that does
        // not exist.
        shadowOf(editor).receiveResult(nextStarted(), Activity.RESULT_OK,
                new Intent().putExtra("ImageUri", Uri.fromFile(new File("/missing.jpeg")).toString()));
        assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // b.jpeg is written as text rather than image data, so decoding the picked file fails.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "DCIM/b.jpeg"))) {
            out.write("no image".getBytes());
        }
        choose(editor, "Change");
        pick(1);
        assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        photo("DCIM/c.jpeg", 100, Color.BLUE);
        // A directory now holds the working copy's name, so writing the copy fails even though the
        // blue photo itself decodes.
        new File(AllStaticData.StoredPath[0]).delete();
        new File(AllStaticData.StoredPath[0]).mkdir();
        choose(editor, "Change");
        pick(2);
        assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stickerPanelClosesItsCursors() throws Exception {
        downloadedCategories();
        assertPanelsCloseTheirCursors(open(), R.id.card_view_unselect1);
    }
}

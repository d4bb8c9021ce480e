package com.alsaro.studio;

import static com.alsaro.studio.EditorTestHelper.assertASaveIntoAMissingFolderSaysSo;
import static com.alsaro.studio.EditorTestHelper.assertSavedAndShared;
import static com.alsaro.studio.EditorTestHelper.idle;
import static com.alsaro.studio.EditorTestHelper.nextStarted;
import static com.alsaro.studio.EditorTestHelper.photo;
import static com.alsaro.studio.EditorTestHelper.pick;
import static com.alsaro.studio.EditorTestHelper.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import com.alsaro.studio.edit.FilterActivity;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * A one-photo editor (Magazine, PIP, InstaSquare, Alphabets) started as the app starts it: its
 * long-press menu, save and back. Subclasses start it and say what it shows.
 */
public abstract class PhotoEditorTest {

    /** Starts the mode with the red photo DCIM/a.jpeg (100 px wide) on the device; the editor. */
    protected abstract Activity open() throws Exception;

    /** The editor shows the photo of the colour on its blurred copy. */
    protected abstract void assertShows(Activity editor, int colour) throws InterruptedException;

    @Before
    public void device() {
        EditorTestHelper.freshDevice();
    }

    @After
    public void clean() {
        EditorTestHelper.clean();
    }

    /** Long-presses the photo and chooses the menu's option with that label. */
    protected static void choose(Activity editor, String label) {
        EditorTestHelper.choose(editor.findViewById(R.id.img_main), label);
    }

    /** With no photo on the device a tap on the grid shows the picker's message and the grid stays. */
    protected static void assertNoPhotoMessage(Activity grid, int gridView) {
        ((GridView) grid.findViewById(gridView)).performItemClick(null, 0, 0);
        assertEquals("No photos on this device", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertFalse(grid.isFinishing());
    }

    @Test
    public void opensThePhotoOnItsBlurredCopy() throws Exception {
        assertShows(open(), Color.RED);
    }

    @Test
    public void longPressMenuEditsChangesBlursAndRotates() throws Exception {
        Activity editor = open();
        choose(editor, "Edit");
        Intent filter = nextStarted();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals(AllStaticData.StoredPath[0], filter.getStringExtra("image"));
        File edited = photo("edited.jpeg", 100, Color.GREEN);
        shadowOf(editor).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("ImageUri", Uri.fromFile(edited).toString()));
        idle();
        assertShows(editor, Color.GREEN);

        photo("DCIM/b.jpeg", 100, Color.BLUE);
        choose(editor, "Change");
        pick(1);
        assertShows(editor, Color.BLUE);

        ((ImageView) editor.findViewById(R.id.img_blur)).setImageDrawable(null);
        choose(editor, "Set as blur background");
        assertShows(editor, Color.BLUE);

        choose(editor, "Rotate");
        assertEquals(90, ((SubsamplingScaleImageView) editor.findViewById(R.id.img_main)).getOrientation());
    }

    @Test
    public void saveWritesTheFrameAndOpensSharing() throws Exception {
        Activity editor = open();
        EditorTestHelper.save(editor);
    }

    @Test
    public void backAsksThenSavesAndSharesOrExits() throws Exception {
        Activity editor = open();
        editor.onBackPressed();
        press("Save");
        press("Share");
        assertSavedAndShared(editor);

        editor = open();
        editor.onBackPressed();
        press("Exit");
        assertTrue(editor.isFinishing());
        assertNull(nextStarted());
    }

    /** With the Alsaro folder gone the toolbar's and the back dialog's Save say so; nothing opens or closes. */
    @Test
    public void aSaveIntoAMissingFolderSaysSoAndTheEditorStays() throws Exception {
        assertASaveIntoAMissingFolderSaysSo(open());
    }
}

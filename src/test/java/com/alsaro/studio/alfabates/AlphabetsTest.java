package com.alsaro.studio.alfabates;

import static com.alsaro.studio.EditorTestHelper.assertASaveIntoAMissingFolderSaysSo;
import static com.alsaro.studio.EditorTestHelper.assertPanelsCloseTheirCursors;
import static com.alsaro.studio.EditorTestHelper.downloadedCategories;
import static com.alsaro.studio.EditorTestHelper.nextStarted;
import static com.alsaro.studio.EditorTestHelper.photo;
import static com.alsaro.studio.EditorTestHelper.pick;
import static com.alsaro.studio.EditorTestHelper.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import com.alsaro.studio.AllStaticData;
import com.alsaro.studio.OnePhotoEditorTest;
import com.alsaro.studio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AlphabetsTest extends OnePhotoEditorTest {

    /** Taps the letter c in the grid and picks the photo: the editor shows frame c. */
    @Override
    protected Activity open() throws Exception {
        String path = photo("DCIM/a.jpeg", 100, Color.RED).getPath();
        Activity grid = Robolectric.buildActivity(AlphabetsActivity.class, new Intent()).setup().get();
        GridView letters = grid.findViewById(R.id.gridForAlfabates);
        assertEquals(AllStaticData.mThumbIdsAlpha[2], letters.getAdapter().getItem(2));
        letters.performItemClick(null, 2, 2);
        pick(0);
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("Position", -1));
        assertEquals(path, intent.getStringExtra("Path"));
        return start(intent);
    }

    @Test
    public void deleteLeavesTheSlotToPickAgain() throws Exception {
        Activity editor = open();
        choose(editor, "Delete");
        assertEquals(View.GONE, editor.findViewById(R.id.img_main).getVisibility());
        editor.findViewById(R.id.img_main_select).performClick();
        pick(0);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.img_main).getVisibility());
        assertShows(editor, Color.RED);
    }

    @Test
    public void withNoPhotoThePickerMessageShowsAndTheGridStays() {
        assertNoPhotoMessage(Robolectric.buildActivity(AlphabetsActivity.class, new Intent()).setup().get(), R.id.gridForAlfabates);
    }

    /** With the Alsaro folder gone the toolbar's and the back dialog's Save say so; nothing opens or closes. */
    @Test
    public void aSaveIntoAMissingFolderSaysSoAndTheEditorStays() throws Exception {
        assertASaveIntoAMissingFolderSaysSo(open());
    }

    /** The working copy can't be written (a folder holds its name), the picked photo can't be decoded, an edit can't be read. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoThatCannotBeCopiedSaysSoAndStopsTheSpinner() throws Exception {
        File working = new File(AllStaticData.StoredPath[0]);
        working.delete();
        working.mkdir();
        Activity editor = open();
        assertEquals(View.GONE, editor.findViewById(R.id.processLout).getVisibility());
        assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast());
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "DCIM/b.jpeg"))) {
            out.write(1);
        }
        for (int photo : new int[] {0, 1}) {
            ShadowToast.reset();
            choose(editor, "Change");
            pick(photo);
            assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast());
            working.delete();
        }
        choose(editor, "Change");
        pick(0);
        ShadowToast.reset();
        choose(editor, "Edit");
        shadowOf(editor).receiveResult(nextStarted(), Activity.RESULT_OK,
                new Intent().putExtra("ImageUri", Uri.fromFile(new File("/missing.jpeg")).toString()));
        assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        editor = start(new Intent(editor.getIntent()).putExtra("Path", "/missing.jpeg"));
        assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.findViewById(R.id.processLout).getVisibility());
    }

    /** Each panel's category query and a downloaded category's item query close their cursors once read. */
    @Test
    public void panelsCloseTheirDatabaseCursors() throws Exception {
        downloadedCategories();
        assertPanelsCloseTheirCursors(open(), R.id.card_view_unselect1, R.id.card_view_unselect2,
                R.id.card_view_unselect3);
    }
}

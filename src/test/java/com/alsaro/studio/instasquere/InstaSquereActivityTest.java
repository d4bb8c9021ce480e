package com.alsaro.studio.instasquere;

import static com.alsaro.studio.EditorTestHelper.assertASaveIntoAMissingFolderSaysSo;
import static com.alsaro.studio.EditorTestHelper.assertNear;
import static com.alsaro.studio.EditorTestHelper.assertPanelsCloseTheirCursors;
import static com.alsaro.studio.EditorTestHelper.downloadedCategories;
import static com.alsaro.studio.EditorTestHelper.idle;
import static com.alsaro.studio.EditorTestHelper.nextStarted;
import static com.alsaro.studio.EditorTestHelper.photo;
import static com.alsaro.studio.EditorTestHelper.pick;
import static com.alsaro.studio.EditorTestHelper.save;
import static com.alsaro.studio.EditorTestHelper.start;
import static com.alsaro.studio.EditorTestHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.alsaro.studio.AllStaticData;
import com.alsaro.studio.OnePhotoEditorTest;
import com.alsaro.studio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class InstaSquereActivityTest extends OnePhotoEditorTest {

    /** As home item 3 does with the photo it picked. */
    @Override
    protected Activity open() throws Exception {
        return open(100);
    }

    private static Activity open(int width) throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), InstaSquereActivity.class)
                .putExtra("Path", photo("DCIM/a.jpeg", width, Color.RED).getPath()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSquarePhotoGetsABorderOfTheBackground() throws Exception {
        Activity editor = open(60);
        editor.findViewById(R.id.card_view_unselect1).performClick();
        tap(editor, R.id.gridviewForBOSTCatagory, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Bitmap saved = save(editor);
        assertNear(Color.BLACK, saved.getPixel(20, 160));
        assertNear(Color.RED, saved.getPixel(60, 160));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anOverlayFramesThePhotoAndNoneTakesItAway() throws Exception {
        for (boolean none : new boolean[] {false, true}) {
            Activity editor = open();
            editor.findViewById(R.id.card_view_unselect2).performClick();
            tap(editor, R.id.gridviewForBOSTCatagory, 1);
            tap(editor, R.id.gridviewForBOSTItem, 0);
            if (none) {
                editor.findViewById(R.id.back).performClick();
                tap(editor, R.id.gridviewForBOSTCatagory, 0);
            }
            Bitmap saved = save(editor);
            assertNear(none ? Color.RED : 0xFF684BD8, saved.getPixel(2, 160));
            assertNear(Color.RED, saved.getPixel(160, 160));
        }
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
        editor = start(new Intent(editor.getIntent()).putExtra("Path",
                new File(Environment.getExternalStorageDirectory(), "DCIM/b.jpeg").getPath()));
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

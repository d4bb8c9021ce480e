/*
 * Runs the shared OnePhotoEditorTest checks against InstaSquereActivity and adds two rendering
 * tests under native graphics. Each editor is started with a "Path" extra naming a red photo
 * written by EditorTestHelper.photo. A panel card is then clicked and grid entries tapped, and the
 * saved bitmap from save is sampled with assertNear on row 160.
 */
package com.alsaro.studio.instasquere;

import static com.alsaro.studio.EditorTestHelper.assertNear;
import static com.alsaro.studio.EditorTestHelper.idle;
import static com.alsaro.studio.EditorTestHelper.photo;
import static com.alsaro.studio.EditorTestHelper.save;
import static com.alsaro.studio.EditorTestHelper.start;
import static com.alsaro.studio.EditorTestHelper.tap;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.alsaro.studio.OnePhotoEditorTest;
import com.alsaro.studio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class InstaSquereActivityTest extends OnePhotoEditorTest {

    /** InstaSquare decodes the start photo where it stands: one that is no image. */
    @Override
    protected String unloadableStartPhoto() {
        return new File(Environment.getExternalStorageDirectory(), "DCIM/b.jpeg").getPath();
    }

    /** As home item 3 does with the photo it picked. */
    @Override
    protected Activity open() throws Exception {
        return open(100);
    }

    /**
     * The width goes to photo as its size argument: the shared checks get 100, and the border test
     * gets 60 so that a border band shows.
     */
    private static Activity open(int width) throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), InstaSquereActivity.class)
                .putExtra("Path", photo("DCIM/a.jpeg", width, Color.RED).getPath()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSquarePhotoGetsABorderOfTheBackground() throws Exception {
        // Expected result: on row 160 of the saved image, x 20 falls in the black background band
        // and x 60 inside the red photo.
        Activity editor = open(60);
        editor.findViewById(R.id.card_view_unselect1).performClick();
        tap(editor, R.id.gridviewForBOSTCatagory, 1);
        // Confirms the dialog that category 1 opens; idle lets the confirmed change reach the
        // editor before saving.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Bitmap saved = save(editor);
        assertNear(Color.BLACK, saved.getPixel(20, 160));
        assertNear(Color.RED, saved.getPixel(60, 160));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anOverlayFramesThePhotoAndNoneTakesItAway() throws Exception {
        // Two fresh editors: the first keeps overlay item 0, and the second goes back and taps
        // category 0, which the test expects to clear the overlay.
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
            // The edge pixel at (2, 160) must carry the overlay colour 0xFF684BD8 when it is
            // applied and the photo's red when it is not; the centre stays red in both runs.
            assertNear(none ? Color.RED : 0xFF684BD8, saved.getPixel(2, 160));
            assertNear(Color.RED, saved.getPixel(160, 160));
        }
    }
}

package com.alsaro.studio.pip;

import static com.alsaro.studio.EditorTestHelper.assertASaveIntoAMissingFolderSaysSo;
import static com.alsaro.studio.EditorTestHelper.assertPanelsCloseTheirCursors;
import static com.alsaro.studio.EditorTestHelper.downloadedCategories;
import static com.alsaro.studio.EditorTestHelper.nextStarted;
import static com.alsaro.studio.EditorTestHelper.photo;
import static com.alsaro.studio.EditorTestHelper.pick;
import static com.alsaro.studio.EditorTestHelper.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import com.alsaro.studio.AllStaticData;
import com.alsaro.studio.FrameModeTest;
import com.alsaro.studio.R;
import com.alsaro.studio.shape.ActivityShape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PIPTest extends FrameModeTest {

    @Override
    protected Class<? extends Activity> grid() {
        return PIPGridActivity.class;
    }

    @Test
    public void shapeFramesOpenInThePIPEditorWithTheShapeTable() throws Exception {
        photo("DCIM/a.jpeg", 100, Color.RED);
        Activity shapes = Robolectric.buildActivity(ActivityShape.class, new Intent()).setup().get();
        assertEquals(AllStaticData.mThumbIdsShape[5], ((GridView) shapes.findViewById(R.id.art_grid_view)).getAdapter().getItem(5));
        Intent editor = tapFrameAndPick(shapes, 5, 0);
        assertEquals(PIPFrameActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(5, editor.getIntExtra("position", -1));
        assertTrue(editor.getBooleanExtra("Shape", false));
        assertShows(start(editor), Color.RED);
    }

    @Test
    public void saveToAMissingFolderSaysSoAndKeepsTheEditor() throws Exception {
        assertASaveIntoAMissingFolderSaysSo(open());
    }

    /** A start photo or an edit that can't be read, a picked file that is no image, a working copy that can't be written. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoThatCannotBeLoadedSaysSo() throws Exception {
        Activity editor = open();
        Activity missing = start(new Intent(editor.getIntent()).putExtra("Path", "/missing.jpeg"));
        assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, missing.findViewById(R.id.processLout).getVisibility());
        ShadowToast.reset();
        choose(editor, "Edit");
        shadowOf(editor).receiveResult(nextStarted(), Activity.RESULT_OK,
                new Intent().putExtra("ImageUri", Uri.fromFile(new File("/missing.jpeg")).toString()));
        assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "DCIM/b.jpeg"))) {
            out.write("no image".getBytes());
        }
        choose(editor, "Change");
        pick(1);
        assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        photo("DCIM/c.jpeg", 100, Color.BLUE);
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

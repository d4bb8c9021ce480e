/*
 * Runs the shared FrameModeTest checks with PIPGridActivity as the grid and adds a test for shape
 * frames. ActivityShape's grid must list AllStaticData.mThumbIdsShape in order, and choosing frame
 * 5 with photo 0 must open PIPFrameActivity with position 5 and the Shape flag set, showing the
 * red photo.
 */
package com.alsaro.studio.pip;

import static com.alsaro.studio.EditorTestHelper.photo;
import static com.alsaro.studio.EditorTestHelper.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.GridView;

import com.alsaro.studio.AllStaticData;
import com.alsaro.studio.FrameModeTest;
import com.alsaro.studio.R;
import com.alsaro.studio.shape.ActivityShape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PIPTest extends FrameModeTest {

    @Override
    protected Class<? extends Activity> grid() {
        return PIPGridActivity.class;
    }

    @Test
    public void shapeFramesOpenInThePIPEditorWithTheShapeTable() throws Exception {
        // Writes the red photo that assertShows later expects the opened editor to display.
        photo("DCIM/a.jpeg", 100, Color.RED);
        Activity shapes = Robolectric.buildActivity(ActivityShape.class, new Intent()).setup().get();
        // Ties grid position to table index: adapter item 5 must be entry 5 of the shape table.
        assertEquals(AllStaticData.mThumbIdsShape[5], ((GridView) shapes.findViewById(R.id.art_grid_view)).getAdapter().getItem(5));
        Intent editor = tapFrameAndPick(shapes, 5, 0);
        assertEquals(PIPFrameActivity.class.getName(), editor.getComponent().getClassName());
        // The default of -1 makes a missing extra fail, rather than pass by chance.
        assertEquals(5, editor.getIntExtra("position", -1));
        assertTrue(editor.getBooleanExtra("Shape", false));
        assertShows(start(editor), Color.RED);
    }
}

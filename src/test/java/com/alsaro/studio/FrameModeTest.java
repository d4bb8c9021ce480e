package com.alsaro.studio;

import static com.alsaro.studio.EditorTestHelper.assertAddsAStickerAndText;
import static com.alsaro.studio.EditorTestHelper.assertNear;
import static com.alsaro.studio.EditorTestHelper.awaitImage;
import static com.alsaro.studio.EditorTestHelper.photo;
import static com.alsaro.studio.EditorTestHelper.pick;
import static com.alsaro.studio.EditorTestHelper.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * A one-photo frame mode as the home tab starts it: its frame grid, the picker, and the editor with
 * its Sticker and Text panels. Subclasses name the grid.
 */
public abstract class FrameModeTest extends PhotoEditorTest {

    protected abstract Class<? extends Activity> grid();

    /** Taps the frame in the grid and picks the photo at index: the editor's intent. */
    protected static Intent tapFrameAndPick(Activity grid, int frame, int photo) throws Exception {
        ((GridView) grid.findViewById(R.id.art_grid_view)).performItemClick(null, frame, frame);
        pick(photo);
        return shadowOf(grid).getNextStartedActivity();
    }

    @Override
    protected Activity open() throws Exception {
        photo("DCIM/a.jpeg", 100, Color.RED);
        Intent editor = tapFrameAndPick(Robolectric.buildActivity(grid(), new Intent()).setup().get(), 2, 0);
        assertEquals(2, editor.getIntExtra("position", -1));
        return start(editor);
    }

    /** The photo's working copy has the colour and the blurred copy is shown. */
    @Override
    protected void assertShows(Activity editor, int colour) throws InterruptedException {
        assertEquals(View.GONE, editor.findViewById(R.id.processLout).getVisibility());
        awaitImage((ImageView) editor.findViewById(R.id.img_blur));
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
}

/*
 * Starts the Alphabets editor through its letter grid for the shared one-photo editor tests, and
 * adds tests for deleting the photo and for the grid's no-photo message. On the way, open() checks
 * that grid item 2 is the third alphabet thumbnail and that the editor intent carries that
 * position and the picked path.
 */
package com.alsaro.studio.alfabates;

import static com.alsaro.studio.EditorTestHelper.photo;
import static com.alsaro.studio.EditorTestHelper.pick;
import static com.alsaro.studio.EditorTestHelper.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;

import com.alsaro.studio.AllStaticData;
import com.alsaro.studio.OnePhotoEditorTest;
import com.alsaro.studio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        // The key here is Position with a capital P, unlike the frame modes' position; the default
        // of -1 makes a missing extra fail.
        assertEquals(2, intent.getIntExtra("Position", -1));
        assertEquals(path, intent.getStringExtra("Path"));
        return start(intent);
    }

    @Test
    public void deleteLeavesTheSlotToPickAgain() throws Exception {
        Activity editor = open();
        choose(editor, "Delete");
        // Delete hides the photo view; tapping the empty slot's select view then goes through the
        // picker again.
        assertEquals(View.GONE, editor.findViewById(R.id.img_main).getVisibility());
        editor.findViewById(R.id.img_main_select).performClick();
        pick(0);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.img_main).getVisibility());
        // The photo picked again is the same red a.jpeg, so the usual shown check must pass once
        // more.
        assertShows(editor, Color.RED);
    }

    @Test
    public void withNoPhotoThePickerMessageShowsAndTheGridStays() {
        assertNoPhotoMessage(Robolectric.buildActivity(AlphabetsActivity.class, new Intent()).setup().get(), R.id.gridForAlfabates);
    }
}

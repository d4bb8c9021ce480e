/*
 * Drives the home screen's mode grid through tap(), which advances the clock two seconds before
 * the started intent is read. The first test checks the folders made at start and which activity
 * each grid position opens. The second covers position 3, which goes through the picker and shows
 * a message instead when no photo exists.
 */
package com.alsaro.studio;

import static com.alsaro.studio.EditorTestHelper.nextStarted;
import static com.alsaro.studio.EditorTestHelper.photo;
import static com.alsaro.studio.EditorTestHelper.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.alsaro.studio.alfabates.AlphabetsActivity;
import com.alsaro.studio.collage.CollageActivity;
import com.alsaro.studio.instasquere.InstaSquereActivity;
import com.alsaro.studio.mag.MainActivityForMagazine;
import com.alsaro.studio.pip.PIPGridActivity;
import com.alsaro.studio.shape.ActivityShape;

import cn.finalteam.galleryfinal.PickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Taps a mode on the home grid and lets its jump animation end. */
    private static void tap(Activity home, int position) {
        GridView grid = home.findViewById(R.id.gridViewOfOne);
        // Passes the grid's real child at the position, together with the position as both index
        // and id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Advances the main looper's clock two seconds so anything posted with a delay after the
        // tap runs before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void theStartMakesTheAppsFoldersAndEachModeOpensItsScreen() throws Exception {
        Activity home = Robolectric.buildActivity(NewActivityHome.class).setup().get();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Alsaro").isDirectory());
        assertTrue(new File(AllStaticData.StoredPath[0]).getParentFile().isDirectory());
        // A photo must exist before tapping, since position 3 opens the picker.
        photo("DCIM/a.jpeg", 20, Color.RED);
        Class<?>[] screens = {PIPGridActivity.class, CollageActivity.class, ActivityShape.class,
                PickerActivity.class, MainActivityForMagazine.class, AlphabetsActivity.class};
        // The array order is the grid order: position i must start screens[i], and position 3
        // reaches the picker rather than an editor.
        for (int i = 0; i < screens.length; i++) {
            tap(home, i);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void instaSquareOpensWithThePickedPhotoOrShowsThePickersMessage() throws Exception {
        Activity home = Robolectric.buildActivity(NewActivityHome.class).setup().get();
        tap(home, 3);
        // With no photo, position 3 starts nothing and only shows the picker's message.
        assertNull(nextStarted());
        assertEquals("No photos on this device", ShadowToast.getTextOfLatestToast());

        File photo = photo("DCIM/a.jpeg", 20, Color.RED);
        tap(home, 3);
        // Once the photo exists the same tap reaches the picker, and choosing photo 0 starts the
        // InstaSquare editor with that file's path.
        pick(0);
        Intent editor = nextStarted();
        assertEquals(InstaSquereActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo.getPath(), editor.getStringExtra("Path"));
    }
}

/*
 * Runs FilterActivity on a reddish 20-pixel photo, chooses the fourth filter, confirms with the
 * done action and checks that it finishes with a new file whose pixels changed colour.
 */
package com.alsaro.studio.edit;

import static com.alsaro.studio.EditorTestHelper.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.LinearLayout;

import com.alsaro.studio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    @Test
    public void appliesTheChosenFilterAndReturnsANewFile() throws Exception {
        File photo = photo("photo.jpeg", 20, Color.rgb(200, 40, 40));
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class,
                new Intent().putExtra("image", photo.getPath())).setup().get();

        ((LinearLayout) activity.findViewById(R.id.filters)).getChildAt(3).performClick();
        // The done item is passed straight to onOptionsItemSelected.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The ImageUri string is parsed back to a file path, which must differ from the input
        // file.
        File edited = new File(Uri.parse(shadowOf(activity).getResultIntent().getStringExtra("ImageUri")).getPath());
        assertNotEquals(photo, edited);
        int pixel = BitmapFactory.decodeFile(edited.getPath()).getPixel(10, 10);
        // The input is rgb(200, 40, 40); after the filter, pixel (10, 10) must have red below 100
        // and green above 150.
        assertTrue(Color.red(pixel) < 100 && Color.green(pixel) > 150);
    }
}

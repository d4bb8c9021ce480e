package com.alsaro.studio.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.LinearLayout;

import com.alsaro.studio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    /** Writes a photo of one colour, as an editor's file. */
    public static File photo(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpeg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    @Test
    public void appliesTheChosenFilterAndReturnsANewFile() throws Exception {
        File photo = photo(Color.rgb(200, 40, 40));
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class,
                new Intent().putExtra("image", photo.getPath())).setup().get();

        ((LinearLayout) activity.findViewById(R.id.filters)).getChildAt(3).performClick();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File edited = new File(Uri.parse(shadowOf(activity).getResultIntent().getStringExtra("ImageUri")).getPath());
        assertNotEquals(photo, edited);
        int pixel = BitmapFactory.decodeFile(edited.getPath()).getPixel(10, 10);
        assertTrue(Color.red(pixel) < 100 && Color.green(pixel) > 150);
    }
}

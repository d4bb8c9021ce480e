package com.alsaro.studio.instasquere;

import static com.alsaro.studio.EditorTestHelper.photo;
import static com.alsaro.studio.EditorTestHelper.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.alsaro.studio.OnePhotoEditorTest;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstaSquereActivityTest extends OnePhotoEditorTest {

    /** As home item 3 does with the photo it picked. */
    @Override
    protected Activity open() throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), InstaSquereActivity.class)
                .putExtra("Path", photo("DCIM/a.jpeg", 100, Color.RED).getPath()));
    }
}

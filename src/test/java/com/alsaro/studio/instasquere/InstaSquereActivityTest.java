package com.alsaro.studio.instasquere;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.alsaro.studio.OnePhotoEditorTest;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstaSquereActivityTest extends OnePhotoEditorTest {

    /** As home item 3 does with the photo it picked. */
    @Override
    protected Activity open() throws Exception {
        Intent intent = new Intent().putExtra("Path", photo("DCIM/a.jpeg", Color.RED).getPath());
        Activity editor = Robolectric.buildActivity(InstaSquereActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    @Override
    protected int rotate() {
        return 3;
    }
}

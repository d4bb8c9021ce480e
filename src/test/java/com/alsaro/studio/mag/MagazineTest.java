/*
 * Runs the shared FrameModeTest checks with MainActivityForMagazine as the frame grid screen.
 */
package com.alsaro.studio.mag;

import android.app.Activity;

import com.alsaro.studio.FrameModeTest;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MagazineTest extends FrameModeTest {

    @Override
    protected Class<? extends Activity> grid() {
        return MainActivityForMagazine.class;
    }
}

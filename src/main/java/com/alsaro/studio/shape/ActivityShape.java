package com.alsaro.studio.shape;

import com.alsaro.studio.pip.PIPGridActivity;

/**
 * The shape frames: the PIP grid over mThumbIdsShape, whose frames open in PIPFrameActivity.
 */
public class ActivityShape extends PIPGridActivity {

    public ActivityShape() {
        shape = true;
    }
}

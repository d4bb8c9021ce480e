package com.alsaro.studio;

import android.content.Context;

/**
 * Magazine grid: one thumbnail a frame, as in the other frame grids.
 */
public class ImageAdapterMag extends ImageAdapter {

    public ImageAdapterMag(Context context, Integer[] drawables) {
        super(context, drawables);
    }
}

package com.alsaro.studio.bost;

import android.app.Activity;

import mbanje.kurt.fabbutton.FabButton;

/**
 * Drives the download button's progress ring: spinning while a download runs, full when it ends.
 */
public class ProgressHelper {

    private final FabButton button;

    /** Both calls come on the activity's main thread, so the activity itself is not needed. */
    public ProgressHelper(FabButton button, Activity activity) {
        this.button = button;
    }

    public void startIndeterminate() {
        button.setIndeterminate(true);
        button.showProgress(true);
    }

    public void stopDeterminate() {
        button.setIndeterminate(false);
        button.setProgress(100);
    }
}

package com.alsaro.studio;

import android.os.Bundle;

/**
 * The share screen for one saved picture: ShareActivity with the "ImagePath" extra as its only
 * page, since ShareActivity appends ImagePath to a "FilePathStrings" list that savers don't give.
 */
public class ShareActivitySingle extends ShareActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("FilePathStrings", new String[0]);
        super.onCreate(savedInstanceState);
    }
}

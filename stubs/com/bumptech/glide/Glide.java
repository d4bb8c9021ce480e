// Stands in for Glide's entry, Glide: starts a request for an Activity.
package com.bumptech.glide;

import android.app.Activity;

public class Glide {

    public static DrawableRequestBuilder with(Activity activity) {
        return new DrawableRequestBuilder(activity);
    }
}

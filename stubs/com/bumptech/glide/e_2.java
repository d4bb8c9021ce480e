// Stands in for Glide's entry and request builder (Glide, DrawableRequestBuilder): loads a picture
// file into a target in the background. Glide 3.7.0 itself fails under Robolectric on this JDK.
package com.bumptech.glide;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.g.b.e;
import com.bumptech.glide.load.resource.a.b;

public class e_2 {
    private final Activity activity;
    private String model;
    private Drawable placeholder;
    private Drawable error;
    private int width;
    private int height;

    private e_2(Activity activity) {
        this.activity = activity;
    }

    public static e_2 a(Activity activity) {
        return new e_2(activity);
    }

    /** A file:// address. */
    public e_2 a(String model) {
        this.model = model;
        return this;
    }

    public e_2 a(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public e_2 b(Drawable error) {
        this.error = error;
        return this;
    }

    /** Decodes at no less than width x height where the picture allows. */
    public e_2 a(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** This loader keeps no disk cache, so every strategy is met. */
    public e_2 a(com.bumptech.glide.load.b.b_2 strategy) {
        return this;
    }

    /** This loader keeps no memory cache, so it is always skipped. */
    public e_2 a(boolean skipMemoryCache) {
        return this;
    }

    /** Stops the target's earlier request and starts this one. */
    public void a(e<b> target) {
        com.bumptech.glide.g.b_2 previous = target.getRequest();
        if (previous != null) {
            previous.a();
        }
        com.bumptech.glide.g.b_2 request = new com.bumptech.glide.g.b_2(activity.getResources(), model, width, height, error, target);
        target.setRequest(request);
        target.getView().setImageDrawable(placeholder);
        request.b();
    }
}

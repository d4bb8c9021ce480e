// Stands in for Glide's request builder (DrawableRequestBuilder): loads a picture file into a target in
// the background. Glide 3.7.0 itself fails under Robolectric on this JDK.
package com.bumptech.glide;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;

public class DrawableRequestBuilder {
    private final Activity activity;
    private String model;
    private Drawable placeholder;
    private Drawable error;
    private int width;
    private int height;

    DrawableRequestBuilder(Activity activity) {
        this.activity = activity;
    }

    /** A file:// address. */
    public DrawableRequestBuilder load(String model) {
        this.model = model;
        return this;
    }

    public DrawableRequestBuilder placeholder(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public DrawableRequestBuilder error(Drawable error) {
        this.error = error;
        return this;
    }

    /** Decodes at no less than width x height where the picture allows. */
    public DrawableRequestBuilder override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** This loader keeps no disk cache, so every strategy is met. */
    public DrawableRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    /** This loader keeps no memory cache, so it is always skipped. */
    public DrawableRequestBuilder skipMemoryCache(boolean skipMemoryCache) {
        return this;
    }

    /** Stops the target's earlier request and starts this one. */
    public void into(ImageViewTarget<GlideDrawable> target) {
        Request previous = target.getRequest();
        if (previous != null) {
            previous.clear();
        }
        Request request = new Request(activity.getResources(), model, width, height, error, target);
        target.setRequest(request);
        target.getView().setImageDrawable(placeholder);
        request.begin();
    }
}

// Stands in for Glide's ImageViewTarget: the ImageView a request's picture lands in.
package com.bumptech.glide.request.target;

import android.widget.ImageView;

import com.bumptech.glide.request.Request;

public abstract class ImageViewTarget<Z> {
    private final ImageView view;
    private Request request;

    public ImageViewTarget(ImageView view) {
        this.view = view;
    }

    public ImageView getView() {
        return view;
    }

    protected abstract void setResource(Z resource);

    /** Called with the loaded picture. */
    public void onResourceReady(Z resource) {
        setResource(resource);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }
}

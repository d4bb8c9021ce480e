// Stands in for Glide's ImageViewTarget: the ImageView a request's picture lands in.
package com.bumptech.glide.g.b;

import android.widget.ImageView;

import com.bumptech.glide.g.b_2;

public abstract class e<Z> {
    private final ImageView view;
    private b_2 request;

    public e(ImageView view) {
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

    public b_2 getRequest() {
        return request;
    }

    public void setRequest(b_2 request) {
        this.request = request;
    }
}

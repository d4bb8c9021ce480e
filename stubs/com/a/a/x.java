// Stands in for Picasso's RequestCreator, handing on to Picasso 2.5.2. Local files and drawables are
// decoded while the caller waits, so the image is in place when into returns; http loads run in
// the background and land through the main looper.
package com.a.a;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class x {
    private final t loader;
    private final RequestCreator request;
    private final Uri uri;
    private final boolean remote;
    private int errorRes;

    x(t loader, RequestCreator request, Uri uri, boolean remote) {
        this.loader = loader;
        this.request = request;
        this.uri = uri;
        this.remote = remote;
    }

    public x a(Transformation transformation) {
        request.transform(transformation);
        return this;
    }

    /** Shown while loading. */
    public x a(int placeholderRes) {
        request.placeholder(placeholderRes);
        return this;
    }

    /** Shown when the load fails. */
    public x b(int errorRes) {
        this.errorRes = errorRes;
        request.error(errorRes);
        return this;
    }

    public x a(p policy, p... more) {
        MemoryPolicy[] rest = new MemoryPolicy[more.length];
        for (int n = 0; n < more.length; n++) {
            rest[n] = MemoryPolicy.valueOf(more[n].name());
        }
        request.memoryPolicy(MemoryPolicy.valueOf(policy.name()), rest);
        return this;
    }

    public void a(ImageView view) {
        if (remote) {
            request.into(view);
            return;
        }
        // Picasso decodes only off the main thread
        FutureTask<Bitmap> task = new FutureTask<>(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                return request.get();
            }
        });
        new Thread(task).start();
        try {
            view.setImageBitmap(task.get());
        } catch (InterruptedException | ExecutionException e) {
            view.setImageDrawable(errorRes == 0 ? null : view.getResources().getDrawable(errorRes));
            if (loader.listener != null) {
                Throwable cause = e.getCause();
                loader.listener.onImageLoadFailed(loader, uri, cause instanceof Exception ? (Exception) cause : e);
            }
        }
    }
}

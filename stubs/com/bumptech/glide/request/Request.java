// Stands in for Glide's Request: one picture file decoded in the background for a target.
package com.bumptech.glide.request;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Request implements Runnable {
    private static final Executor DECODERS = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable work) {
            Thread thread = new Thread(work, "picture-decoder");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Resources resources;
    private final String path;
    private final int width;
    private final int height;
    private final Drawable error;
    private final ImageViewTarget<GlideDrawable> target;
    private volatile boolean cleared;

    /**
     * Glide's Request is an interface; here this class itself holds the settings and runs the
     * decode.
     */
    public Request(Resources resources, String model, int width, int height, Drawable error, ImageViewTarget<GlideDrawable> target) {
        this.resources = resources;
        this.path = Uri.parse(model).getPath();
        this.width = width;
        this.height = height;
        this.error = error;
        this.target = target;
    }

    /** Starts the load. */
    public void begin() {
        DECODERS.execute(this);
    }

    /** Stops the load: its picture will not land. */
    public void clear() {
        cleared = true;
    }

    @Override
    public void run() {
        if (cleared) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (cleared) {
                    return;
                }
                // Glide hands a failure to the target's onLoadFailed; this stub sets the error
                // drawable on the view directly.
                if (bitmap == null) {
                    target.getView().setImageDrawable(error);
                } else {
                    // Glide's onResourceReady also takes a GlideAnimation, which this stub leaves
                    // out.
                    target.onResourceReady(new GlideDrawable(resources, bitmap));
                }
            }
        });
    }
}

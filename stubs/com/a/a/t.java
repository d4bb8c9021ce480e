// Stands in for Picasso's entry (Picasso), handing the work on to Picasso 2.5.2.
package com.a.a;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Picasso;

import java.io.File;

public class t {

    /** Told of each load that failed. */
    public interface c {
        void onImageLoadFailed(t picasso, Uri uri, Exception exception);
    }

    final Picasso picasso;
    final c listener;

    private t(Picasso picasso, c listener) {
        this.picasso = picasso;
        this.listener = listener;
    }

    /** The shared loader. */
    public static t a(Context context) {
        return new t(Picasso.with(context), null);
    }

    public x a(File file) {
        return new x(this, picasso.load(file), Uri.fromFile(file), false);
    }

    /** A drawable; an Integer, so that a boxed id loads rather than pausing. */
    public x a(Integer resourceId) {
        return new x(this, picasso.load(resourceId), null, false);
    }

    /** An http address, loaded in the background. */
    public x a(String url) {
        return new x(this, picasso.load(url), Uri.parse(url), true);
    }

    /** Pauses the loads tagged with tag. */
    public void a(Object tag) {
        picasso.pauseTag(tag);
    }

    /** Resumes the loads tagged with tag. */
    public void b(Object tag) {
        picasso.resumeTag(tag);
    }

    public static class a {
        private final Picasso.Builder builder;
        private c listener;

        public a(Context context) {
            builder = new Picasso.Builder(context);
        }

        public a a(c listener) {
            this.listener = listener;
            return this;
        }

        public t a() {
            final t[] built = new t[1];
            if (listener != null) {
                builder.listener(new Picasso.Listener() {
                    @Override
                    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                        listener.onImageLoadFailed(built[0], uri, exception);
                    }
                });
            }
            built[0] = new t(builder.build(), listener);
            return built[0];
        }
    }
}

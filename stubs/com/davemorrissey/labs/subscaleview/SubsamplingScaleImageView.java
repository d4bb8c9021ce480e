// Stands in for subsampling-scale-image-view's SubsamplingScaleImageView: shows a picture file fitted
// and centred inside the view's padding, turned by its orientation, and tells its listener once it is loaded.
package com.davemorrissey.labs.subscaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SubsamplingScaleImageView extends View {

    /** Told of the picture's load. */
    public interface OnImageEventListener {
        void onReady();

        void onImageLoaded();

        /**
         * This stub never calls onPreviewLoadError, onTileLoadError or onPreviewReleased.
         */
        void onPreviewLoadError(Exception e);

        void onImageLoadError(Exception e);

        void onTileLoadError(Exception e);

        void onPreviewReleased();
    }

    /**
     * The library tiles large pictures at full detail; this stub keeps one bitmap, halved until
     * its longer side is at most this.
     */
    private static final int MAX_SIDE = 2048;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private int orientation;
    private OnImageEventListener listener;

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnImageEventListener(OnImageEventListener listener) {
        this.listener = listener;
    }

    /** Shows the source's file; the listener hears of it through the main looper. */
    public void setImage(ImageSource source) {
        // Decodes on the calling thread, unlike the library, which loads in the background; only
        // the listener call is posted.
        Exception failure = null;
        try {
            bitmap = decode(source.path);
        } catch (IOException e) {
            bitmap = null;
            failure = e;
        }
        final Exception error = failure;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (error != null) {
                    listener.onImageLoadError(error);
                } else {
                    listener.onReady();
                    listener.onImageLoaded();
                }
            }
        });
        invalidate();
    }

    private static Bitmap decode(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = new FileInputStream(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + path);
            }
            return bitmap;
        }
    }

    /** Drops the picture. */
    public void recycle() {
        bitmap = null;
        invalidate();
    }

    public int getOrientation() {
        return orientation;
    }

    /** Turns the picture by 0, 90, 180 or 270 degrees. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        invalidate();
    }

    /**
     * Only fits and centres the picture: unlike the library, it handles no pan or zoom gestures.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        boolean sideways = orientation % 180 != 0;
        float w = sideways ? bitmap.getHeight() : bitmap.getWidth();
        float h = sideways ? bitmap.getWidth() : bitmap.getHeight();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(width / w, height / h);
        matrix.setTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postRotate(orientation);
        matrix.postScale(scale, scale);
        matrix.postTranslate(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f);
        canvas.drawBitmap(bitmap, matrix, null);
    }
}

package com.alsaro.studio.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * One sticker on the photo, added MATCH_PARENT over the editor's sticker layout. It draws its
 * bitmap centred at first; a finger on the bitmap drags it. While focused it shows a frame and a
 * delete control on the top right corner, which removes the sticker from its parent and calls
 * the delete listener.
 */
public class StickerView extends View {

    public interface OnStickerDeleteListener {
        void onDelete(StickerView stickerView);
    }

    private Bitmap mBitmap;
    private final RectF mContentRect = new RectF();
    private boolean mShowFrame = true;
    private boolean mPlaced;
    private float mLastX, mLastY;
    private final float mDeleteRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private OnStickerDeleteListener mOnStickerDeleteListener;

    public StickerView(Context context) {
        super(context);
        mDeleteRadius = 12 * getResources().getDisplayMetrics().density;
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setWaterMark(Bitmap bitmap) {
        mBitmap = bitmap;
        mPlaced = false;
        place();
        invalidate();
    }

    public void setOnStickerDeleteListener(OnStickerDeleteListener listener) {
        mOnStickerDeleteListener = listener;
    }

    /** Where the sticker's bitmap lies, in this view's (and so the sticker layout's) coordinates. */
    public RectF getContentRect() {
        return mContentRect;
    }

    /** Shows or hides the frame and the delete control. */
    @Override
    public void setFocusable(boolean focusable) {
        mShowFrame = focusable;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    /** Centres the bitmap once the view has a size, scaled down to at most half of it. */
    private void place() {
        if (mPlaced || mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(1f, Math.min(getWidth() / 2f / mBitmap.getWidth(), getHeight() / 2f / mBitmap.getHeight()));
        float w = mBitmap.getWidth() * scale, h = mBitmap.getHeight() * scale;
        mContentRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        mPlaced = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, null, mContentRect, mPaint);
        if (mShowFrame) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            canvas.drawRect(mContentRect, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.RED);
            canvas.drawCircle(mContentRect.right, mContentRect.top, mDeleteRadius, mPaint);
            mPaint.setColor(Color.WHITE);
            float d = mDeleteRadius / 2;
            canvas.drawLine(mContentRect.right - d, mContentRect.top - d, mContentRect.right + d, mContentRect.top + d, mPaint);
            canvas.drawLine(mContentRect.right - d, mContentRect.top + d, mContentRect.right + d, mContentRect.top - d, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mShowFrame && Math.hypot(x - mContentRect.right, y - mContentRect.top) <= mDeleteRadius * 2) {
                    ((ViewGroup) getParent()).removeView(this);
                    if (mOnStickerDeleteListener != null) {
                        mOnStickerDeleteListener.onDelete(this);
                    }
                    return true;
                }
                // Touches beside the bitmap go on to the stickers and the photo below.
                if (!mContentRect.contains(x, y)) {
                    return false;
                }
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                mContentRect.offset(x - mLastX, y - mLastY);
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
        }
        return true;
    }
}

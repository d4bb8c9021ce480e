// Stand-in for FabButton (mbanje.kurt.fabbutton): a round button with a progress ring around it.
package mbanje.kurt.fabbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** A download button; while the ring is shown it spins (indeterminate) or fills to the progress in percent. */
public class FabButton extends View {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean showProgress;
    private boolean indeterminate;
    private float progress;

    public FabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        fill.setColor(Color.rgb(0x3f, 0x51, 0xb5));
        ring.setColor(Color.rgb(0xff, 0x40, 0x81));
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    /** Shows or hides the ring. */
    public void showProgress(boolean show) {
        showProgress = show;
        invalidate();
    }

    /** A spinning ring instead of the progress. */
    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        invalidate();
    }

    /** Progress in percent, 0..100. */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ring.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - stroke / 2;
        canvas.drawCircle(cx, cy, r - stroke, fill);
        // a white arrow pointing down
        ring.setColor(Color.WHITE);
        canvas.drawLine(cx, cy - r / 2, cx, cy + r / 2, ring);
        canvas.drawLine(cx - r / 3, cy + r / 6, cx, cy + r / 2, ring);
        canvas.drawLine(cx + r / 3, cy + r / 6, cx, cy + r / 2, ring);
        ring.setColor(Color.rgb(0xff, 0x40, 0x81));
        if (showProgress) {
            oval.set(cx - r, cy - r, cx + r, cy + r);
            if (indeterminate) {
                canvas.drawArc(oval, SystemClock.uptimeMillis() / 3 % 360, 90, false, ring);
                postInvalidateOnAnimation();
            } else {
                canvas.drawArc(oval, -90, 360 * progress / 100, false, ring);
            }
        }
    }
}

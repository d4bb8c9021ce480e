/*
 * Draws the text in layers through repeated super.onDraw calls: one pass per outer shadow, then an
 * outline pass in the stroke colour when a stroke width is set, then the normal fill on top.
 */
package com.alsaro.studio.text_formet;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView that draws its outer shadows first, then the stroke, then the text itself.
 */
public class MagicTextView extends TextView {
    /**
     * Drawn in insertion order; each entry costs one full text pass.
     */
    private final List<Shadow> outerShadows = new ArrayList<>();
    private float strokeWidth;
    private int strokeColor;
    /**
     * True while onDraw swaps the text colour, so those swaps do not ask for another draw.
     */
    private boolean drawing;

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStroke(float width, int color) {
        strokeWidth = width;
        strokeColor = color;
    }

    public void addOuterShadow(float radius, float dx, float dy, int color) {
        outerShadows.add(new Shadow(radius, dx, dy, color));
    }

    public void clearOuterShadows() {
        outerShadows.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawing = true;
        TextPaint paint = getPaint();
        for (Shadow shadow : outerShadows) {
            paint.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
            super.onDraw(canvas);
        }
        // Cleared so the stroke and fill passes carry no shadow.
        paint.clearShadowLayer();
        // A width of zero, the default, skips the outline pass.
        if (strokeWidth > 0) {
            // Kept so the fill pass gets the text's own colours back after the stroke colour.
            ColorStateList colors = getTextColors();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            // setTextColor asks for a redraw, which the drawing flag swallows so drawing does not
            // loop.
            setTextColor(strokeColor);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColor(colors);
        }
        super.onDraw(canvas);
        drawing = false;
    }

    @Override
    public void invalidate() {
        // Drops the redraw requests made by onDraw's own colour swaps and lets all others through.
        if (!drawing) {
            super.invalidate();
        }
    }

    private static class Shadow {
        final float radius, dx, dy;
        final int color;

        Shadow(float radius, float dx, float dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }
}

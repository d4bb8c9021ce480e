/*
 * Checks the sticker layer of InstaSquereActivity with touch events sent through the activity's
 * dispatchTouchEvent, so the view tree routes them as it would a finger. Two stickers are added
 * from the third panel, the top one is removed through its delete control, and the remaining one
 * is dragged and its content rect compared.
 */
package com.alsaro.studio.instasquere;

import static com.alsaro.studio.EditorTestHelper.photo;
import static com.alsaro.studio.EditorTestHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.alsaro.studio.R;
import com.alsaro.studio.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    /**
     * Set by the test before touch is called; touch needs both to place and send its events.
     */
    private InstaSquereActivity editor;
    private ViewGroup stickers;

    @Test
    public void stickersMoveByDragAndGoByTheirDeleteControl() throws Exception {
        editor = Robolectric.buildActivity(InstaSquereActivity.class,
                new Intent().putExtra("Path", photo("photo.jpeg", 20, Color.RED).getPath())).setup().get();
        stickers = (ViewGroup) editor.findViewById(R.id.StickerLayout);
        editor.findViewById(R.id.card_view_unselect3).performClick();
        tap(editor, R.id.gridviewForBOSTCatagory, 0);
        tap(editor, R.id.gridviewForBOSTItem, 0);
        tap(editor, R.id.gridviewForBOSTItem, 1);
        // Advancing the main looper by a second lets delayed work from adding the stickers run
        // before the layout's children are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StickerView first = (StickerView) stickers.getChildAt(0), second = (StickerView) stickers.getChildAt(1);

        // The newest sticker is on top and focused: a tap on its delete control removes it.
        RectF rect = second.getContentRect();
        // Two pixels right of and above the content rect's top-right corner is where the test
        // expects the delete control to sit.
        touch(MotionEvent.ACTION_DOWN, rect.right + 2, rect.top - 2);
        assertEquals(1, stickers.getChildCount());
        assertSame(first, stickers.getChildAt(0));
        // Removal must reach the activity's own list as well as the view tree.
        assertFalse(editor.mStickers.contains(second));

        // A copy, so that offsetting the expected rect below leaves whatever getContentRect
        // returned untouched.
        RectF before = new RectF(first.getContentRect());
        touch(MotionEvent.ACTION_DOWN, before.centerX(), before.centerY());
        touch(MotionEvent.ACTION_MOVE, before.centerX() + 30, before.centerY() + 40);
        touch(MotionEvent.ACTION_UP, before.centerX() + 30, before.centerY() + 40);
        // A 30, 40 drag must move the content exactly that far; for example, a centre at (50, 50)
        // ends at (80, 90).
        before.offset(30, 40);
        assertEquals(before, first.getContentRect());
    }

    /** A finger at x, y of the sticker layout, as the window gets it. */
    private void touch(int action, float x, float y) {
        // getLocationInWindow fills at with the layout's left and top in the window, which turns
        // layout-local x, y into the window coordinates dispatchTouchEvent expects.
        int[] at = new int[2];
        stickers.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        editor.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0));
    }
}

package com.alsaro.studio;

import static com.alsaro.studio.EditorTestHelper.assertAddsAStickerAndText;
import static com.alsaro.studio.EditorTestHelper.assertNear;
import static com.alsaro.studio.EditorTestHelper.awaitImage;
import static com.alsaro.studio.EditorTestHelper.idle;
import static com.alsaro.studio.EditorTestHelper.pick;
import static com.alsaro.studio.EditorTestHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A one-photo editor with Background, Overlay, Sticker and Text panels (InstaSquare, Alphabets).
 * Subclasses start it.
 */
public abstract class OnePhotoEditorTest extends PhotoEditorTest {

    /** The blurred copy of a.jpeg is 20 px wide. */
    @Override
    protected void assertShows(Activity editor, int colour) throws InterruptedException {
        assertEquals(View.GONE, editor.findViewById(R.id.processLout).getVisibility());
        Bitmap blur = shown(editor, R.id.img_blur);
        assertEquals(20, blur.getWidth());
        assertNear(colour, blur.getPixel(10, 6));
    }

    private static Bitmap shown(Activity editor, int view) throws InterruptedException {
        awaitImage((ImageView) editor.findViewById(view));
        return ((BitmapDrawable) ((ImageView) editor.findViewById(view)).getDrawable()).getBitmap();
    }

    private static int resourceOf(Activity editor, int view) {
        return shadowOf(((ImageView) editor.findViewById(view)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void panelsSetTheBackgroundAndOverlayAndAddStickersAndText() throws Exception {
        Activity editor = open();
        editor.findViewById(R.id.card_view_unselect1).performClick();
        tap(editor, R.id.gridviewForBOSTCatagory, 2);
        tap(editor, R.id.gridviewForBOSTItem, 0);
        assertEquals((int) AllStaticData.RBackgtoundOneOrignal[0], resourceOf(editor, R.id.img_blur));
        editor.findViewById(R.id.back).performClick();
        tap(editor, R.id.gridviewForBOSTCatagory, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ImageView blur = editor.findViewById(R.id.img_blur);
        assertNull(blur.getDrawable());
        assertEquals(Color.BLACK, ((ColorDrawable) blur.getBackground()).getColor());
        tap(editor, R.id.gridviewForBOSTCatagory, 0);
        pick(0);
        assertEquals(100, shown(editor, R.id.img_blur).getWidth());

        editor.findViewById(R.id.card_view_unselect2).performClick();
        tap(editor, R.id.gridviewForBOSTCatagory, 1);
        tap(editor, R.id.gridviewForBOSTItem, 0);
        assertEquals((int) AllStaticData.ROverlayOneOrignal[0], resourceOf(editor, R.id.Overlay));
        editor.findViewById(R.id.back).performClick();
        tap(editor, R.id.gridviewForBOSTCatagory, 0);
        assertEquals(R.drawable.none, resourceOf(editor, R.id.Overlay));

        assertAddsAStickerAndText(editor, R.id.card_view_unselect3, R.id.card_view_unselect4);
    }
}

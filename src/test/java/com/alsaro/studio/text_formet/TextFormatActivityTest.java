/*
 * Exercises TextFormatActivity through its own views: the typing dialog, font, bold and alignment
 * controls, stroke and shadow bars with their colour dialogs, the Done result, recreation and
 * back. start builds the activity before each test, idles the looper and keeps its MagicTextView.
 * The helpers typeAndClose and pickColour drive the latest dialog and idle again, so each change
 * reaches the text view before it is checked.
 */
package com.alsaro.studio.text_formet;

import static com.alsaro.studio.EditorTestHelper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alsaro.studio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextFormatActivityTest {
    /**
     * Replaced before every test by start; the recreation test swaps in a new activity.
     */
    private TextFormatActivity activity;
    private MagicTextView text;

    /** Started as an editor's Text panel starts it. */
    @Before
    public void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextFormatActivity.class);
        activity = Robolectric.buildActivity(TextFormatActivity.class, intent).setup().get();
        // Lets work posted during setup finish before the text view is looked up.
        idle();
        text = (MagicTextView) activity.findViewById(R.id.txt_format);
    }

    @Test
    public void showsTheTabsAndTypesTextThroughTheDialogWhileCancelKeepsIt() {
        // The tab strip's children are expected in order, with Style first and Shadow fourth.
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tabs);
        assertEquals("Style", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Shadow", ((TextView) tabs.getChildAt(3)).getText().toString());

        typeAndClose("Hello", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Hello", text.getText().toString());
        // The negative button must leave the text from the earlier positive close.
        typeAndClose("Other", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Hello", text.getText().toString());
    }

    @Test
    public void drawsTheStyledTextWithStrokeAndShadowAndDoneReturnsItAsPng() {
        typeAndClose("Hi", DialogInterface.BUTTON_POSITIVE);
        Typeface first = text.getTypeface();
        ((ViewGroup) activity.findViewById(R.id.font_list)).getChildAt(2).performClick();
        // assertNotSame checks identity only, so any new Typeface object from the third font entry
        // passes.
        assertNotSame(first, text.getTypeface());
        activity.findViewById(R.id.text_bold).performClick();
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle());
        activity.findViewById(R.id.align_left).performClick();
        // Masking keeps the horizontal gravity bits, so vertical bits on the view cannot affect
        // the comparison.
        assertEquals(Gravity.LEFT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        activity.findViewById(R.id.align_right).performClick();
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        activity.findViewById(R.id.align_center).performClick();
        assertEquals(Gravity.CENTER_HORIZONTAL, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        ((SeekBar) activity.findViewById(R.id.seek_border)).setProgress(100);
        // After the border bar is set to 100, the passes below expect a stroke width of 4.0 in
        // red; the colour list's second entry is expected to give the text ff00ff00.
        pickColour(R.id.border_color_picker_image, Color.RED);
        ((ViewGroup) activity.findViewById(R.id.color_list)).getChildAt(1).performClick();
        ((SeekBar) activity.findViewById(R.id.shadow_radious_seek_outer)).setProgress(5);
        // A shadow radius of 5 with blue is expected to appear only on the first, shadow, pass.
        pickColour(R.id.color_outer_shadow, Color.BLUE);
        idle();

        // Shadow pass, stroke pass, then the text itself: style, colour, stroke width, shadow colour
        final List<String> passes = new ArrayList<>();
        // The recorder reads text.getPaint() rather than its paint argument, so each entry
        // captures the view's paint state at the moment of that drawText call; the 10 by 10 bitmap
        // only gives the canvas a target.
        text.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence s, int start, int end, float x, float y, Paint paint) {
                Paint p = text.getPaint();
                passes.add(p.getStyle() + " " + Integer.toHexString(p.getColor()) + " " + p.getStrokeWidth()
                        + " " + Integer.toHexString(shadowOf(p).getShadowColor()));
            }
        });
        // Expected sequence: a fill in green with a blue shadow, then a red stroke 4.0 wide with
        // the shadow cleared to 0, then the green fill with no shadow and the stroke width left at
        // 4.0.
        assertEquals(Arrays.asList("FILL ff00ff00 0.0 ff0000ff", "STROKE ffff0000 4.0 0",
                "FILL ff00ff00 4.0 0"), passes);

        // Done must finish with RESULT_OK and a "Bitmap" extra whose decoded PNG is as tall as the
        // text view.
        shadowOf(activity).clickMenuItem(R.id.action_done);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        byte[] png = shadowOf(activity).getResultIntent().getByteArrayExtra("Bitmap");
        assertEquals(text.getHeight(), BitmapFactory.decodeByteArray(png, 0, png.length).getHeight());
    }

    /** After a rotation the tabs' colour swatches still follow the picked colours. */
    @Test
    public void aRecreatedScreenStillShowsPickedColours() {
        // A new activity is built from the same intent and recreated, so the swatch check runs on
        // the instance created after recreation, not on the one from start.
        activity = Robolectric.buildActivity(TextFormatActivity.class, activity.getIntent()).setup()
                .recreate().get();
        idle();
        pickColour(R.id.border_color_picker_image, Color.RED);
        // The swatch's background must be a ColorDrawable holding the picked colour.
        assertEquals(Color.RED, ((ColorDrawable) activity.findViewById(R.id.border_color_picker_image)
                .getBackground()).getColor());
    }

    @Test
    public void backReturnsNothing() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Back must set no result data at all, not even an empty intent.
        assertNull(shadowOf(activity).getResultIntent());
    }

    private void typeAndClose(String typed, int button) {
        text.performClick();
        // Clicking the text is expected to open the typing dialog, which is then the latest
        // dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.add_txt)).setText(typed);
        dialog.getButton(button).performClick();
        idle();
    }

    /** Opens a tab's colour dialog, sets its alpha, red, green and blue bars to colour, OK. */
    private void pickColour(int swatch, int colour) {
        activity.findViewById(swatch).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The custom panel's first child holds a preview view followed by the bars, so the bars
        // sit at indices 1 to 4; this assumes the alpha bar is shown.
        ViewGroup bars = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        // Each channel takes the byte at shift 24, 16, 8 and 0; for example, Color.RED 0xFFFF0000
        // gives 255, 255, 0, 0 for alpha, red, green and blue.
        for (int channel = 0; channel < 4; channel++) {
            ((SeekBar) bars.getChildAt(channel + 1)).setProgress((colour >>> (24 - 8 * channel)) & 0xff);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}

package com.alsaro.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsaro.studio.edit.FilterActivity;
import com.alsaro.studio.text_formet.TextFormatActivity;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import cn.finalteam.galleryfinal.PickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * A one-photo editor with Background, Overlay, Sticker and Text panels (InstaSquare, Alphabets),
 * started as the app starts it. Subclasses start it.
 */
public abstract class OnePhotoEditorTest {

    /** Starts the mode with the red photo a.jpeg on the device; the editor. */
    protected abstract Activity open() throws Exception;

    /** Where Rotate stands in the long-press menu. */
    protected abstract int rotate();

    protected static File root;

    @Before
    public void device() {
        // AllStaticData fixed its working files under the external storage it saw first
        root = new File(AllStaticData.StoredPath[0]).getParentFile().getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        // A fresh device: no photos and no working folder
        for (String dir : new String[] {"DCIM", ".photogenictemp"}) {
            File[] files = new File(root, dir).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                files[i].delete();
            }
            new File(root, dir).delete();
        }
        new File(root, "Alsaro").mkdirs(); // as the app's start does
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Puts a 100 x 60 photo of one colour on the device; under DCIM the picker lists it. */
    protected static File photo(String name, int colour) throws Exception {
        File file = new File(root, name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the photo at index in the picker just opened. */
    protected static void pick(int index) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, intent).setup().get();
        GridView photos = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        photos.performItemClick(photos.getChildAt(index), index, index);
        idle();
    }

    /** The editor shows the photo of the colour (a.jpeg is 100 px wide) on its blurred copy. */
    protected static void assertShows(Activity editor, int colour) {
        assertEquals(View.GONE, editor.findViewById(R.id.processLout).getVisibility());
        Bitmap blur = shown(editor, R.id.img_blur);
        assertEquals(20, blur.getWidth());
        assertNear(colour, blur.getPixel(10, 6));
    }

    private static Bitmap shown(Activity editor, int view) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(view)).getDrawable()).getBitmap();
    }

    private static void assertNear(int colour, int pixel) {
        assertTrue(Math.abs(Color.red(pixel) - Color.red(colour)) + Math.abs(Color.green(pixel) - Color.green(colour))
                + Math.abs(Color.blue(pixel) - Color.blue(colour)) < 60);
    }

    /** Taps the cell of a panel grid. */
    private static void tap(Activity editor, int grid, int cell) {
        ((ViewGroup) ((ViewGroup) editor.findViewById(grid)).getChildAt(0)).getChildAt(cell).performClick();
        idle();
    }

    private static int resourceOf(Activity editor, int view) {
        return shadowOf(((ImageView) editor.findViewById(view)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensThePhotoOnItsBlurredCopy() throws Exception {
        assertShows(open(), Color.RED);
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

        ViewGroup stickers = editor.findViewById(R.id.StickerLayout);
        editor.findViewById(R.id.card_view_unselect3).performClick();
        tap(editor, R.id.gridviewForBOSTCatagory, 0);
        tap(editor, R.id.gridviewForBOSTItem, 0);
        assertEquals(1, stickers.getChildCount());

        editor.findViewById(R.id.card_view_unselect4).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent text = shadowOf(editor).getNextStartedActivity();
        assertEquals(TextFormatActivity.class.getName(), text.getComponent().getClassName());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(editor).receiveResult(text, Activity.RESULT_OK, new Intent().putExtra("Bitmap", png.toByteArray()));
        assertEquals(2, stickers.getChildCount());
    }

    @Test
    public void longPressMenuEditsChangesBlursAndRotates() throws Exception {
        Activity editor = open();
        choose(editor, 0);
        Intent filter = shadowOf(editor).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals(AllStaticData.StoredPath[0], filter.getStringExtra("image"));
        File edited = photo("edited.jpeg", Color.GREEN);
        shadowOf(editor).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("ImageUri", Uri.fromFile(edited).toString()));
        idle();
        assertShows(editor, Color.GREEN);

        photo("DCIM/b.jpeg", Color.BLUE);
        choose(editor, 1);
        pick(1);
        assertShows(editor, Color.BLUE);

        editor.findViewById(R.id.card_view_unselect1).performClick();
        tap(editor, R.id.gridviewForBOSTCatagory, 2);
        tap(editor, R.id.gridviewForBOSTItem, 0);
        choose(editor, 2);
        assertShows(editor, Color.BLUE);

        choose(editor, rotate());
        assertEquals(90, ((SubsamplingScaleImageView) editor.findViewById(R.id.img_main)).getOrientation());
    }

    /** Long-presses the photo and chooses the menu's item. */
    protected static void choose(Activity editor, int item) {
        View photo = editor.findViewById(R.id.img_main);
        long down = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        photo.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        idle();
    }

    @Test
    public void saveWritesTheFrameAndOpensSharing() throws Exception {
        Activity editor = open();
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertSavedAndShared(editor);
    }

    @Test
    public void backAsksThenSavesAndSharesOrExits() throws Exception {
        Activity editor = open();
        editor.onBackPressed();
        press("Save");
        press("Share");
        assertSavedAndShared(editor);

        editor = open();
        editor.onBackPressed();
        press("Exit");
        assertTrue(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    private static void assertSavedAndShared(Activity editor) {
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("ImagePath"));
        assertEquals(new File(root, "Alsaro"), saved.getParentFile());
        assertTrue(saved.getName().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.jpeg") && saved.length() > 0);
        assertTrue(editor.isFinishing());
    }

    /** Presses the button of the latest dialog that reads text. */
    private static void press(String text) {
        assertTrue(press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        idle();
    }

    private static boolean press(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (press(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

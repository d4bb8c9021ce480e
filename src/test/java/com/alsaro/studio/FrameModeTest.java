package com.alsaro.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * A one-photo frame mode as the home tab starts it: its frame grid, the picker, and the editor with
 * its panels, long-press menu, save and back. Subclasses name the grid.
 */
public abstract class FrameModeTest {

    protected abstract Class<? extends Activity> grid();

    protected static File root;

    @Before
    public void device() {
        // AllStaticData fixed its working files under the external storage it saw first
        root = new File(AllStaticData.StoredPath[0]).getParentFile().getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        clean();
        new File(root, "Alsaro").mkdirs(); // as the app's start does
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** No photos and no working folder, before and after: the storage outlives a test. */
    @After
    public void clean() {
        for (String dir : new String[] {"DCIM", ".photogenictemp"}) {
            File[] files = new File(root, dir).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                files[i].delete();
            }
            new File(root, dir).delete();
        }
    }

    /** Puts a photo of one colour under DCIM. */
    protected static File photo(String name, int colour) throws Exception {
        File file = new File(root, "DCIM/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** Taps the frame in the grid and picks the photo at index: the editor's intent. */
    protected static Intent pick(Activity grid, int frame, int photo) {
        ((GridView) grid.findViewById(R.id.art_grid_view)).performItemClick(null, frame, frame);
        answerPicker(photo);
        return shadowOf(grid).getNextStartedActivity();
    }

    static void answerPicker(int photo) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, intent).setup().get();
        GridView photos = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        photos.performItemClick(photos.getChildAt(photo), photo, photo);
    }

    /** Starts the editor that the intent names; it shows the red photo a.jpeg. */
    @SuppressWarnings("unchecked")
    protected static Activity open(Intent editor) throws Exception {
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(editor.getComponent().getClassName()), editor).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.processLout).getVisibility());
        assertNotNull(((ImageView) activity.findViewById(R.id.img_blur)).getDrawable());
        assertColour(Color.RED, AllStaticData.StoredPath[0]);
        return activity;
    }

    private Activity openEditor() throws Exception {
        photo("a.jpeg", Color.RED);
        Intent editor = pick(Robolectric.buildActivity(grid(), new Intent()).setup().get(), 2, 0);
        assertEquals(2, editor.getIntExtra("position", -1));
        return open(editor);
    }

    private static void assertColour(int colour, String path) {
        int pixel = BitmapFactory.decodeFile(path).getPixel(5, 5);
        assertTrue(Math.abs(Color.red(pixel) - Color.red(colour)) + Math.abs(Color.green(pixel) - Color.green(colour))
                + Math.abs(Color.blue(pixel) - Color.blue(colour)) < 60);
    }

    @Test
    public void opensTheTappedFrameWithThePickedPhotoOnItsBlurredCopy() throws Exception {
        openEditor();
    }

    @Test
    public void withNoPhotoThePickerMessageShowsAndTheGridStays() {
        Activity grid = Robolectric.buildActivity(grid(), new Intent()).setup().get();
        ((GridView) grid.findViewById(R.id.art_grid_view)).performItemClick(null, 0, 0);
        assertEquals("No photos on this device", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(grid.isFinishing());
    }

    @Test
    public void panelsAddBuiltInStickersAndText() throws Exception {
        Activity editor = openEditor();
        ViewGroup stickers = editor.findViewById(R.id.StickerLayout);
        editor.findViewById(R.id.card_view_unselect1).performClick();
        tapCell(editor, R.id.gridviewForBOSTCatagory, 0);
        tapCell(editor, R.id.gridviewForBOSTItem, 0);
        assertEquals(1, stickers.getChildCount());

        editor.findViewById(R.id.card_view_unselect2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent text = shadowOf(editor).getNextStartedActivity();
        assertEquals(TextFormatActivity.class.getName(), text.getComponent().getClassName());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(editor).receiveResult(text, Activity.RESULT_OK, new Intent().putExtra("Bitmap", png.toByteArray()));
        assertEquals(2, stickers.getChildCount());
    }

    private static void tapCell(Activity editor, int grid, int cell) {
        ((ViewGroup) ((ViewGroup) editor.findViewById(grid)).getChildAt(0)).getChildAt(cell).performClick();
    }

    @Test
    public void longPressMenuEditsChangesBlursAndRotates() throws Exception {
        Activity editor = openEditor();
        choose(editor, 0);
        Intent filter = shadowOf(editor).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals(AllStaticData.StoredPath[0], filter.getStringExtra("image"));
        File edited = photo("edited.jpeg", Color.GREEN);
        shadowOf(editor).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("ImageUri", Uri.fromFile(edited).toString()));
        assertColour(Color.GREEN, AllStaticData.StoredPath[0]);

        photo("b.jpeg", Color.BLUE);
        choose(editor, 1);
        answerPicker(1);
        assertColour(Color.BLUE, AllStaticData.StoredPath[0]);

        ImageView blur = editor.findViewById(R.id.img_blur);
        Drawable before = blur.getDrawable();
        choose(editor, 2);
        assertNotNull(blur.getDrawable());
        assertNotSame(before, blur.getDrawable());

        choose(editor, 3);
        assertEquals(90, ((SubsamplingScaleImageView) editor.findViewById(R.id.img_main)).getOrientation());
    }

    /** Long-presses the photo and chooses the menu's item. */
    private static void choose(Activity editor, int item) {
        View photo = editor.findViewById(R.id.img_main);
        long down = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        photo.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveWritesTheFrameAndOpensSharing() throws Exception {
        Activity editor = openEditor();
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertSavedAndShared(editor);
    }

    @Test
    public void backAsksThenSavesAndSharesOrExits() throws Exception {
        Activity editor = openEditor();
        editor.onBackPressed();
        press("Save");
        press("Share");
        assertSavedAndShared(editor);

        editor = openEditor();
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
        assertTrue(saved.getName().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.jpeg"));
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
        assertTrue(editor.isFinishing());
    }

    /** Presses the button of the latest dialog that reads text. */
    private static void press(String text) {
        assertTrue(press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        shadowOf(Looper.getMainLooper()).idle();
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

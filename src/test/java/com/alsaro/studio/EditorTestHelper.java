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
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alsaro.studio.bost.DatabaseHelper;
import com.alsaro.studio.text_formet.TextFormatActivity;

import cn.finalteam.galleryfinal.PickerActivity;
import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The device and the steps the editors' tests share: photos, the picker, long-press menus, dialogs, saving. */
public final class EditorTestHelper {

    private EditorTestHelper() {
    }

    /**
     * A fresh device as the app's start leaves it: no photos, an empty working folder, the Alsaro folder.
     * AllStaticData fixed its working files under the external storage it saw first, so that stays.
     */
    public static void freshDevice() {
        File root = new File(AllStaticData.StoredPath[0]).getParentFile().getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        clean();
        new File(root, "Alsaro").mkdirs();
        new File(root, ".photogenictemp").mkdirs();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        newPicasso();
    }

    /**
     * Picasso's shared loader outlives a test, and its dispatcher sends answers on only after a delay on the
     * clock, which each test sets back: an answer held over from a test before would hold back this test's.
     */
    public static void newPicasso() {
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    }

    /** Takes away the photos and the working folder: the storage outlives a test. */
    public static void clean() {
        for (String dir : new String[] {"DCIM", ".photogenictemp"}) {
            File[] files = new File(Environment.getExternalStorageDirectory(), dir).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                files[i].delete();
            }
            new File(Environment.getExternalStorageDirectory(), dir).delete();
        }
    }

    /** Puts a photo of one colour, width x 60, on the external storage; under DCIM the picker lists it. */
    public static File photo(String name, int width, int colour) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The loader batches its answers on the clock, so let the clock run while it works, and lay out. */
    public static void awaitImage(ImageView image) throws InterruptedException {
        for (int wait = 0; image.getDrawable() == null && wait < 100; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(image.getDrawable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Answers the picker just opened with the photos at these places; more than one take Done. */
    public static void pick(int... photos) throws Exception {
        Activity picker = start(nextStarted());
        assertEquals(PickerActivity.class, picker.getClass());
        GridView grid = (GridView) find(picker.getWindow().getDecorView(), GridView.class, null);
        for (int i : photos) {
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        }
        if (photos.length > 1) {
            find(picker.getWindow().getDecorView(), TextView.class, "Done").performClick();
        }
        idle();
    }

    /** Long-presses the photo and chooses the option with that label; the options offered. */
    public static List<String> choose(View photo, String label) {
        long down = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        photo.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> options = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            options.add(list.getAdapter().getItem(i).toString());
        }
        int item = options.indexOf(label);
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        idle();
        return options;
    }

    /** Taps the cell of a panel's grid. */
    public static void tap(Activity editor, int grid, int cell) {
        ((ViewGroup) ((ViewGroup) editor.findViewById(grid)).getChildAt(0)).getChildAt(cell).performClick();
        idle();
    }

    /** Presses the button of the latest dialog that reads text. */
    public static void press(String text) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, text).performClick();
        idle();
    }

    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The colours are near each other. */
    public static void assertNear(int colour, int pixel) {
        assertTrue(Math.abs(Color.red(pixel) - Color.red(colour)) + Math.abs(Color.green(pixel) - Color.green(colour))
                + Math.abs(Color.blue(pixel) - Color.blue(colour)) < 60);
    }

    /** The Sticker panel's first built-in sticker and a styled text from the Text panel land on the photo. */
    public static void assertAddsAStickerAndText(Activity editor, int stickerPanel, int textPanel) {
        ViewGroup stickers = editor.findViewById(R.id.StickerLayout);
        editor.findViewById(stickerPanel).performClick();
        tap(editor, R.id.gridviewForBOSTCatagory, 0);
        tap(editor, R.id.gridviewForBOSTItem, 0);
        assertEquals(1, stickers.getChildCount());

        editor.findViewById(textPanel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent text = nextStarted();
        assertEquals(TextFormatActivity.class.getName(), text.getComponent().getClassName());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(editor).receiveResult(text, Activity.RESULT_OK, new Intent().putExtra("Bitmap", png.toByteArray()));
        assertEquals(2, stickers.getChildCount());
    }

    /** Takes the Alsaro folder away; then SAVE and back's Save each say so, and the editor stays without sharing. */
    public static void assertASaveIntoAMissingFolderSaysSo(Activity editor) {
        File alsaro = new File(Environment.getExternalStorageDirectory(), "Alsaro");
        File[] saved = alsaro.listFiles();
        for (int i = 0; saved != null && i < saved.length; i++) {
            saved[i].delete();
        }
        alsaro.delete();
        assertFalse(alsaro.exists());
        ShadowToast.reset();
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        editor.onBackPressed();
        press("Save");
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertFalse(editor.isFinishing());
    }

    /** A downloaded category, with an item, in each of the Background, Overlay and Sticker panels. */
    public static void downloadedCategories() throws Exception {
        String thumb = photo("thumb.jpeg", 20, Color.BLUE).getPath();
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.insertDataInBackgroundCatagory("1", "b", thumb);
        db.insertDataInBackground("1", thumb, thumb);
        db.insertDataInOverlayCatagory("1", "o", thumb);
        db.insertDataInOverlay("1", thumb, thumb);
        db.insertDataInStickerCatagory("1", "s", thumb);
        db.insertDataInSticker("1", thumb, thumb);
    }

    /** Each panel's category query, then its downloaded category's item query, leave the editor's cursor closed. */
    public static void assertPanelsCloseTheirCursors(Activity editor, int... panels) throws Exception {
        Field cursor = editor.getClass().getDeclaredField("cursor");
        cursor.setAccessible(true);
        for (int panel : panels) {
            editor.findViewById(panel).performClick();
            Cursor categories = (Cursor) cursor.get(editor);
            assertTrue(categories.isClosed());
            // The downloaded category sits just before the download tile.
            ViewGroup cells = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.gridviewForBOSTCatagory)).getChildAt(0);
            tap(editor, R.id.gridviewForBOSTCatagory, cells.getChildCount() - 2);
            assertNotSame(categories, cursor.get(editor));
            assertTrue(((Cursor) cursor.get(editor)).isClosed());
        }
    }

    /** Saves through the toolbar's SAVE: the saved JPEG, as assertSavedAndShared checks it. */
    public static Bitmap save(Activity editor) {
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        return assertSavedAndShared(editor);
    }

    /** The share screen opened with a new JPEG under Alsaro, named by the date, and the editor closed; the JPEG. */
    public static Bitmap assertSavedAndShared(Activity editor) {
        Intent share = nextStarted();
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("ImagePath"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Alsaro"), saved.getParentFile());
        assertTrue(saved.getName().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.jpeg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(jpeg);
        assertTrue(editor.isFinishing());
        return jpeg;
    }
}

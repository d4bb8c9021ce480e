package com.alsaro.studio.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import afzkl.development.colorpickerview.a.a;
import cn.finalteam.galleryfinal.PickerActivity;

import com.alsaro.studio.AllStaticData;
import com.alsaro.studio.R;
import com.alsaro.studio.ShareActivitySingle;
import com.alsaro.studio.edit.FilterActivity;
import com.alsaro.studio.text_formet.TextFormatActivity;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.gigamole.navigationtabstrip.NavigationTabStrip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Photo Collage, from its six tabs into the six editors. Photo i of the device is 20 + i pixels
 * wide, so a slot's stored copy tells which photo it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageTest {
    private static final Class<?>[] TABS = {CollageTab1.class, CollageTab2.class, CollageTab3.class,
            CollageTab4.class, CollageTab5.class, CollageTab6.class};
    private static final Class<?>[] EDITORS = {OneCollageFrame.class, TwoCollageFrame.class, ThreeCollageFrame.class,
            FourCollageFrame.class, FiveCollageFrame.class, SixCollageFrame.class};
    private final List<String> photos = new ArrayList<>();

    @Before
    public void putPhotosOnTheDevice() throws Exception {
        // AllStaticData.StoredPath is fixed at class load, so every test keeps the storage root it
        // names; its working folder is cleared, as on a fresh device.
        File work = new File(AllStaticData.StoredPath[0]).getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(work.getParentFile().toPath());
        File[] left = work.listFiles();
        for (int i = 0; left != null && i < left.length; i++) {
            left[i].delete();
        }
        work.delete();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // as the app's start does
        new File(Environment.getExternalStorageDirectory(), "Alsaro").mkdirs();
        for (int i = 0; i < 6; i++) {
            photos.add(photo(new File(dcim, "photo" + i + ".jpg"), 20 + i).getPath());
        }
    }

    @Test
    public void eachTabPutsThePickedPhotosIntoItsEditorsSlots() throws Exception {
        for (int n = 1; n <= 6; n++) {
            CollageActivity collage = Robolectric.buildActivity(CollageActivity.class).setup().get();
            ((NavigationTabStrip) collage.findViewById(R.id.tabs)).getChildAt(n - 1).performClick();
            idle();
            GridView layouts = (GridView) tab(collage, TABS[n - 1]).getView().findViewById(R.id.grid_view);
            int last = layouts.getAdapter().getCount() - 1;
            layouts.performItemClick(layouts.getAdapter().getView(last, null, layouts), last, last);
            pick(n);

            Intent open = next();
            assertEquals(EDITORS[n - 1].getName(), open.getComponent().getClassName());
            assertEquals(last, open.getIntExtra("Position", -1));
            Activity editor = start(open);
            for (int i = 0; i < n; i++) {
                assertEquals(View.VISIBLE, slot(editor, i).getVisibility());
                assertEquals(View.GONE, placeholder(editor, i).getVisibility());
                assertEquals(20 + i, width(AllStaticData.StoredPath[i]));
            }
        }
    }

    @Test
    public void fewerPhotosLeavePlaceholdersThatPickAPhoto() throws Exception {
        for (int n = 2; n <= 6; n++) {
            Activity editor = start(editor(n, 0, n - 1));
            assertEquals(View.GONE, slot(editor, n - 1).getVisibility());
            placeholder(editor, n - 1).performClick();
            pick(1);
            assertEquals(View.VISIBLE, slot(editor, n - 1).getVisibility());
            assertEquals(20, width(AllStaticData.StoredPath[n - 1]));
        }
    }

    @Test
    public void longPressOnASlotOffersItsOptions() throws Exception {
        // editor, frame, whether the frame has a background
        int[][] cases = {{1, 0, 1}, {1, 4, 0}, {2, 0, 0}, {2, 3, 1}, {3, 0, 0}, {3, 1, 1}, {4, 0, 1}, {5, 0, 1}, {6, 0, 1}};
        for (int[] c : cases) {
            int n = c[0], k = n - 1;
            Activity editor = start(editor(n, c[1], n));
            List<String> options = choose(editor, k, "Rotate");
            assertEquals(c[2] == 1 ? Arrays.asList("Edit", "Change", "Set as blur background", "Delete", "Rotate")
                    : Arrays.asList("Edit", "Change", "Delete", "Rotate"), options);
            assertEquals(90, ((SubsamplingScaleImageView) slot(editor, k)).getOrientation());

            choose(editor, k, "Edit");
            Intent filter = next();
            assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
            assertEquals(AllStaticData.StoredPath[k], filter.getStringExtra("image"));
            File edited = photo(new File(editor.getFilesDir(), "edited.jpeg"), 50);
            shadowOf(editor).receiveResult(filter, Activity.RESULT_OK,
                    new Intent().putExtra("ImageUri", Uri.fromFile(edited).toString()));
            assertEquals(50, width(AllStaticData.StoredPath[k]));

            choose(editor, k, "Change");
            pick(1);
            assertEquals(20, width(AllStaticData.StoredPath[k]));

            if (c[2] == 1) {
                ImageView blur = (ImageView) editor.findViewById(R.id.img_blur);
                blur.setImageDrawable(null);
                choose(editor, k, "Set as blur background");
                assertNotNull(blur.getDrawable());
            }
            choose(editor, k, "Delete");
            assertEquals(View.GONE, slot(editor, k).getVisibility());
            assertEquals(View.VISIBLE, placeholder(editor, k).getVisibility());
        }
    }

    @Test
    public void backgroundOverlayStickerAndTextPanelsWork() throws Exception {
        for (int n = 1; n <= 6; n++) {
            Activity editor = start(editor(n, 0, n));
            ImageView blur = (ImageView) editor.findViewById(R.id.img_blur);
            FrameLayout stickers = (FrameLayout) editor.findViewById(R.id.StickerLayout);

            editor.findViewById(R.id.card_view_unselect1).performClick();
            tile(editor, R.id.gridviewForBOSTCatagory, 0);
            blur.setImageDrawable(null);
            pick(1);
            assertNotNull(blur.getDrawable());
            tile(editor, R.id.gridviewForBOSTCatagory, 1);
            assertNotNull(editor.getFragmentManager().findFragmentByTag("d"));
            ((a.a_2) editor).onColorSelected(AllStaticData.COLOR_DIALOG_ID, Color.RED);
            assertNull(blur.getDrawable());
            assertEquals(Color.RED, ((ColorDrawable) blur.getBackground()).getColor());
            tile(editor, R.id.gridviewForBOSTCatagory, 2);
            tile(editor, R.id.gridviewForBOSTItem, 0);
            assertNotNull(blur.getDrawable());

            editor.findViewById(R.id.card_view_unselect2).performClick();
            tile(editor, R.id.gridviewForBOSTCatagory, 1);
            tile(editor, R.id.gridviewForBOSTItem, 0);
            assertNotNull(((ImageView) editor.findViewById(R.id.Overlay)).getDrawable());

            editor.findViewById(R.id.card_view_unselect3).performClick();
            tile(editor, R.id.gridviewForBOSTCatagory, 0);
            tile(editor, R.id.gridviewForBOSTItem, 0);
            assertEquals(1, stickers.getChildCount());

            editor.findViewById(R.id.card_view_unselect4).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent text = next();
            assertEquals(TextFormatActivity.class.getName(), text.getComponent().getClassName());
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            shadowOf(editor).receiveResult(text, Activity.RESULT_OK, new Intent().putExtra("Bitmap", png.toByteArray()));
            assertEquals(2, stickers.getChildCount());
        }
    }

    @Test
    public void saveWritesTheCollageAndOpensSharing() throws Exception {
        for (int n = 1; n <= 6; n++) {
            Activity editor = start(editor(n, 0, n));
            editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
            assertSaved(editor);
        }
    }

    @Test
    public void backAsksThenSavesOrExits() throws Exception {
        for (int n = 1; n <= 6; n++) {
            Activity editor = start(editor(n, 0, n));
            editor.onBackPressed();
            press("Save");
            press("Share");
            assertSaved(editor);

            editor = start(editor(n, 0, n));
            editor.onBackPressed();
            press("Exit");
            assertTrue(editor.isFinishing());
        }
    }

    /** The share screen opened with a new JPEG under Alsaro, named by the date. */
    private static void assertSaved(Activity editor) {
        Intent share = next();
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("ImagePath"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Alsaro"), saved.getParentFile());
        assertTrue(saved.getName().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.jpeg"));
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
        assertTrue(editor.isFinishing());
    }

    private static File photo(File file, int width) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    private static int width(String path) {
        return BitmapFactory.decodeFile(path).getWidth();
    }

    /** The editor's intent as the tab gives it: the frame and the picked photos' paths. */
    private Intent editor(int n, int position, int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EDITORS[n - 1]).putExtra("Position", position);
        String[] paths = photos.subList(0, count).toArray(new String[0]);
        return n == 1 ? intent.putExtra("Path", paths[0]) : intent.putExtra("Path", paths);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment tab(CollageActivity collage, Class<?> type) {
        for (Fragment fragment : collage.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return fragment;
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** Answers the picker that was just opened with its first count photos. */
    private static void pick(int count) throws Exception {
        Activity picker = start(next());
        assertEquals(PickerActivity.class, picker.getClass());
        GridView grid = (GridView) find(picker.getWindow().getDecorView(), GridView.class, null);
        for (int i = 0; i < count; i++) {
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        }
        if (count > 1) {
            find(picker.getWindow().getDecorView(), TextView.class, "Done").performClick();
        }
        idle();
    }

    private static View slot(Activity editor, int i) {
        View slot = editor.findViewById(id("img_main" + (i + 1)));
        return slot != null ? slot : editor.findViewById(R.id.img_main);
    }

    private static View placeholder(Activity editor, int i) {
        View placeholder = editor.findViewById(id("img_main_select" + (i + 1)));
        return placeholder != null ? placeholder : editor.findViewById(R.id.img_main_select);
    }

    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.alsaro.studio");
    }

    /** Long-presses slot i and picks the option with that label; returns the options offered. */
    private static List<String> choose(Activity editor, int i, String label) {
        long now = SystemClock.uptimeMillis();
        slot(editor, i).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> options = new ArrayList<>();
        for (int k = 0; k < list.getAdapter().getCount(); k++) {
            options.add(list.getAdapter().getItem(k).toString());
        }
        int k = options.indexOf(label);
        list.performItemClick(list.getAdapter().getView(k, null, list), k, k);
        idle();
        return options;
    }

    /** Taps item i of a panel's strip. */
    private static void tile(Activity editor, int strip, int i) {
        ((ViewGroup) ((ViewGroup) editor.findViewById(strip)).getChildAt(0)).getChildAt(i).performClick();
        idle();
    }

    /** Presses the shown alert's button with that text. */
    private static void press(String text) {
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
}

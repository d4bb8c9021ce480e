/*
 * Drives the collage screen and each of the six collage editors under Robolectric, with six small
 * blue photos written to a fresh device before every test and cleared after it. Tests either start
 * from a tab or start an editor from an intent built the way a tab builds one, then act through
 * the shared helper and check slots, placeholders and the stored copies in
 * AllStaticData.StoredPath. TABS and EDITORS share one index, n - 1 for an n-photo collage, and
 * slot or placeholder i maps to numbered view ids, falling back to the unnumbered ids when no
 * numbered view exists.
 */
package com.alsaro.studio.collage;

import static com.alsaro.studio.EditorTestHelper.assertASaveIntoAMissingFolderSaysSo;
import static com.alsaro.studio.EditorTestHelper.assertAddsAStickerAndText;
import static com.alsaro.studio.EditorTestHelper.assertPanelsCloseTheirCursors;
import static com.alsaro.studio.EditorTestHelper.assertSavedAndShared;
import static com.alsaro.studio.EditorTestHelper.awaitImage;
import static com.alsaro.studio.EditorTestHelper.choose;
import static com.alsaro.studio.EditorTestHelper.downloadedCategories;
import static com.alsaro.studio.EditorTestHelper.idle;
import static com.alsaro.studio.EditorTestHelper.nextStarted;
import static com.alsaro.studio.EditorTestHelper.photo;
import static com.alsaro.studio.EditorTestHelper.pick;
import static com.alsaro.studio.EditorTestHelper.press;
import static com.alsaro.studio.EditorTestHelper.start;
import static com.alsaro.studio.EditorTestHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import com.alsaro.studio.AllStaticData;
import com.alsaro.studio.EditorTestHelper;
import com.alsaro.studio.R;
import com.alsaro.studio.edit.FilterActivity;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.gigamole.navigationtabstrip.NavigationTabStrip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

/**
 * Photo Collage, from its six tabs into the six editors. Photo i of the device is 20 + i pixels
 * wide, so a slot's stored copy tells which photo it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageTest {
    /**
     * Index n - 1 gives the tab for an n-photo collage, so the order must stay aligned with
     * EDITORS.
     */
    private static final Class<?>[] TABS = {CollageTab1.class, CollageTab2.class, CollageTab3.class,
            CollageTab4.class, CollageTab5.class, CollageTab6.class};
    /**
     * Editor classes in the same order as TABS; editor(n, ...) and the started-intent check both
     * read EDITORS[n - 1].
     */
    private static final Class<?>[] EDITORS = {OneCollageFrame.class, TwoCollageFrame.class, ThreeCollageFrame.class,
            FourCollageFrame.class, FiveCollageFrame.class, SixCollageFrame.class};
    /**
     * Paths of the six device photos, filled in order by the setup, so index i holds the photo
     * that is 20 + i pixels wide.
     */
    private final List<String> photos = new ArrayList<>();

    @Before
    public void putPhotosOnTheDevice() throws Exception {
        // The device is reset before any photo is written, so files from an earlier test can't
        // change these paths or widths.
        EditorTestHelper.freshDevice();
        for (int i = 0; i < 6; i++) {
            // Widths 20 to 25 let width() tell the photos apart after they are copied.
            photos.add(photo("DCIM/photo" + i + ".jpg", 20 + i, Color.BLUE).getPath());
        }
    }

    @After
    public void clean() {
        // Teardown paired with freshDevice() in the setup.
        EditorTestHelper.clean();
    }

    @Test
    public void eachTabPutsThePickedPhotosIntoItsEditorsSlots() throws Exception {
        // Each pass opens tab n on a newly built collage screen and expects it to lead to the
        // editor at EDITORS[n - 1].
        for (int n = 1; n <= 6; n++) {
            CollageActivity collage = Robolectric.buildActivity(CollageActivity.class).setup().get();
            ((NavigationTabStrip) collage.findViewById(R.id.tabs)).getChildAt(n - 1).performClick();
            // Lets the tab switch finish before its fragment's view is looked up.
            idle();
            GridView layouts = (GridView) tab(collage, TABS[n - 1]).getView().findViewById(R.id.grid_view);
            // Chooses the last layout in the grid; with 8 layouts that is position 7, which must
            // come back as the Position extra.
            int last = layouts.getAdapter().getCount() - 1;
            layouts.performItemClick(layouts.getAdapter().getView(last, null, layouts), last, last);
            // Picks device photos 0 to n - 1, e.g. 0, 1, 2 for n = 3, so slot i should end up
            // holding the photo 20 + i pixels wide.
            pick(IntStream.range(0, n).toArray());

            Intent open = nextStarted();
            assertEquals(EDITORS[n - 1].getName(), open.getComponent().getClassName());
            assertEquals(last, open.getIntExtra("Position", -1));
            Activity editor = start(open);
            // The shown banner, empty, leaves the panel bar below the toolbar.
            int[] panels = new int[2];
            // The panel bar's top, in window coordinates, must not sit above the toolbar's bottom.
            editor.findViewById(R.id.card_view_unselect1).getLocationInWindow(panels);
            assertTrue(panels[1] >= editor.findViewById(R.id.tool_bar).getBottom());
            for (int i = 0; i < n; i++) {
                assertEquals(View.VISIBLE, slot(editor, i).getVisibility());
                assertEquals(View.GONE, placeholder(editor, i).getVisibility());
                // The decoded width of slot i's stored copy proves which photo went in.
                assertEquals(20 + i, width(AllStaticData.StoredPath[i]));
            }
        }
    }

    @Test
    public void titleAndTabNumbersStandOutFromTheScreen() {
        CollageActivity collage = Robolectric.buildActivity(CollageActivity.class).setup().get();
        ViewGroup toolbar = (ViewGroup) collage.findViewById(R.id.tool_bar);
        // The backdrop colour comes from the toolbar's parent, whose background must be a plain
        // ColorDrawable or the cast fails.
        int background = ((ColorDrawable) ((View) toolbar.getParent()).getBackground()).getColor();
        List<Integer> colours = new ArrayList<>();
        // Only the toolbar's direct TextView children are collected.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView) {
                colours.add(((TextView) toolbar.getChildAt(i)).getCurrentTextColor());
            }
        }
        // Adds the second tab's text colour; with one toolbar title the list must hold exactly
        // two.
        colours.add(((TextView) ((ViewGroup) collage.findViewById(R.id.tabs)).getChildAt(1)).getCurrentTextColor());
        assertEquals(2, colours.size());
        for (int colour : colours) {
            // Contrast ratio from relative luminance: 0.05 is added to each side and the larger is
            // divided by the smaller, so white on black gives 1.05 / 0.05 = 21.
            double text = Color.luminance(colour) + 0.05, screen = Color.luminance(background) + 0.05;
            assertTrue(Math.max(text, screen) / Math.min(text, screen) > 4.5);
        }
    }

    @Test
    public void fewerPhotosLeavePlaceholdersThatPickAPhoto() throws Exception {
        // Starts at 2 because each editor gets n - 1 photos, and editor(1, 0, 0) would fail on
        // paths[0]; the last slot stays empty.
        for (int n = 2; n <= 6; n++) {
            Activity editor = start(editor(n, 0, n - 1));
            assertEquals(View.GONE, slot(editor, n - 1).getVisibility());
            // The empty slot's placeholder starts a pick, and photo 0 must fill that slot with the
            // 20-pixel photo.
            placeholder(editor, n - 1).performClick();
            pick(0);
            assertEquals(View.VISIBLE, slot(editor, n - 1).getVisibility());
            assertEquals(20, width(AllStaticData.StoredPath[n - 1]));
        }
    }

    @Test
    public void longPressOnASlotOffersItsOptions() throws Exception {
        // editor, frame, whether the frame has a background
        int[][] cases = {{1, 0, 1}, {1, 4, 0}, {2, 0, 0}, {2, 3, 1}, {3, 0, 0}, {3, 1, 1}, {4, 0, 1}, {5, 0, 1}, {6, 0, 1}};
        // Only cases with the third value set expect the blur option, e.g. {1, 4, 0} expects four
        // options for frame 4 of the one-photo editor.
        for (int[] c : cases) {
            // k is the last slot, filled because all n photos are passed.
            int n = c[0], k = n - 1;
            Activity editor = start(editor(n, c[1], n));
            // choose returns the offered option texts; choosing Rotate once must turn the slot to
            // orientation 90.
            List<String> options = choose(slot(editor, k), "Rotate");
            assertEquals(c[2] == 1 ? Arrays.asList("Edit", "Change", "Set as blur background", "Delete", "Rotate")
                    : Arrays.asList("Edit", "Change", "Delete", "Rotate"), options);
            assertEquals(90, ((SubsamplingScaleImageView) slot(editor, k)).getOrientation());

            choose(slot(editor, k), "Edit");
            Intent filter = nextStarted();
            assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
            // Edit must hand FilterActivity the slot's stored copy as its image extra.
            assertEquals(AllStaticData.StoredPath[k], filter.getStringExtra("image"));
            // The returned file is 50 pixels wide, unlike any device photo, so width 50 shows the
            // result replaced the stored copy.
            File edited = photo("edited.jpeg", 50, Color.BLUE);
            shadowOf(editor).receiveResult(filter, Activity.RESULT_OK,
                    new Intent().putExtra("ImageUri", Uri.fromFile(edited).toString()));
            assertEquals(50, width(AllStaticData.StoredPath[k]));

            choose(slot(editor, k), "Change");
            pick(0);
            // Change followed by picking photo 0 must bring the width back to 20.
            assertEquals(20, width(AllStaticData.StoredPath[k]));

            if (c[2] == 1) {
                ImageView blur = (ImageView) editor.findViewById(R.id.img_blur);
                // Clearing the blur image first means awaitImage only passes once the new
                // background is set.
                blur.setImageDrawable(null);
                choose(slot(editor, k), "Set as blur background");
                awaitImage(blur);
            }
            // Delete hides the slot and shows its placeholder again.
            choose(slot(editor, k), "Delete");
            assertEquals(View.GONE, slot(editor, k).getVisibility());
            assertEquals(View.VISIBLE, placeholder(editor, k).getVisibility());
        }
    }

    @Test
    public void backgroundOverlayStickerAndTextPanelsWork() throws Exception {
        for (int n = 1; n <= 6; n++) {
            Activity editor = start(editor(n, 0, n));
            ImageView blur = (ImageView) editor.findViewById(R.id.img_blur);

            // In the first panel, category 0 leads to a photo pick for the blur view, category 1
            // to the colour dialog and category 2 to an item grid.
            editor.findViewById(R.id.card_view_unselect1).performClick();
            tap(editor, R.id.gridviewForBOSTCatagory, 0);
            // Cleared after the tap and before the pick so awaitImage waits for the picked photo.
            blur.setImageDrawable(null);
            pick(0);
            awaitImage(blur);
            tap(editor, R.id.gridviewForBOSTCatagory, 1);
            assertNotNull(editor.getFragmentManager().findFragmentByTag("d"));
            ((ColorPickerDialogFragment.ColorPickerDialogListener) editor).onColorSelected(AllStaticData.COLOR_DIALOG_ID, Color.RED);
            assertNull(blur.getDrawable());
            assertEquals(Color.RED, ((ColorDrawable) blur.getBackground()).getColor());
            tap(editor, R.id.gridviewForBOSTCatagory, 2);
            tap(editor, R.id.gridviewForBOSTItem, 0);
            assertNotNull(blur.getDrawable());

            // In the second panel, category 1 item 0 must set an overlay image.
            editor.findViewById(R.id.card_view_unselect2).performClick();
            tap(editor, R.id.gridviewForBOSTCatagory, 1);
            tap(editor, R.id.gridviewForBOSTItem, 0);
            assertNotNull(((ImageView) editor.findViewById(R.id.Overlay)).getDrawable());

            // The third and fourth panels go through the shared sticker and text check.
            assertAddsAStickerAndText(editor, R.id.card_view_unselect3, R.id.card_view_unselect4);
        }
    }

    @Test
    public void saveWritesTheCollageAndOpensSharing() throws Exception {
        for (int n = 1; n <= 6; n++) {
            // Every editor, filled with all n photos, goes through the shared save check.
            Activity editor = start(editor(n, 0, n));
            EditorTestHelper.save(editor);
        }
    }

    @Test
    public void backAsksThenSavesOrExits() throws Exception {
        for (int n = 1; n <= 6; n++) {
            Activity editor = start(editor(n, 0, n));
            // Back shows a choice; Save then Share must save and share.
            editor.onBackPressed();
            press("Save");
            press("Share");
            assertSavedAndShared(editor);

            // A second editor is started for the Exit choice, which must finish it.
            editor = start(editor(n, 0, n));
            editor.onBackPressed();
            press("Exit");
            assertTrue(editor.isFinishing());
        }
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndKeepsTheEditorOpen() throws Exception {
        for (int n = 1; n <= 6; n++) {
            assertASaveIntoAMissingFolderSaysSo(start(editor(n, 0, n)));
        }
    }

    @Test
    public void panelsCloseTheirDatabaseCursors() throws Exception {
        // Set up once before the loop so every editor's panels see the downloaded categories.
        downloadedCategories();
        for (int n = 1; n <= 6; n++) {
            // Only the first three panels are passed to the cursor check.
            assertPanelsCloseTheirCursors(start(editor(n, 0, n)), R.id.card_view_unselect1, R.id.card_view_unselect2,
                    R.id.card_view_unselect3);
        }
    }

    @Test
    public void aPhotoThatCannotBeCopiedIntoItsSlotIsNotLoaded() throws Exception {
        // A path under external storage with no file behind it.
        String missing = new File(Environment.getExternalStorageDirectory(), "missing.jpeg").getPath();
        // photo6.jpg holds text bytes, so it exists on the device as photo 6 but can't be decoded.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "DCIM/photo6.jpg"))) {
            out.write("not a photo".getBytes());
        }
        // As on a phone, a file that is no photo decodes to no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        for (int n = 1; n <= 6; n++) {
            int k = n - 1;
            ShadowToast.reset();
            String[] paths = photos.subList(0, n).toArray(new String[0]);
            // The last slot's path becomes the missing file, e.g. for n = 3 the paths are photo0,
            // photo1 and missing.
            paths[k] = missing;
            Intent intent = editor(n, 0, n);
            // The one-photo editor takes a single Path string and the others an array, as editor()
            // does.
            Activity editor = start(n == 1 ? intent.putExtra("Path", missing) : intent.putExtra("Path", paths));
            // The editor must toast, keep that slot's placeholder showing and hide the processLout
            // view.
            assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, placeholder(editor, k).getVisibility());
            assertEquals(View.GONE, editor.findViewById(R.id.processLout).getVisibility());

            // A fully loaded editor then gets an edit result pointing at the missing file and must
            // toast the same message.
            editor = start(editor(n, 0, n));
            ShadowToast.reset();
            choose(slot(editor, k), "Edit");
            shadowOf(editor).receiveResult(nextStarted(), Activity.RESULT_OK,
                    new Intent().putExtra("ImageUri", Uri.fromFile(new File(missing)).toString()));
            assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast());

            // The slot's stored copy can't be written, then the picked photo can't be read.
            File stored = new File(AllStaticData.StoredPath[k]);
            stored.delete();
            // A directory at the stored copy's path makes writing that file fail for photo 0.
            stored.mkdir();
            for (int photo : new int[] {0, 6}) {
                ShadowToast.reset();
                choose(slot(editor, k), "Change");
                pick(photo);
                assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast());
                // Removing the directory lets the round with photo 6 reach the read of the
                // undecodable file.
                stored.delete();
            }
        }
    }


    /**
     * Decodes the file and returns its width; when decodeFile returns null this throws instead of
     * failing an assertion.
     */
    private static int width(String path) {
        return BitmapFactory.decodeFile(path).getWidth();
    }

    /** The editor's intent as the tab gives it: the frame and the picked photos' paths. */
    private Intent editor(int n, int position, int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EDITORS[n - 1]).putExtra("Position", position);
        // count may be below n to leave the last slots empty.
        String[] paths = photos.subList(0, count).toArray(new String[0]);
        return n == 1 ? intent.putExtra("Path", paths[0]) : intent.putExtra("Path", paths);
    }

    /**
     * Matches the exact fragment class, not a subclass, and fails the test if no such tab is
     * attached.
     */
    private static Fragment tab(CollageActivity collage, Class<?> type) {
        for (Fragment fragment : collage.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return fragment;
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static View slot(Activity editor, int i) {
        // Numbered ids are tried first; without one, the unnumbered img_main is returned whatever
        // i is.
        View slot = editor.findViewById(id("img_main" + (i + 1)));
        return slot != null ? slot : editor.findViewById(R.id.img_main);
    }

    private static View placeholder(Activity editor, int i) {
        View placeholder = editor.findViewById(id("img_main_select" + (i + 1)));
        return placeholder != null ? placeholder : editor.findViewById(R.id.img_main_select);
    }

    private static int id(String name) {
        // getIdentifier returns 0 when the package has no id of that name.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.alsaro.studio");
    }
}

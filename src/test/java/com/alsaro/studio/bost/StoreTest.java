/*
 * Runs the download store against a local content server that serves the files under STORE. The
 * tests check category lists, downloads into the database and resource folders, and failure paths.
 * pointAtServer starts the server once per run on a free port and points the app's static address
 * at it before each test. The executor override makes each task's background work run inline when
 * it starts while its result still waits for the looper, so tests call idle() to see results.
 * Helpers open the store on its Sticker tab, open a category's item screen for a kind (0
 * background, 1 overlay, 2 sticker) and count a category's rows.
 */
package com.alsaro.studio.bost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.alsaro.studio.EditorTestHelper.awaitImage;
import static com.alsaro.studio.EditorTestHelper.idle;
import static com.alsaro.studio.EditorTestHelper.newPicasso;
import static com.alsaro.studio.EditorTestHelper.photo;
import static com.alsaro.studio.EditorTestHelper.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsaro.studio.AllStaticData;
import com.alsaro.studio.R;
import com.alsaro.studio.instasquere.InstaSquereActivity;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The download store against the content server stand-in, as an editor's Sticker tile opens it. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Root of the served files; downloads are compared byte for byte against files under it.
     */
    static final String STORE = "stubs/contentserver/store/";
    /** One server for the run: the store's classes keep the address they first read. */
    static String server;

    @Before
    public void pointAtServer() throws IOException {
        // server stays set across test instances because it is static, so only the first test
        // starts the server.
        if (server == null) {
            // The port found free is handed to the server as its second argument, after the served
            // root.
            int port = freePort();
            ContentServer.main(new String[] {STORE, String.valueOf(port)});
            server = "http://127.0.0.1:" + port + "/";
        }
        // Points the app's static server address at the local server before any store class reads
        // it.
        AllStaticData.IP_Adderss = server;
        newPicasso();
        // Storage counts as mounted by default; the failure test unmounts it for one step and
        // mounts it again.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The tasks' network work runs as they are started; their results wait for the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void eachTabListsItsKindsCategoriesWithThumbnailsAndCounts() throws Exception {
        ActivityForTabBOST store = openStore();
        // The Type 2 extra that openStore passes opens the store on its third tab.
        assertEquals(2, ((ViewPager) store.findViewById(R.id.pager)).getCurrentItem());
        String[] names = {"City", "Frames", "Party"};
        for (int tab = 0; tab < 3; tab++) {
            GridView grid = grid(store, tab);
            // Each tab's grid holds two categories; the second cell shows that tab's name from
            // names and a download count of 0.
            assertEquals(2, grid.getAdapter().getCount());
            View cell = grid.getAdapter().getView(1, null, grid);
            assertEquals(names[tab], text(cell, R.id.CatagoryTitle));
            assertEquals("0", text(cell, R.id.CountDownload));
            // The thumbnail must actually load from the server.
            awaitImage((ImageView) cell.findViewById(R.id.CatagoryThumb));
        }
    }

    @Test
    public void openingACategoryDownloadsItIntoTheDatabaseAndFolders() throws Exception {
        ActivityForTabBOST store = openStore();
        GridView grid = grid(store, 2);
        // Tapping the first category of tab 2 starts its item screen; that intent is then built
        // into a real activity.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ActivityForBOSTItem item = Robolectric.buildActivity(ActivityForBOSTItem.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(2, ((GridView) item.findViewById(R.id.gridviewForItem)).getAdapter().getCount());

        // The determinate button starts the download; the one-second wait lets the screen close
        // itself afterwards.
        item.findViewById(R.id.determinate).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(item.isFinishing());
        DatabaseHelper db = new DatabaseHelper(item);
        Cursor category = db.CheckStickerCategory(1);
        assertTrue(category.moveToFirst());
        // Column 2 of the category row holds the local path of the downloaded category image.
        assertSameFile(STORE + "Sticker/1_Love/catagory.png", category.getString(2));
        Cursor items = db.SelectAllDataFormSticker(1);
        assertEquals(2, items.getCount());
        while (items.moveToNext()) {
            // Stored names carry a two-character prefix before the served name; substring(2) drops
            // it, so 1_9.png becomes 9.png.
            String name = new File(items.getString(2)).getName().substring(2);
            assertSameFile(STORE + "Sticker/1_Love/thumb/" + name, items.getString(2));
            // Column 2 of an item row is the thumbnail and column 3 the original, each matched
            // against its served folder.
            assertSameFile(STORE + "Sticker/1_Love/orignal/" + name, items.getString(3));
        }

        // An editor's Sticker panel lists it after the two built-in sets; its items become stickers.
        Activity editor = Robolectric.buildActivity(InstaSquereActivity.class,
                new Intent().putExtra("Path", photo("photo.jpeg", 20, Color.RED).getPath())).setup().get();
        editor.findViewById(R.id.card_view_unselect3).performClick();
        // Child 0 of the category grid holds the cells; cell 2 is the downloaded set, after the
        // two built-in ones.
        ViewGroup cells = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.gridviewForBOSTCatagory)).getChildAt(0);
        awaitImage((ImageView) cells.getChildAt(2).findViewById(R.id.img_theme));
        for (int i = 0; i < cells.getChildCount(); i++) {
            // Every cell must match the first cell's width, so the downloaded category lays out
            // like the built-in ones.
            assertEquals(cells.getChildAt(0).getWidth(), cells.getChildAt(i).getWidth());
        }
        tap(editor, R.id.gridviewForBOSTCatagory, 2);
        assertEquals(2, ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.gridviewForBOSTItem)).getChildAt(0)).getChildCount());
        tap(editor, R.id.gridviewForBOSTItem, 1);
        // Tapping an item adds exactly one view to the sticker layout.
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.StickerLayout)).getChildCount());
    }

    @Test
    public void aDownloadedCategorySaysSoAndDoesNotOpen() {
        // Records sticker category 1 as downloaded, so the first cell on the sticker tab shows the
        // downloaded mark.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertDataInStickerCatagory("1", "1.png", "1.png");
        ActivityForTabBOST store = openStore();
        GridView grid = grid(store, 2);
        View downloaded = grid.getAdapter().getView(0, null, grid);
        assertEquals(View.VISIBLE, downloaded.findViewById(R.id.DownloadedOrNot).getVisibility());
        assertEquals(View.GONE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.DownloadedOrNot).getVisibility());

        grid.performItemClick(downloaded, 0, 0);
        assertEquals("You Already Downloaded It..", ShadowToast.getTextOfLatestToast());
        // A downloaded category only shows the toast; no item screen starts.
        assertNull(shadowOf(store).getNextStartedActivity());
    }

    @Test
    public void jsonParserAnswersNullWhenNoServerOrNoJson() throws IOException {
        JSONParser parser = new JSONParser();
        // A port that was just freed has no listener, so the request cannot connect.
        String url = "http://127.0.0.1:" + freePort() + "/Alsaro/PHP/getJSONforBOST.php";
        assertNull(parser.makeHttpRequest(url, "POST", Collections.singletonList(new BasicNameValuePair("ViewStickerCatagory", "true"))));
        // The served image is not JSON, so its response can't be parsed; both cases must return
        // null rather than throw.
        url = server + "Alsaro/Images/Sticker/StickerCatagory/1.png";
        assertNull(parser.makeHttpRequest(url, "POST", Collections.singletonList(new BasicNameValuePair("ViewStickerCatagory", "true"))));
    }

    @Test
    public void aTabWhoseViewIsMadeAgainListsEachCategoryOnce() {
        ActivityForTabBOST store = openStore();
        ViewPager pager = (ViewPager) store.findViewById(R.id.pager);
        for (int tab = 0; tab < 3; tab++) {
            // Detaching and attaching the page makes its view again; the category list must not
            // grow a second time.
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
            store.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
            store.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
            idle();
            assertEquals(2, grid(store, tab).getAdapter().getCount());
        }
    }

    @Test
    public void listsAskedWithTheServerDownSaySoWithoutCrashing() throws Exception {
        // The three tab fragments read URLFORPHP and the item screen reads Url; all four static
        // fields are pointed at a port with no listener.
        Class<?>[] lists = {OneFragBackground.class, TwoFragOverlay.class, ThreeFragSticker.class, ActivityForBOSTItem.class};
        String[] fields = {"URLFORPHP", "URLFORPHP", "URLFORPHP", "Url"};
        String[] scripts = new String[4];
        String down = "http://127.0.0.1:" + freePort() + "/Alsaro/PHP/getJSONforBOST.php";
        for (int i = 0; i < 4; i++) {
            scripts[i] = script(lists[i], fields[i], down);
        }
        // The finally block puts every address back, so later tests reach the server again.
        try {
            ActivityForTabBOST store = openStore();
            for (int tab = 0; tab < 3; tab++) {
                assertNull(grid(store, tab).getAdapter());
            }
            // One toast for each tab, all with the same text.
            assertEquals(3, ShadowToast.shownToastCount());
            assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
            for (int kind = 0; kind < 3; kind++) {
                ActivityForBOSTItem item = itemScreen(kind, "1", "1.png");
                assertNull(((GridView) item.findViewById(R.id.gridviewForItem)).getAdapter());
                // Each item screen adds one toast to the three from the tabs, giving 4, 5 and then
                // 6.
                assertEquals(4 + kind, ShadowToast.shownToastCount());
                assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
            }
        } finally {
            for (int i = 0; i < 4; i++) {
                script(lists[i], fields[i], scripts[i]);
            }
        }
    }

    @Test
    public void theCategoryGridsCloseEachCellsCursor() {
        final List<Cursor> opened = new ArrayList<>();
        // This subclass records each category cursor the adapters open, so the test can check
        // afterwards that they were closed.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication()) {
            @Override
            public Cursor CheckBackgroundCategory(Integer id) {
                return kept(super.CheckBackgroundCategory(id));
            }

            @Override
            public Cursor CheckOverlayCategory(Integer id) {
                return kept(super.CheckOverlayCategory(id));
            }

            @Override
            public Cursor CheckStickerCategory(Integer id) {
                return kept(super.CheckStickerCategory(id));
            }

            private Cursor kept(Cursor cursor) {
                opened.add(cursor);
                return cursor;
            }
        };
        Data category = new Data();
        category.setCatagoryID("1");
        category.setCatagoryName("One");
        category.setImageThumb("1.png");
        category.setDownloadCount(0);
        ArrayList<Data> categories = new ArrayList<>(Collections.singletonList(category));
        GridAdepterForB background = new GridAdepterForB(RuntimeEnvironment.getApplication(), categories);
        GridAdepterForO overlay = new GridAdepterForO(RuntimeEnvironment.getApplication(), categories);
        GridAdepterForS sticker = new GridAdepterForS(RuntimeEnvironment.getApplication(), categories);
        // Swapped in after construction, so cursors opened by the getView calls below go through
        // the recording subclass.
        background.myDB = db;
        overlay.myDB = db;
        sticker.myDB = db;
        for (ArrayAdapter<String> grid : Arrays.<ArrayAdapter<String>>asList(background, overlay, sticker)) {
            grid.getView(0, null, new GridView(RuntimeEnvironment.getApplication()));
        }
        // One cursor for each adapter: each getView queries its kind's category once.
        assertEquals(3, opened.size());
        for (Cursor cursor : opened) {
            assertTrue(cursor.isClosed());
        }
    }

    /** Storage away, a file the server no longer has, a place the file can't be written: nothing is recorded. */
    @Test
    public void aDownloadStepThatFailsEndsWithoutCrashing() throws Exception {
        for (int kind = 0; kind < 3; kind++) {
            ActivityForBOSTItem item = itemScreen(kind, "1", "1.png");
            // Unmounted storage makes this download fail; mounting again right after leaves the
            // later steps unaffected.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
            item.findViewById(R.id.determinate).performClick();
            idle();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            assertEquals(0, rows(kind, 1));

            item = itemScreen(kind, "1", "9.png");
            // The category thumbnail 9.png and these renamed item files are names the server
            // doesn't serve, so a fetch fails partway through the download.
            item.mDatalist.get(0).setImageOrignal("1_9.png");
            item.mDatalist.get(1).setImageThumb("1_9.png");
            item.findViewById(R.id.determinate).performClick();
            idle();
            assertEquals(0, rows(kind, 1));

            String[] kinds = {"Background", "Overlay", "Sticker"};
            // Directories are made where the category image and two item files would be written,
            // so opening them for writing fails; for kind 2 the first is StickerCatagory/1.png
            // inside the Sticker folder of the resource root.
            File res = new File(Environment.getExternalStorageDirectory(), ".AlsaroRes/" + kinds[kind] + "/" + kinds[kind]);
            File[] places = {new File(res + "Catagory", "1.png"), new File(res + "Orignal", "1_1.png"), new File(res + "Thumb", "1_2.png")};
            for (File place : places) {
                assertTrue(place.mkdirs());
            }
            item = itemScreen(kind, "1", "1.png");
            item.findViewById(R.id.determinate).performClick();
            idle();
            // Each failure must leave neither a category row nor any item row.
            assertEquals(0, rows(kind, 1));
        }
    }

    @Test
    public void aDownloadLeavesNoFileOpen() throws Exception {
        for (int kind = 0; kind < 3; kind++) {
            ActivityForBOSTItem item = itemScreen(kind, "2", "2.png");
            item.findViewById(R.id.determinate).performClick();
            idle();
            // A full download of category 2 gives one category row plus two item rows.
            assertEquals(3, rows(kind, 2));
            // Lists the process's open descriptors through /proc/self/fd; any descriptor still
            // resolving into the resource folder fails the test.
            for (File fd : new File("/proc/self/fd").listFiles()) {
                assertFalse(fd.getCanonicalPath(), fd.getCanonicalPath().contains(".AlsaroRes"));
            }
        }
    }

    @Test
    public void theScreenClosesASecondAfterTheDownloadEnds() {
        for (int kind = 0; kind < 3; kind++) {
            ActivityForBOSTItem item = itemScreen(kind, "2", "2.png");
            item.findViewById(R.id.determinate).performClick();
            idle();
            // The screen is still open right after the download and only finishes once the
            // one-second delay has run.
            assertFalse(item.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(item.isFinishing());
        }
    }

    /** The item screen of a category, as a tap on it in the store opens it. */
    private static ActivityForBOSTItem itemScreen(int kind, String id, String thumb) {
        // The extras match what the store passes: category id, a fixed name, the thumbnail file
        // name and the kind.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityForBOSTItem.class).putExtra("ID", id)
                .putExtra("mCatagoryname", "Name").putExtra("mCatagoryThumb", thumb).putExtra("CatagoryType", kind);
        ActivityForBOSTItem item = Robolectric.buildActivity(ActivityForBOSTItem.class, intent).setup().get();
        idle();
        return item;
    }

    /** The category row and item rows of a category of a kind. */
    private static int rows(int kind, int id) {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Kind 0 is background and 1 overlay; any other kind counts sticker rows.
        Cursor[] cursors = kind == 0 ? new Cursor[] {db.CheckBackgroundCategory(id), db.SelectAllDataFormBackground(id)}
                : kind == 1 ? new Cursor[] {db.CheckOverlayCategory(id), db.SelectAllDataFormOverlay(id)}
                : new Cursor[] {db.CheckStickerCategory(id), db.SelectAllDataFormSticker(id)};
        // Both cursors are counted and then closed; a downloaded category gives 1 plus its number
        // of items.
        int rows = cursors[0].getCount() + cursors[1].getCount();
        cursors[0].close();
        cursors[1].close();
        return rows;
    }

    /** Points a class's script address elsewhere; the address it had. */
    private static String script(Class<?> type, String name, String address) throws Exception {
        // getDeclaredField finds only fields declared on that class, and get(null) and set(null)
        // need the field to be static.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        String had = (String) field.get(null);
        field.set(null, address);
        return had;
    }

    /** As an editor's Sticker download tile opens it. */
    private static ActivityForTabBOST openStore() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityForTabBOST.class).putExtra("Type", 2);
        ActivityForTabBOST store = Robolectric.buildActivity(ActivityForTabBOST.class, intent).setup().get();
        idle();
        return store;
    }

    private static GridView grid(ActivityForTabBOST store, int tab) {
        ViewPager pager = (ViewPager) store.findViewById(R.id.pager);
        // Reads the grid from the fragment the adapter returns for the tab; that fragment's view
        // must already exist, so the store must be set up and idled first.
        return (GridView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.gridviewForLoadCatagory);
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    private static void assertSameFile(String served, String downloaded) throws IOException {
        // The downloaded path must lie under the resource folder and hold exactly the served
        // bytes.
        assertTrue(downloaded, downloaded.contains(".AlsaroRes"));
        assertArrayEquals(Files.readAllBytes(new File(served).toPath()), Files.readAllBytes(new File(downloaded).toPath()));
    }

    private static int freePort() throws IOException {
        // Port 0 asks the system for any free port; the socket is closed so the port can be handed
        // on.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }
}

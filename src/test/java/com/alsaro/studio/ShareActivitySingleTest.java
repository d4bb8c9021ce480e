/*
 * Tests the single-picture share screen as an editor's save starts it, plus the page memory of the
 * multi-picture share screen. share() builds the screen from a file's path and name and idles the
 * looper so posted work finishes. Tests then read views, send clicks and menu items, and inspect
 * the intents the screen starts. The edit test hands the filter screen's real result back to the
 * share screen and reads the saved file from disk to see the change.
 */
package com.alsaro.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsaro.studio.edit.FilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivitySingleTest {

    /** Starts the share screen as an editor's save does. */
    static ShareActivitySingle share(File photo) {
        // Both extras come from the same file: its full path and its bare name.
        Intent intent = new Intent().putExtra("ImagePath", photo.getPath()).putExtra("FileName", photo.getName());
        ShareActivitySingle activity = Robolectric.buildActivity(ShareActivitySingle.class, intent).setup().get();
        EditorTestHelper.idle();
        return activity;
    }

    @Test
    public void showsTheSavedPictureAndOffersItToEachShareButton() throws Exception {
        File photo = EditorTestHelper.photo("photo.jpeg", 20, Color.RED);
        ShareActivitySingle activity = share(photo);

        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // One saved file gives a pager of exactly one page.
        assertEquals(1, pager.getAdapter().getCount());
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable();
        // The tolerance of 3 allows small colour drift in the decoded picture.
        assertEquals(255, Color.red(shown.getBitmap().getPixel(5, 5)), 3);
        // Toolbar, picture and the buttons along the bottom, one under the other.
        View buttons = activity.findViewById(R.id.share_buttons);
        // Exact edge equality, not just order, proves there is no gap or overlap; the positive
        // height shows the pager was given room between the toolbar and the buttons.
        assertEquals(activity.findViewById(R.id.tool_bar).getBottom(), pager.getTop());
        assertTrue(pager.getHeight() > 0);
        assertEquals(pager.getBottom(), buttons.getTop());
        assertEquals(((View) buttons.getParent()).getHeight(), buttons.getBottom());

        // Each button must start a chooser that wraps a send intent whose stream is the saved
        // file's file URI.
        for (int id : new int[]{R.id.facebook, R.id.instagram, R.id.whatsapp, R.id.more}) {
            activity.findViewById(id).performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void editThroughAFilterChangesTheSavedFile() throws Exception {
        File photo = EditorTestHelper.photo("photo.jpeg", 20, Color.RED);
        ShareActivitySingle activity = share(photo);

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        // Builds the filter screen from the share screen's edit intent, as the system would start
        // it.
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, edit).setup().get();
        ((LinearLayout) filter.findViewById(R.id.filters)).getChildAt(1).performClick();
        filter.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
        // Hands back the filter's own result intent, so the share screen writes the filtered
        // picture over the saved file.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        // The red photo is grey now.
        int pixel = BitmapFactory.decodeFile(photo.getPath()).getPixel(5, 5);
        // Red and green both near 76 show that red no longer dominates, which is the change the
        // saved file must carry.
        assertEquals(76, Color.red(pixel), 3);
        assertEquals(76, Color.green(pixel), 3);
    }

    @Test
    public void anEditThatCannotBeCopiedSaysSo() throws Exception {
        ShareActivitySingle activity = share(EditorTestHelper.photo("photo.jpeg", 20, Color.RED));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        // The result names a file that does not exist, so copying it over the saved file fails.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("ImageUri", Uri.fromFile(new File("/missing.jpeg")).toString()));
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingAndComingBackKeepsThePageShown() throws Exception {
        String[] paths = new String[3];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = EditorTestHelper.photo("photo" + i + ".jpeg", 20, Color.RED).getPath();
        }
        // The multi-picture screen takes an array of three paths.
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("FilePathStrings", paths)).setup();
        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.pager);
        pager.setCurrentItem(2);
        // Runs the full leave-and-return lifecycle on the same activity; the pager must still be
        // on page 2 afterwards.
        controller.pause().stop().restart().start().resume();
        assertEquals(2, pager.getCurrentItem());
    }
}

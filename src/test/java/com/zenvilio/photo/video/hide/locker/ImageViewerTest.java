/*
 * Drives the full-screen image viewer from the folder screen, using the album and dialog helpers
 * imported from FolderOpenTest. Each test builds an album of files, opens it and taps one image.
 * It then pages, deletes, shares, moves, unhides or uses the overflow actions. The viewer's
 * changes are checked both in the viewer and in the folder screen's list and views. In specs such
 * as "c.jpg:10:1", the assertions show files listed in the order of the last number. They also
 * show that a leading dot in a file name is dropped from titles, details and restored files.
 */
package com.zenvilio.photo.video.hide.locker;

import android.app.Activity;
import android.app.Dialog;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zenvilio.photo.video.hide.locker.activity.ZenviLioFolderOpenActivity;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioImageOpenActivity;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static com.zenvilio.photo.video.hide.locker.FolderOpenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

    // Taps the image in the folder screen, which opens the viewer on it
    static ZenviLioImageOpenActivity view(ZenviLioFolderOpenActivity folder, int index) {
        // Robolectric only records the started activity, so its intent is taken back and used to
        // build the viewer with the same extras. Idling the main looper then runs any work queued
        // during setup.
        row(folder, index, R.id.imageview).performClick();
        Intent intent = shadowOf(folder).getNextStartedActivity();
        assertEquals(ZenviLioImageOpenActivity.class.getName(), intent.getComponent().getClassName());
        ZenviLioImageOpenActivity a = Robolectric.buildActivity(ZenviLioImageOpenActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    static String title(ZenviLioImageOpenActivity a) {
        return a.titleTextView.getText().toString();
    }

    static void more(ZenviLioImageOpenActivity a, int item) {
        a.findViewById(R.id.more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is not really shown, so the chosen item is found by its menu id and passed
        // straight to the popup's click listener.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pagesThroughImagesAndDeletesShownOne() throws Exception {
        File dir = folder("Album2", "a.jpg:20:0", "b.jpg:30:2", "c.jpg:10:1");
        ZenviLioFolderOpenActivity folder = open(dir);
        // The listed order is a.jpg, c.jpg, b.jpg, so index 1 opens c.jpg at pager position 1.
        ZenviLioImageOpenActivity a = view(folder, 1);
        assertEquals("c.jpg", title(a));
        assertEquals(1, a.viewPager.getCurrentItem());
        a.viewPager.setCurrentItem(2);
        assertEquals("b.jpg", title(a));
        a.findViewById(R.id.delete).performClick();
        yes();
        assertFalse(new File(dir, "b.jpg").exists());
        // Deleting the image on the last page falls back to the page before it. b.jpg at position
        // 2 goes and c.jpg at 1 is shown, and the folder's list shrinks to two.
        assertEquals("c.jpg", title(a));
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals(2, folder.photoItems.size());
        a.findViewById(R.id.delete).performClick();
        yes();
        assertFalse(new File(dir, "c.jpg").exists());
        assertEquals("a.jpg", title(a));
        a.findViewById(R.id.delete).performClick();
        yes();
        assertEquals(0, dir.list().length);
        // Removing the final image closes the viewer, and the folder screen switches to its empty
        // layout.
        assertTrue(a.isFinishing());
        assertEquals(View.VISIBLE, folder.noFilesLayout.getVisibility());
    }

    @Test
    public void sharesMovesAndUnhidesShownImage() throws Exception {
        File dir = folder("Album4", "a.jpg:20:0", ".b.jpg:30:2", "c.jpg:10:1");
        // A second, empty album gives the move dialog a target. The dialog lists it alone, without
        // the album being viewed.
        folder("Other");
        // The nanoTime suffix gives each run a fresh output folder, which is deleted at the end.
        File out = new File(Environment.getExternalStorageDirectory(), "Out" + System.nanoTime());
        ZenviLioFolderOpenActivity folder = open(dir);
        ZenviLioImageOpenActivity a = view(folder, 0);
        a.findViewById(R.id.share).performClick();
        // Share starts a chooser, and the send intent it wraps carries the shown image as a
        // one-item stream list.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        List<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, uris.size());
        assertTrue(uris.get(0).getPath().endsWith("Album4/a.jpg"));
        a.findViewById(R.id.moveToFolder).performClick();
        assertEquals(Arrays.asList("Other"), Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        assertTrue(new File(vault(), "Other/a.jpg").exists());
        // Once a.jpg moves away, the rest close up: the folder lists c.jpg then b.jpg, and the
        // viewer shows c.jpg.
        assertEquals(Arrays.asList("c.jpg", "b.jpg"), shown(folder));
        assertEquals("c.jpg", title(a));
        a.viewPager.setCurrentItem(1);
        a.findViewById(R.id.unlock).performClick();
        // The folder picker is not run; its result, with the target path under "ChosenDirectory",
        // is delivered straight to onActivityResult.
        a.onActivityResult(1206, Activity.RESULT_OK, new Intent().putExtra("ChosenDirectory", out.getPath()));
        ShadowLooper.idleMainLooper();
        // The hidden ".b.jpg" comes back as b.jpg in the chosen folder.
        assertTrue(new File(out, "b.jpg").exists());
        assertEquals(Arrays.asList("c.jpg"), shown(folder));
        assertEquals("c.jpg", title(a));
        assertEquals("1 File(s) successfully unhide", toast());
        FileUtils.deleteQuietly(out);
    }

    @Test
    public void detailsWallpaperAndSlideshow() throws Exception {
        File dir = folder("Album5", ".a.jpg:2000:0", "b.jpg:30:2");
        ZenviLioImageOpenActivity a = view(open(dir), 0);
        more(a, R.id.detail);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("a.jpg", ((TextView) d.findViewById(R.id.name_tv)).getText().toString());
        // The 2000 from the spec appears as 2000 / 1024 = 1.953…, shown to two places as 1.95KB.
        assertEquals("1.95KB", ((TextView) d.findViewById(R.id.size_tv)).getText().toString());
        assertEquals(dir.getPath(), ((TextView) d.findViewById(R.id.location_tv)).getText().toString());
        d.findViewById(R.id.close_iv).performClick();
        assertFalse(d.isShowing());
        // Robolectric 4.18.1's wallpaper shadow cannot load on SDK 35, so only the prompt is checked
        more(a, R.id.setAsBackground);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to set image as wallpaper ?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ask.isShowing());
        more(a, R.id.slideShow);
        // The slideshow moves on by itself, so the test waits until page 1 is current rather than
        // stepping time.
        await(() -> a.viewPager.getCurrentItem() == 1);
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals("b.jpg", title(a));
        a.onImageTap(1); // a tap stops the slideshow
    }
}

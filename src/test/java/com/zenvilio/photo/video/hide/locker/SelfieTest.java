/*
 * Robolectric tests of the hidden-camera selfie grid and its full-screen viewer, run against real
 * files in StoragePaths.getHiddenCameraDir(). setUp makes AsyncTask work run inline, empties the
 * folder and writes three 8-byte jpgs with staggered modified times, so the grid order is known in
 * advance; clear also runs after each test. Helpers open the activity and settle the main looper,
 * force a layout so the RecyclerView has children to read, and confirm the latest alert dialog.
 * The tests cover newest-first order, selection mode, deleting from the grid and from the viewer,
 * and the empty-folder layout.
 */
package com.zenvilio.photo.video.hide.locker;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvilio.photo.video.hide.locker.activity.ZenviLioUnauthorizedImageOpenActivity;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioUnauthorizedSelfieActivity;
import com.zenvilio.photo.video.hide.locker.helpers.StoragePaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelfieTest {
    private File dir;

    @Before
    public void setUp() throws Exception {
        // Makes AsyncTask bodies run on the calling thread, so file loading started in onCreate
        // finishes inside setup() instead of on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        dir = StoragePaths.getHiddenCameraDir();
        // Removes files left by an earlier run. clear reads dir, which is why dir is assigned
        // first.
        clear();
        // name and age in minutes: newest is b, then c, then a
        String[][] files = {{"a.jpg", "30"}, {"b.jpg", "10"}, {"c.jpg", "20"}};
        for (String[] f : files) {
            File file = new File(dir, f[0]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[8]);
            }
            // The times are fixed offsets from one base instant, so the order does not depend on
            // how fast the files are written. a is 30 minutes old, c is 20 and b is 10, which
            // gives b, c, a when the newest comes first.
            file.setLastModified(1_600_000_000_000L - Long.parseLong(f[1]) * 60_000L);
        }
    }

    @After
    public void clear() {
        // listFiles gives null when the directory is missing or unreadable, hence the check.
        File[] old = dir.listFiles();
        if (old != null) for (File f : old) f.delete();
    }

    private static ZenviLioUnauthorizedSelfieActivity open() {
        ZenviLioUnauthorizedSelfieActivity a = Robolectric.buildActivity(ZenviLioUnauthorizedSelfieActivity.class).setup().get();
        // Runs work posted to the main thread, such as AsyncTask results, so the adapter is filled
        // before the test reads it.
        ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * Returns the name labels of the bound cells in on-screen order. Cells only exist after
     * measure and layout, which Robolectric does not run on its own; the exact 1000x2000 size lets
     * all three cells be bound.
     */
    private static List<String> shown(ZenviLioUnauthorizedSelfieActivity a) {
        a.recyclerView.requestLayout();
        a.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        a.recyclerView.layout(0, 0, 1000, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < a.recyclerView.getChildCount(); i++)
            names.add(((TextView) a.recyclerView.getChildAt(i).findViewById(R.id.name)).getText().toString());
        return names;
    }

    /**
     * Lays out first, since findViewHolderForAdapterPosition returns null for positions that are
     * not bound; id picks a view inside the cell, such as the image or the check overlay.
     */
    private static View cell(ZenviLioUnauthorizedSelfieActivity a, int i, int id) {
        shown(a);
        return a.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    private static void yes() {
        // -1 is DialogInterface.BUTTON_POSITIVE. Idling afterwards lets the delete's posted
        // completion update the grid and show the toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void gridNewestFirstSelectAndDelete() {
        ZenviLioUnauthorizedSelfieActivity a = open();
        assertEquals("Hackers Selfie", a.titleView.getText().toString());
        assertEquals(Arrays.asList("b.jpg", "c.jpg", "a.jpg"), shown(a));
        // Given the order asserted above, position 1 is c.jpg, so c is the file deleted.
        FolderOpenTest.longPress(a.recyclerView, 1, R.id.imageview);
        assertEquals("1/3 selected", a.titleView.getText().toString());
        assertEquals(View.VISIBLE, a.deleteButton.getVisibility());
        a.deleteButton.performClick();
        yes();
        assertFalse(new File(dir, "c.jpg").exists());
        assertTrue(new File(dir, "a.jpg").exists());
        assertEquals("1 File(s) successfully deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("b.jpg", "a.jpg"), shown(a));
        assertEquals("Hackers Selfie", a.titleView.getText().toString());
        assertEquals(View.GONE, a.deleteButton.getVisibility());

        // The viewer deletes one and asks for a reload; until its result is back on the main
        // thread, the grid keeps the list it is bound to
        new File(dir, "b.jpg").delete();
        // Runs the reload off the main thread. Its posted result waits in the looper until it is
        // idled below, so the next assertion still sees the old list.
        FolderOpenTest.backgroundOnly(a::onImageDeleted);
        assertEquals(Arrays.asList("b.jpg", "a.jpg"), shown(a));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("a.jpg"), shown(a));
    }

    @Test
    public void selectAllTapsAndBackLeaveSelection() {
        ZenviLioUnauthorizedSelfieActivity a = open();
        // A long press on b enters selection mode and selects b. The plain click on a that follows
        // then toggles a instead of opening the viewer, so no activity is started.
        cell(a, 0, R.id.imageview).performLongClick();
        cell(a, 2, R.id.imageview).performClick();
        assertEquals("2/3 selected", a.titleView.getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Tapping the check overlay of a deselects it again.
        cell(a, 2, R.id.checkRelativeLayout).performClick();
        assertEquals("1/3 selected", a.titleView.getText().toString());
        // Select all toggles. The first press selects all three. The second clears the count to 0
        // but stays in selection mode. The third selects all again, so the back press below has a
        // selection to leave.
        a.selectionButton.performClick();
        assertEquals("3/3 selected", a.titleView.getText().toString());
        a.selectionButton.performClick();
        assertEquals("0/3 selected", a.titleView.getText().toString());
        assertEquals(View.GONE, cell(a, 0, R.id.checkRelativeLayout).getVisibility());
        a.selectionButton.performClick();
        // In selection mode, back only leaves the mode and the activity stays open; the toolbar's
        // back icon is what finishes it.
        a.onBackPressed();
        assertEquals(View.GONE, a.selectionButton.getVisibility());
        assertEquals(View.GONE, a.deleteButton.getVisibility());
        assertFalse(a.inSelectionMode);
        assertFalse(a.isFinishing());
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.GONE), Arrays.asList(cell(a, 0, R.id.checkRelativeLayout).getVisibility(),
                cell(a, 1, R.id.checkRelativeLayout).getVisibility(), cell(a, 2, R.id.checkRelativeLayout).getVisibility()));
        a.findViewById(R.id.iv_backpress).performClick();
        assertTrue(a.isFinishing());
        // Deletes every file, so a new activity shows the empty placeholder instead of the list.
        clear();
        ZenviLioUnauthorizedSelfieActivity empty = open();
        assertEquals(View.VISIBLE, empty.noFilesLayout.getVisibility());
        assertEquals(View.GONE, empty.recyclerView.getVisibility());
    }

    @Test
    public void viewerShowsTappedSelfieAndDeletes() {
        ZenviLioUnauthorizedSelfieActivity grid = open();
        // Tapping position 1 (c.jpg) starts the viewer. Building the viewer from the captured
        // intent passes the same extras, so it opens on page 1.
        cell(grid, 1, R.id.imageview).performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(ZenviLioUnauthorizedImageOpenActivity.class.getName(), intent.getComponent().getClassName());
        ZenviLioUnauthorizedImageOpenActivity viewer = Robolectric.buildActivity(ZenviLioUnauthorizedImageOpenActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("c.jpg", viewer.titleView.getText().toString());
        assertEquals(1, viewer.viewPager.getCurrentItem());
        viewer.viewPager.setCurrentItem(2);
        assertEquals("a.jpg", viewer.titleView.getText().toString());
        viewer.findViewById(R.id.delete).performClick();
        // -2 is BUTTON_NEGATIVE, so a.jpg must survive.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-2).performClick();
        assertTrue(new File(dir, "a.jpg").exists());
        viewer.findViewById(R.id.delete).performClick();
        yes();
        assertFalse(new File(dir, "a.jpg").exists());
        // After the last page is deleted, the viewer has two pages left and shows c.jpg, the new
        // last page; the grid is updated too and drops a.jpg.
        assertEquals(2, viewer.viewPager.getAdapter().getCount());
        assertEquals(Arrays.asList("b.jpg", "c.jpg"), shown(grid));
        assertEquals("c.jpg", viewer.titleView.getText().toString());
        assertFalse(viewer.isFinishing());
        // The viewer is on c.jpg here, so this delete must leave b.jpg. The next delete removes b
        // and empties the folder, which finishes the viewer and switches the grid to its empty
        // layout.
        viewer.findViewById(R.id.delete).performClick();
        yes();
        assertTrue(new File(dir, "b.jpg").exists());
        viewer.findViewById(R.id.delete).performClick();
        yes();
        assertEquals(0, dir.listFiles().length);
        assertTrue(viewer.isFinishing());
        assertEquals(View.VISIBLE, grid.noFilesLayout.getVisibility());
    }
}

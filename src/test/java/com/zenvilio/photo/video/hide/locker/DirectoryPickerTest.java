/*
 * Exercises the directory picker screen under Robolectric against a real folder tree. The tree is
 * made fresh for each test under external storage, named Trip plus the nano time so that it is
 * unlikely to clash with other folders, and removed afterwards. Helpers read the grid's entries by
 * their toString text, tap entries and path tabs, and press Done to read the path that the screen
 * returns. The tests cover browsing down, going back by the up button and by tabs, and making a
 * new folder.
 */
package com.zenvilio.photo.video.hide.locker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvilio.photo.video.hide.locker.activity.ZenviLioDirectoryPickerActivity;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DirectoryPickerTest {
    private File root, trip;
    private ZenviLioDirectoryPickerActivity picker;

    @Before
    public void setUp() throws Exception {
        root = Environment.getExternalStorageDirectory();
        trip = new File(root, "Trip" + System.nanoTime());
        new File(trip, "Day1/Morning").mkdirs();
        // A plain file beside Day1, so the listing can show that only folders appear: the trip
        // folder lists Day1 alone.
        new File(trip, "notes.txt").createNewFile();
        // Started as the folder screen starts it for "unhide"
        picker = Robolectric.buildActivity(ZenviLioDirectoryPickerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZenviLioDirectoryPickerActivity.class)).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        FileUtils.deleteDirectory(trip);
    }

    private List<String> shown() {
        GridView grid = picker.findViewById(R.id.directory_picker_gridview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) names.add(grid.getAdapter().getItem(i).toString());
        return names;
    }

    private void open(String name) {
        GridView grid = picker.findViewById(R.id.directory_picker_gridview);
        int i = shown().indexOf(name);
        // Fails with the name as its message when the entry is not on the grid, rather than
        // clicking index -1.
        assertTrue(name, i >= 0);
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
    }

    private List<String> tabs() {
        LinearLayout bar = picker.findViewById(R.id.directoryFilePicker_currentPath);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) texts.add(((TextView) bar.getChildAt(i)).getText().toString());
        return texts;
    }

    private void tapTab(int i) {
        ((LinearLayout) picker.findViewById(R.id.directoryFilePicker_currentPath)).getChildAt(i).performClick();
    }

    private String done() {
        shadowOf(picker).clickMenuItem(R.id.mnuDone);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent().getStringExtra("ChosenDirectory");
    }

    @Test
    public void browsesIntoFoldersAndDoneReturnsTheFolder() {
        assertTrue(shown().contains(trip.getName()));
        // The screen opens at the storage root, where up is disabled.
        assertFalse(picker.findViewById(R.id.directoryFilePicker_upLevel).isEnabled());
        open(trip.getName());
        assertEquals(Arrays.asList("Day1"), shown());
        open("Day1");
        // Each tab is one path segment with a trailing slash, and the root is shown as a lone
        // slash.
        assertEquals(Arrays.asList("/", trip.getName() + "/", "Day1/"), tabs());
        assertTrue(picker.findViewById(R.id.directoryFilePicker_upLevel).isEnabled());
        assertEquals(new File(trip, "Day1").getPath(), done());
    }

    @Test
    public void upAndPathTabsGoBack() {
        open(trip.getName());
        open("Day1");
        open("Morning");
        // Up from Morning goes to Day1, whose only entry is Morning, and the Morning tab is
        // dropped.
        picker.findViewById(R.id.directoryFilePicker_upLevel).performClick();
        assertEquals(Arrays.asList("Morning"), shown());
        assertEquals(Arrays.asList("/", trip.getName() + "/", "Day1/"), tabs());
        // Tapping the tab at index 1 jumps to the trip folder and drops every tab after it.
        tapTab(1);
        assertEquals(Arrays.asList("Day1"), shown());
        assertEquals(Arrays.asList("/", trip.getName() + "/"), tabs());
        assertTrue(picker.findViewById(R.id.directoryFilePicker_upLevel).isEnabled());
        picker.findViewById(R.id.directoryFilePicker_upLevel).performClick();
        assertEquals(Arrays.asList("/"), tabs());
        assertTrue(shown().contains(trip.getName()));
        assertFalse(picker.findViewById(R.id.directoryFilePicker_upLevel).isEnabled());
        // At the root both the up button and the root tab are disabled.
        assertFalse(((LinearLayout) picker.findViewById(R.id.directoryFilePicker_currentPath)).getChildAt(0).isEnabled());

        // a deeper segment with the same name as an earlier one
        new File(trip, "Day1/Day1/Deep").mkdirs();
        open(trip.getName());
        open("Day1");
        open("Day1");
        open("Deep");
        // Index 3 is the second Day1 tab, so the screen shows trip/Day1/Day1, whose only entry is
        // Deep.
        tapTab(3);
        assertEquals(Arrays.asList("/", trip.getName() + "/", "Day1/", "Day1/"), tabs());
        assertEquals(Arrays.asList("Deep"), shown());
        tapTab(0);
        assertEquals(Arrays.asList("/"), tabs());
        assertFalse(picker.findViewById(R.id.directoryFilePicker_upLevel).isEnabled());
        // Done at the root returns the external storage path itself.
        assertEquals(root.getPath(), done());
    }

    @Test
    public void newFolderRefusesEmptyAndExistingNamesAndIsMadeInTheShownFolder() {
        open(trip.getName());
        shadowOf(picker).clickMenuItem(R.id.mainMnu_addDirectory);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText name = d.findViewById(R.id.inoutBox);
        // A single space counts as no name.
        name.setText(" ");
        d.findViewById(R.id.okBtn).performClick();
        assertEquals("Enter folder name", name.getError().toString());
        name.setText("Day1");
        d.findViewById(R.id.okBtn).performClick();
        assertEquals("Folder already exists", name.getError().toString());
        // A refused name keeps the dialog open so that the user can correct it.
        assertTrue(d.isShowing());
        // The trailing space is trimmed: the folder is made as Day2 in the shown trip folder, and
        // the grid is refreshed in sorted order.
        name.setText("Day2 ");
        d.findViewById(R.id.okBtn).performClick();
        assertFalse(d.isShowing());
        assertEquals("Directory created successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(trip, "Day2").isDirectory());
        assertEquals(Arrays.asList("Day1", "Day2"), shown());
    }
}

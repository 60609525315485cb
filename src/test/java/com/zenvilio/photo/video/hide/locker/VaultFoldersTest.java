/*
 * Robolectric tests of the vault's folder list on the main screen: default folders on first run,
 * the one-time info dialog, switching between one- and two-column layouts, and creating, renaming
 * and deleting folders in the app-private "Clockvalut" directory. main() follows the path from the
 * launcher: it grants the storage and camera permissions, builds the lock screen, adds an external
 * storage dir, allows all-files access and then builds the main activity; SettingsTest also uses
 * it. rows lays out the list and reads the row names. type fills and confirms the latest name
 * dialog, error reads its field error, icon gives the layout menu item's icon resource, and row
 * finds a row by name.
 */
package com.zenvilio.photo.video.hide.locker;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvilio.photo.video.hide.locker.activity.ZenviLioMainActivity;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioPasswordInputActivity;
import com.zenvilio.photo.video.hide.locker.helpers.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VaultFoldersTest {

    @Before
    public void inline() {
        // Runs AsyncTask work synchronously, so folder loading finishes within setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static File vault() {
        // getDir creates the directory under the app's private data if it is absent and returns
        // it; the assertions on its subfolders show it is the directory the app fills.
        return RuntimeEnvironment.getApplication().getDir("Clockvalut", Context.MODE_PRIVATE);
    }

    // The lock screen (started from the launcher, permissions granted) readies the vault and opens this
    static ZenviLioMainActivity main() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Building the lock screen from the launcher intent is what readies the vault. Its
        // controller is not kept.
        Robolectric.buildActivity(ZenviLioPasswordInputActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        ShadowEnvironment.addExternalDir("emulated");
        // Sets the MANAGE_EXTERNAL_STORAGE app-op to allowed for this uid, so the main screen sees
        // all-files access as granted.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ZenviLioMainActivity a = Robolectric.buildActivity(ZenviLioMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZenviLioMainActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    static List<String> rows(ZenviLioMainActivity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Raw 1080 and 1920 have zero mode bits, so they act as UNSPECIFIED measure specs with
        // those sizes; layout then fixes the bounds.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.folderName);
            // Falls back to folderNameSize for rows that have no folderName view. In the
            // two-column layout the name read includes the count, e.g. "Documents (0)".
            names.add(t != null ? t.getText().toString()
                    : ((TextView) list.getChildAt(i).findViewById(R.id.folderNameSize)).getText().toString());
        }
        return names;
    }

    static Dialog type(String name) {
        // The name dialog is the latest one shown. OK keeps the dialog open when a name is
        // refused, so callers check isShowing and error on the returned dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.inoutBox)).setText(name);
        d.findViewById(R.id.okBtn).performClick();
        ShadowLooper.idleMainLooper();
        return d;
    }

    static CharSequence error(Dialog d) {
        return ((EditText) d.findViewById(R.id.inoutBox)).getError();
    }

    static int icon() {
        // layoutMenuItem is a static field on the activity, so it reflects the most recently built
        // main screen.
        Drawable d = ZenviLioMainActivity.layoutMenuItem.getIcon();
        return shadowOf(d).getCreatedFromResId();
    }

    static View row(ZenviLioMainActivity a, String name) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Lays out first so children exist. Only bound rows can be found, and names must match
        // exactly; otherwise it throws AssertionError.
        rows(a);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            TextView t = v.findViewById(R.id.folderName);
            if (t != null && t.getText().toString().equals(name)) return v;
        }
        throw new AssertionError(name);
    }

    @Test
    public void firstRunMakesDefaultFoldersAndInfoDialogAndLayoutToggles() {
        ZenviLioMainActivity a = main();
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        // On first run the info dialog is shown and four folders are created; the list shows them
        // in alphabetical order.
        assertEquals(a.getString(R.string.info_title), shadowOf(info).getTitle().toString());
        assertEquals(a.getString(R.string.info_message1), shadowOf(info).getMessage().toString());
        for (String n : Arrays.asList("Pictures", "Videos", "Musics", "Documents"))
            assertTrue(n, new File(vault(), n).isDirectory());
        assertEquals(Arrays.asList("Documents", "Musics", "Pictures", "Videos"), rows(a));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The default mode is one column, with the grid icon offered.
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(R.drawable.ic_grid_view, icon());

        // The toggle switches to two columns, stores 1 under KEY_VIEW_MODE, swaps the icon and
        // adds one item decoration; switching back removes the decoration.
        shadowOf(a).clickMenuItem(R.id.listLayoutManager);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(1, Prefs.getInt(a, Prefs.KEY_VIEW_MODE));
        assertEquals(R.drawable.ic_list_view, icon());
        assertEquals("Documents (0)", rows(a).get(0));
        assertEquals(1, list.getItemDecorationCount());

        shadowOf(a).clickMenuItem(R.id.listLayoutManager);
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(R.drawable.ic_grid_view, icon());
        assertEquals("Documents", rows(a).get(0));
        assertEquals(0, list.getItemDecorationCount());

        // The info dialog comes once only; the chosen layout is kept on the next start
        shadowOf(a).clickMenuItem(R.id.listLayoutManager);
        info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowAlertDialog.reset();
        ZenviLioMainActivity b = main();
        assertEquals(1, ((RecyclerView) b.findViewById(R.id.recyclerView)).getItemDecorationCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, ((GridLayoutManager) ((RecyclerView) b.findViewById(R.id.recyclerView)).getLayoutManager()).getSpanCount());
        assertEquals(R.drawable.ic_list_view, icon());
    }

    @Test
    public void documentFolderShowsDocumentsIconInListAndGrid() throws Exception {
        new File(vault(), "Documents").mkdirs();
        new File(vault(), "Documents/a.pdf").createNewFile();
        ZenviLioMainActivity a = main();
        // Checks both layouts in turn, because the menu click at the end of the first pass
        // switches to two columns. Position 0 is Documents because the list is alphabetical.
        for (int mode = 0; mode < 2; mode++) {
            rows(a);
            RecyclerView list = a.findViewById(R.id.recyclerView);
            ImageView thumbnail = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView);
            assertEquals(R.drawable.documents, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
            shadowOf(a).clickMenuItem(R.id.listLayoutManager);
        }
    }

    @Test
    public void newFolderRefusesEmptyAndExistingNames() {
        ZenviLioMainActivity a = main();
        a.findViewById(R.id.newFolder).performClick();
        // A name of only spaces counts as empty. The name is trimmed both for the check and for
        // use, so " Trips " creates Trips.
        Dialog d = type("   ");
        assertEquals("Enter folder name", error(d).toString());
        assertTrue(d.isShowing());
        d = type("Pictures");
        assertEquals("Folder already exists", error(d).toString());
        assertTrue(d.isShowing());
        d = type(" Trips ");
        assertFalse(d.isShowing());
        assertTrue(new File(vault(), "Trips").isDirectory());
        assertEquals(Arrays.asList("Documents", "Musics", "Pictures", "Trips", "Videos"), rows(a));
    }

    @Test
    public void longPressRenamesWithSameChecksOrDeletes() {
        ZenviLioMainActivity a = main();
        rows(a);
        while (shadowOf(a).getNextStartedActivity() != null) ; // the permission prompt
        // In alphabetical order, position 1 is Musics. A long press opens the row menu and starts
        // no activity.
        FolderOpenTest.longPress(a.findViewById(R.id.recyclerView), 1, R.id.mainView);
        assertNull(shadowOf(a).getNextStartedActivity());
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.rename).performClick();
        assertFalse(menu.isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Musics", ((EditText) d.findViewById(R.id.inoutBox)).getText().toString());
        d = type("");
        assertEquals("Enter folder name", error(d).toString());
        d = type("Videos");
        assertEquals("Folder already exists", error(d).toString());
        d = type("Songs");
        assertFalse(d.isShowing());
        assertFalse(new File(vault(), "Musics").exists());
        assertTrue(new File(vault(), "Songs").isDirectory());
        // The renamed folder keeps its list position instead of being re-sorted.
        assertEquals(Arrays.asList("Documents", "Songs", "Pictures", "Videos"), rows(a));
        // a name the file system refuses to rename to leaves the row as it was
        row(a, "Songs").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rename).performClick();
        type("New/Name");
        assertTrue(new File(vault(), "Songs").isDirectory());
        assertEquals(Arrays.asList("Documents", "Songs", "Pictures", "Videos"), rows(a));

        row(a, "Pictures").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.delete_msg), shadowOf(confirm).getMessage().toString());
        // The negative button keeps the folder. The positive button then deletes it, and the
        // removal completes once the looper is idled.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(new File(vault(), "Pictures").exists());
        row(a, "Pictures").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(vault(), "Pictures").exists());
        assertEquals(Arrays.asList("Documents", "Songs", "Videos"), rows(a));
    }
}

/*
 * Drives hiding files from the main screen under Robolectric. A FAB menu item starts a picker or
 * the camera, the test hands back a result, a dialog asks for one of the vault folders, and the
 * file is then checked in that folder. AsyncTasks run inline so that the copy ends before the
 * checks. Picked content is faked with a content URI per file, a cursor giving its display name
 * and an input stream giving its bytes.
 */
package com.zenvilio.photo.video.hide.locker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static com.zenvilio.photo.video.hide.locker.VaultFoldersTest.main;
import static com.zenvilio.photo.video.hide.locker.VaultFoldersTest.vault;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HideFilesTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Before
    public void inline() {
        // Runs every AsyncTask at once on the calling thread, so the copy has finished by the time
        // the test reads the vault.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    // Opens the FAB menu with its own button and taps the item; returns the picker request
    static ShadowActivity.IntentForResult tap(Activity a, int id) {
        FloatingActionMenu menu = a.findViewById(R.id.floatingActionMenu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View v = menu.getChildAt(i);
            // Clicks the FloatingActionButton children that have no id, which opens the menu as
            // the next check requires; the items are then tapped by their ids.
            if (v instanceof FloatingActionButton && v.getId() == View.NO_ID) v.performClick();
        }
        // Idles the main looper for a second so that delayed steps of opening and closing have run
        // before isOpened is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(menu.isOpened());
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(menu.isOpened());
        return shadowOf(a).getNextStartedActivityForResult();
    }

    static Intent picked(ShadowActivity.IntentForResult request) {
        // The started intent wraps the picker intent in EXTRA_INTENT, so the type and action are
        // read from the inner one.
        return request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static void hand(Activity a, ShadowActivity.IntentForResult request, int result, Intent data) {
        shadowOf(a).receiveResult(request.intent, result, data);
        ShadowLooper.idleMainLooper();
    }

    static void choose(String folder) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Looks up the folder by its text among the latest dialog's items and clicks it, then lets
        // the posted work run.
        shadowOf(d).clickOnItem(Arrays.asList(shadowOf(d).getItems()).indexOf(folder));
        ShadowLooper.idleMainLooper();
    }

    private int ids;

    Uri media(String name, String text) {
        // Each call gets a new id, so two files with the same display name still have different
        // URIs.
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + ++ids);
        RoboCursor c = new RoboCursor();
        c.setColumnNames(Arrays.asList(OpenableColumns.DISPLAY_NAME));
        c.setResults(new Object[][]{{name}});
        shadowOf(resolver).setCursor(uri, c);
        shadowOf(resolver).registerInputStream(uri, new ByteArrayInputStream(text.getBytes()));
        return uri;
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }

    @Test
    public void pickedPhotoIsHiddenInChosenFolderAndOriginalRemoved() throws Exception {
        ZenviLioMainActivity a = main();
        ShadowActivity.IntentForResult request = tap(a, R.id.importPhotos);
        assertEquals(Intent.ACTION_PICK, picked(request).getAction());
        assertEquals("image/*", picked(request).getType());
        Uri uri = media("beach.jpg", "sand");
        hand(a, request, Activity.RESULT_OK, new Intent().setData(uri));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog lists the four vault folders in alphabetical order.
        assertEquals(Arrays.asList("Documents", "Musics", "Pictures", "Videos"), Arrays.asList(shadowOf(d).getItems()));
        choose("Pictures");
        assertEquals("sand", read(new File(vault(), "Pictures/beach.jpg")));
        // The original is removed through the content resolver, which records the URI as deleted.
        assertTrue(shadowOf(resolver).getDeletedUris().contains(uri));
        assertEquals("1 File(s) successfully hide", ShadowToast.getTextOfLatestToast());
        assertEquals("1 files", ((android.widget.TextView) VaultFoldersTest.row(a, "Pictures").findViewById(R.id.folderSize)).getText().toString());
    }

    @Test
    public void cameraShotIsHidden() throws Exception {
        ZenviLioMainActivity a = main();
        ShadowActivity.IntentForResult request = tap(a, R.id.camera);
        // The camera intent is started directly, not wrapped like the pickers, and names its
        // output file through EXTRA_OUTPUT.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Uri out = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera app writes the shot through the app's file provider
        File shot = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("/.camera"), out.getLastPathSegment());
        try (OutputStream os = new FileOutputStream(shot)) {
            os.write("shot".getBytes());
        }
        // The camera returns no data; the shot is found by the output name given when the capture
        // was started.
        hand(a, request, Activity.RESULT_OK, null);
        choose("Pictures");
        File[] hidden = new File(vault(), "Pictures").listFiles();
        assertEquals(1, hidden.length);
        assertTrue(hidden[0].getName().endsWith(".jpg"));
        assertEquals("shot", read(hidden[0]));
        // Once hidden, the shot is no longer in the camera folder, which is left empty.
        assertEquals(0, RuntimeEnvironment.getApplication().getExternalFilesDir("/.camera").list().length);
    }

    @Test
    public void cameraShotIsHiddenAfterTheScreenIsRecreated() throws Exception {
        FolderOpenTest.clearProviderCache();
        main();
        // A second main screen from its own controller, so that it can be recreated while the
        // camera is out.
        ActivityController<ZenviLioMainActivity> c = Robolectric.buildActivity(ZenviLioMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult request = tap(c.get(), R.id.camera);
        Uri out = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("/.camera"), out.getLastPathSegment());
        Files.write(shot.toPath(), "shot".getBytes());
        // Recreating between the request and the result checks that the pending camera output
        // survives; the result is then dispatched through the new instance's result registry with
        // the original request code.
        c.recreate();
        ShadowLooper.idleMainLooper();
        c.get().getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        choose("Pictures");
        assertEquals("shot", read(new File(vault(), "Pictures").listFiles()[0]));
    }

    @Test
    public void severalPicksFileUrisAndEmptyOrCancelledResults() throws Exception {
        ZenviLioMainActivity a = main();
        ShadowActivity.IntentForResult request = tap(a, R.id.importVideos);
        assertEquals("video/*", picked(request).getType());
        assertTrue(picked(request).getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // Two picks share the name clip.mp4; the second is stored as clip(1).mp4 instead of
        // overwriting the first.
        Uri one = media("clip.mp4", "one"), two = media("clip.mp4", "two");
        ClipData clip = ClipData.newRawUri("", one);
        clip.addItem(new ClipData.Item(two));
        Intent data = new Intent();
        data.setClipData(clip);
        hand(a, request, Activity.RESULT_OK, data);
        choose("Videos");
        assertEquals("one", read(new File(vault(), "Videos/clip.mp4")));
        assertEquals("two", read(new File(vault(), "Videos/clip(1).mp4")));
        assertEquals("2 File(s) successfully hide", ShadowToast.getTextOfLatestToast());

        request = tap(a, R.id.importOthers);
        assertEquals(Intent.ACTION_GET_CONTENT, picked(request).getAction());
        assertEquals("*/*", picked(request).getType());
        File doc = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "notes.txt");
        try (FileOutputStream os = new FileOutputStream(doc)) {
            os.write("text".getBytes());
        }
        // A file URI rather than a content URI; the original file is deleted after hiding.
        hand(a, request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        choose("Documents");
        assertEquals("text", read(new File(vault(), "Documents/notes.txt")));
        assertFalse(doc.exists());

        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        int toasts = ShadowToast.shownToastCount();
        request = tap(a, R.id.importAudios);
        assertEquals("audio/*", picked(request).getType());
        // A null result and an empty intent each only show the select-again toast, two toasts in
        // all, with no folder dialog.
        hand(a, request, Activity.RESULT_OK, null);
        hand(a, tap(a, R.id.importAudios), Activity.RESULT_OK, new Intent());
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("Please select again !!!", ShadowToast.getTextOfLatestToast());
        // A cancelled result is ignored even with a URI in its data: the latest dialog is still
        // the one saved before the audio picks.
        hand(a, tap(a, R.id.importPhotos), Activity.RESULT_CANCELED, new Intent().setData(media("x.jpg", "x")));
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());

        hand(a, tap(a, R.id.importPhotos), Activity.RESULT_OK, new Intent().setData(media("y.jpg", "y")));
        // The negative button closes the folder dialog without hiding, so Pictures stays empty.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, new File(vault(), "Pictures").list().length);
    }
}

package com.zenvilio.photo.video.hide.locker.tasks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;

import com.zenvilio.photo.video.hide.locker.helpers.MediaHelper;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Hides files: copies each item into the vault folder under a name not yet taken there, removes
 * the original, then sends an empty message to the handler. Content Uris come from the pickers,
 * file Uris from the camera and from moves between vault folders.
 */
@SuppressLint("StaticFieldLeak")
public class CopyFilesTask extends AsyncTask<Void, Void, Integer> {
    private final Activity activity;
    private final Handler handler;
    private final List<Uri> files;
    private final File folder;

    public CopyFilesTask(Activity activity, Handler handler, List<Uri> files, File folder) {
        this.activity = activity;
        this.handler = handler;
        this.files = files;
        this.folder = folder;
    }

    @Override
    public Integer doInBackground(Void... voids) {
        int copied = 0;
        folder.mkdirs();
        for (Uri uri : files) {
            try {
                if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                    File source = new File(uri.getPath());
                    if (MediaHelper.moveFile(activity, source, MediaHelper.uniqueFile(new File(folder, source.getName()))))
                        copied++;
                } else {
                    copyContent(uri, MediaHelper.uniqueFile(new File(folder, getDisplayName(uri))));
                    deleteContent(uri);
                    copied++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return copied;
    }

    @Override
    public void onPostExecute(Integer copied) {
        super.onPostExecute(copied);
        MediaHelper.showToast(copied + " File(s) successfully hide");
        handler.sendEmptyMessage(0);
    }

    private String getDisplayName(Uri uri) {
        String name = null;
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) name = cursor.getString(0);
            cursor.close();
        }
        return name != null ? name : uri.getLastPathSegment();
    }

    private void copyContent(Uri uri, File target) throws Exception {
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            IOUtils.copy(in, out);
        }
    }

    /**
     * The copy is kept even when the provider refuses to delete the original.
     */
    private void deleteContent(Uri uri) {
        try {
            if (DocumentsContract.isDocumentUri(activity, uri))
                DocumentsContract.deleteDocument(activity.getContentResolver(), uri);
            else activity.getContentResolver().delete(uri, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

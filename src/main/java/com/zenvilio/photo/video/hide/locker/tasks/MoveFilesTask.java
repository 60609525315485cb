package com.zenvilio.photo.video.hide.locker.tasks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Handler;

import com.zenvilio.photo.video.hide.locker.helpers.MediaHelper;
import com.zenvilio.photo.video.hide.locker.model.FileItem;

import java.io.File;
import java.util.List;

/**
 * Unhides the selected items: moves each into the chosen directory under a name not yet taken
 * there (without a leading dot), has the media scanner index it, then sends an empty message to
 * the handler.
 */
@SuppressLint("StaticFieldLeak")
public class MoveFilesTask extends AsyncTask<Void, Void, Integer> {
    private final Activity activity;
    private final Handler handler;
    private final String directory;
    private final List<FileItem> items;

    public MoveFilesTask(Activity activity, Handler handler, String directory, List<FileItem> items) {
        this.activity = activity;
        this.handler = handler;
        this.directory = directory;
        this.items = items;
    }

    @Override
    public Integer doInBackground(Void... voids) {
        int moved = 0;
        for (FileItem item : items) {
            if (!item.isSelected()) continue;
            File target = MediaHelper.uniqueFile(new File(directory, MediaHelper.removeDotPrefix(item.getFile()).getName()));
            if (MediaHelper.moveFile(activity, item.getFile(), target)) {
                MediaScannerConnection.scanFile(activity, new String[]{target.getAbsolutePath()}, null, null);
                moved++;
            }
        }
        return moved;
    }

    @Override
    public void onPostExecute(Integer moved) {
        super.onPostExecute(moved);
        MediaHelper.showToast(moved + " File(s) successfully unhide");
        handler.sendEmptyMessage(0);
    }
}

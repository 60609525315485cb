package com.zenvilio.photo.video.hide.locker.tasks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

import com.zenvilio.photo.video.hide.locker.helpers.MediaHelper;
import com.zenvilio.photo.video.hide.locker.model.FileItem;

import java.util.List;

/**
 * Deletes the selected items of the list, then sends an empty message to the handler.
 */
@SuppressLint("StaticFieldLeak")
public class DeleteFilesTask extends AsyncTask<Void, Void, Integer> {
    private final Activity activity;
    private final Handler handler;
    private final List<FileItem> items;

    public DeleteFilesTask(Activity activity, Handler handler, List<FileItem> items) {
        this.activity = activity;
        this.handler = handler;
        this.items = items;
    }

    @Override
    public Integer doInBackground(Void... voids) {
        int deleted = 0;
        for (FileItem item : items) {
            if (item.isSelected() && item.getFile().delete()) deleted++;
        }
        return deleted;
    }

    @Override
    public void onPostExecute(Integer deleted) {
        super.onPostExecute(deleted);
        MediaHelper.showToast(deleted + " File(s) successfully deleted");
        handler.sendEmptyMessage(0);
    }
}

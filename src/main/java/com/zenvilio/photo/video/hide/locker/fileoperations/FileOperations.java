package com.zenvilio.photo.video.hide.locker.fileoperations;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Handler;

import com.zenvilio.photo.video.hide.locker.helpers.MediaHelper;
import com.zenvilio.photo.video.hide.locker.helpers.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user choose the vault folder that files go into.
 */
public class FileOperations {

    /**
     * Lists the vault folders other than currentFolder. The chosen folder's name is sent to the
     * handler as Message.obj; the caller then copies the files there. Cancelling sends nothing.
     * The type and fromCamera arguments are not read: every vault folder is offered.
     */
    public static void showMoveDialog(Activity activity, List<Uri> files, Handler handler, File currentFolder,
                                      String type, boolean fromCamera, boolean isImport) {
        List<String> names = new ArrayList<>();
        File[] folders = new File(StoragePaths.getZenvilioDir(activity)).listFiles();
        if (folders != null) {
            for (File folder : folders) {
                if (folder.isDirectory() && !folder.equals(currentFolder)) names.add(folder.getName());
            }
        }
        if (names.isEmpty()) {
            MediaHelper.showToast("No vault folder to choose, create one first");
            return;
        }
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        new AlertDialog.Builder(activity)
                .setTitle((isImport ? "Hide " : "Move ") + files.size() + " file(s) to")
                .setItems(names.toArray(new String[0]), (dialog, which) -> handler.obtainMessage(0, names.get(which)).sendToTarget())
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }
}

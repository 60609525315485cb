package com.zenvilio.photo.video.hide.locker.util;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the folders of a directory on external storage, sorted by name, for the directory picker.
 */
public class StorageFolderLister {

    public StorageFolderLister(Activity activity) {
    }

    public ArrayList<FolderItem> listRootFolders() {
        return listFolders(Environment.getExternalStorageDirectory().getPath());
    }

    /**
     * An unreadable or missing directory gives an empty list.
     */
    public ArrayList<FolderItem> listFolders(String path) {
        ArrayList<FolderItem> folders = new ArrayList<>();
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) folders.add(new FolderItem(file));
            }
        }
        Collections.sort(folders, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        return folders;
    }

    public static class FolderItem {
        private final File file;

        public FolderItem(File file) {
            this.file = file;
        }

        public String getName() {
            return file.getName();
        }

        public boolean isDirectory() {
            return file.isDirectory();
        }

        /**
         * The text the picker's grid shows for this entry.
         */
        @Override
        public String toString() {
            return getName();
        }
    }
}

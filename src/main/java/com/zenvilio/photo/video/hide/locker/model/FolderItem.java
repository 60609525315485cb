package com.zenvilio.photo.video.hide.locker.model;

import java.io.File;

/**
 * A vault folder and its type, the first half of its files' MIME type (e.g. "image"), or "".
 */
public class FolderItem {
    private final File folder;
    private final String mimeType;

    public FolderItem(File folder, String mimeType) {
        this.folder = folder;
        this.mimeType = mimeType;
    }

    public File getFile() {
        return folder;
    }

    public File getFolder() {
        return folder;
    }

    public String getMimeType() {
        return mimeType;
    }
}

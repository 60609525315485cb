package com.zenvilio.photo.video.hide.locker.model;

import java.io.File;

/**
 * A file shown in a list, with whether the user has selected it.
 */
public class FileItem {
    private File file;
    private boolean selected;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

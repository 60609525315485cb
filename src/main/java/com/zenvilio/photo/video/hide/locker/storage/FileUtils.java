package com.zenvilio.photo.video.hide.locker.storage;

import java.io.File;

public class FileUtils {

    public static String getFileName(File file) {
        return file.getName();
    }
}

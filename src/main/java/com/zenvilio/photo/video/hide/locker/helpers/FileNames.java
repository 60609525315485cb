package com.zenvilio.photo.video.hide.locker.helpers;

import android.webkit.MimeTypeMap;

import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Names and types of files, worked out from the file name. The MIME type comes from the system's
 * table, then from the common image, video, audio and document extensions below; anything else
 * is "application/octet-stream", so a type is never null.
 */
public class FileNames {
    private static final Map<String, String> COMMON_TYPES = new HashMap<>();

    static {
        COMMON_TYPES.put("jpg", "image/jpeg");
        COMMON_TYPES.put("jpeg", "image/jpeg");
        COMMON_TYPES.put("png", "image/png");
        COMMON_TYPES.put("gif", "image/gif");
        COMMON_TYPES.put("bmp", "image/bmp");
        COMMON_TYPES.put("webp", "image/webp");
        COMMON_TYPES.put("heic", "image/heic");
        COMMON_TYPES.put("mp4", "video/mp4");
        COMMON_TYPES.put("mkv", "video/x-matroska");
        COMMON_TYPES.put("3gp", "video/3gpp");
        COMMON_TYPES.put("webm", "video/webm");
        COMMON_TYPES.put("avi", "video/x-msvideo");
        COMMON_TYPES.put("mov", "video/quicktime");
        COMMON_TYPES.put("mp3", "audio/mpeg");
        COMMON_TYPES.put("wav", "audio/x-wav");
        COMMON_TYPES.put("m4a", "audio/mp4");
        COMMON_TYPES.put("aac", "audio/aac");
        COMMON_TYPES.put("ogg", "audio/ogg");
        COMMON_TYPES.put("flac", "audio/flac");
        COMMON_TYPES.put("amr", "audio/amr");
        COMMON_TYPES.put("pdf", "application/pdf");
        COMMON_TYPES.put("doc", "application/msword");
        COMMON_TYPES.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        COMMON_TYPES.put("xls", "application/vnd.ms-excel");
        COMMON_TYPES.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        COMMON_TYPES.put("ppt", "application/vnd.ms-powerpoint");
        COMMON_TYPES.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        COMMON_TYPES.put("zip", "application/zip");
        COMMON_TYPES.put("apk", "application/vnd.android.package-archive");
        COMMON_TYPES.put("txt", "text/plain");
    }

    /**
     * The part after the last dot of the name, without the dot; "" when there is none.
     */
    public static String getExtension(String path) {
        return FilenameUtils.getExtension(path);
    }

    /**
     * The name without its folder and without its extension.
     */
    public static String getBaseName(String path) {
        return FilenameUtils.getBaseName(path);
    }

    /**
     * For example "image/jpeg" for "photo.JPG".
     */
    public static String getMimeType(File file) {
        String extension = getExtension(file.getName()).toLowerCase(Locale.ROOT);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) mimeType = COMMON_TYPES.get(extension);
        return mimeType == null ? "application/octet-stream" : mimeType;
    }

    /**
     * The first half of the MIME type, for example "image" for "photo.jpg".
     */
    public static String getFileType(File file) {
        return getMimeType(file).split("/")[0];
    }
}

/*
 * Holds the sort and type key strings together with the storage locations: a root folder on shared
 * external storage, app-specific external folders for captures and hidden captures, and a private
 * directory in internal app storage.
 */
package com.zenvilio.photo.video.hide.locker.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;

import com.zenvilio.photo.video.hide.locker.util.App;

import java.io.File;

public class StoragePaths {
    public static String SORT_SIZE = "size";
    public static String SORT_MODIFIED = "modified";
    public static String SORT_NAME = "name";
    public static String SORT_ASC = "asc";
    public static String SORT_DESC = "desc";
    public static String TYPE_VIDEO = "video";
    public static String TYPE_IMAGE = "image";
    public static String TYPE_AUDIO = "audio";
    public static String TYPE_APPLICATION = "application";
    /**
     * Computed once, when the class loads, from the primary shared storage root.
     */
    public static File rootDir = new File(Environment.getExternalStorageDirectory(), "ZenviLio");

    /**
     * This method and getCameraFolderPath return the same folder. getExternalFilesDir returns null
     * when that storage is unavailable, and toString would then throw.
     */
    public static String getCameraPath() {
        return App.getInstance().getExternalFilesDir("/.camera").toString();
    }



    public static String getCameraFolderPath() {
        return App.getInstance().getExternalFilesDir("/.camera").toString();
    }
    /**
     * This method and getHiddenCameraFolder wrap the same external path in a File.
     */
    public static File getHiddenCameraDir() {
        return new File(App.getInstance().getExternalFilesDir("/.HiddenCamera").toString());
    }
    public static File getHiddenCameraFolder() {
        return new File(App.getInstance().getExternalFilesDir("/.HiddenCamera").toString());

    }


    /**
     * getDir creates the folder if needed inside the app's private data area and prefixes its name
     * with app_.
     */
    public static String getZenvilioDir(Activity activity){
        ContextWrapper cw = new ContextWrapper(activity);
        File directory = cw.getDir("Clockvalut",Context.MODE_PRIVATE);
        return directory.getAbsolutePath();
    }


}

package com.zenvilio.photo.video.hide.locker.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class CameraUtils {

    /**
     * Opens this app's page in the system settings, where the camera permission can be granted.
     */
    public static void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}

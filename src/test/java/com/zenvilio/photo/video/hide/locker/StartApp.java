/*
 * A manual diagnostic that starts the activity named by the launcher intent, grants any
 * permissions it requests, and prints the resulting screen. The launcher component may be an
 * activity-alias, so its targetActivity is resolved before the activity is built. For the lock
 * screen it also prints the clock, by mapping each digit ImageView's drawable back to its index in
 * digitDrawables. print then walks the view tree depth-first and prints visible texts and
 * app-defined controls and images.
 */
package com.zenvilio.photo.video.hide.locker;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvilio.photo.video.hide.locker.activity.ZenviLioPasswordInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the phone's launcher does and prints what its first screen shows.
 * Not part of the test run (surefire does not pick this name up): mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        ActivityInfo alias = pm.getActivityInfo(launch.getComponent(), 0);
        // An alias has targetActivity set and cannot be instantiated itself; a plain activity has
        // it null, and its own name is the class.
        String target = alias.targetActivity != null ? alias.targetActivity : alias.name;
        System.out.println("Launcher entry: " + alias.name + " -> " + target);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class), launch).setup();
        Activity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        // Null when setup() made no permission request.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request != null) {
            // The user taps "Allow" on every permission the screen asks for.
            shadowOf(app).grantPermissions(request.requestedPermissions);
            // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so
            // every entry reports the permission as granted.
            int[] granted = new int[request.requestedPermissions.length];
            System.out.println("Permissions granted: " + String.join(", ", request.requestedPermissions));
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        ShadowLooper.idleMainLooper();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        if (activity instanceof ZenviLioPasswordInputActivity) {
            ZenviLioPasswordInputActivity lock = (ZenviLioPasswordInputActivity) activity;
            System.out.println("Clock: " + digit(lock, lock.hourTensView) + digit(lock, lock.hourOnesView) + ":"
                    + digit(lock, lock.minuteTensView) + digit(lock, lock.minuteOnesView));
        }
        print(activity.getWindow().getDecorView(), activity);
    }

    private static int digit(ZenviLioPasswordInputActivity lock, ImageView view) {
        // Gives -1 when the shown drawable is not one of the list's instances, since Drawable does
        // not override equals and indexOf therefore compares identity.
        return lock.digitDrawables.indexOf(view.getDrawable());
    }

    private static void print(View view, Activity activity) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f belong to the app and get a resource name; for example
        // 0x7f0a0012 >>> 24 is 0x7f. Framework and generated ids stay unnamed.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? activity.getResources().getResourceEntryName(view.getId()) : null;
        // Non-empty text views are printed even without an id. Other views are printed only if
        // they have an app id and are clickable or are images.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text" + (id != null ? " [" + id + "]" : "") + ": " + ((TextView) view).getText());
        } else if (id != null && (view.isClickable() || view instanceof ImageView)) {
            System.out.println("  " + (view.isClickable() ? "control" : "image") + " [" + id + "]" + (view.isEnabled() ? "" : " (disabled)"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), activity);
            }
        }
    }
}

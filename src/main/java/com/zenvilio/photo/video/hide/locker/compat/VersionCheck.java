/*
 * Answers whether the running device is at least a given Android API level by reading
 * Build.VERSION.SDK_INT and, for levels that were once in preview, also Build.VERSION.CODENAME.
 * Each isAtLeast method either compares SDK_INT directly or falls back to isCodenameAtLeast when
 * the device reports the level just below the target, so a preview build that still carries the
 * previous SDK number counts as the newer level. The ChecksSdkIntAtLeast annotations let lint
 * treat a true result like a direct SDK_INT check, and PreviewApi requires callers of the
 * codename-based methods to opt in.
 */
package com.zenvilio.photo.video.hide.locker.compat;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.ChecksSdkIntAtLeast;
import androidx.annotation.RestrictTo;
import androidx.annotation.RequiresOptIn;

import androidx.annotation.NonNull;

import java.util.Locale;

/*
  Checks of the device's SDK level and, for unreleased versions, its preview codename.
 */
public class VersionCheck {
    private VersionCheck() {}

    @Deprecated
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.N)
    public static boolean isAtLeastApi24() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }


    @Deprecated
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.N_MR1)
    public static boolean isAtLeastApi25() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }

    @Deprecated
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.O)
    public static boolean isAtLeastApi26() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    @Deprecated
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.O_MR1)
    public static boolean isAtLeastApi27() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    }

    @Deprecated
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.P)
    public static boolean isAtLeastApi28() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
    /**
     * Compares codenames case-insensitively and lexically: build "Tiramisu" against target "S"
     * gives "TIRAMISU" sorting after "S", so true, while build "S" against target "Sv2" is a
     * shorter prefix of "SV2" and so false.
     */
    @RestrictTo(RestrictTo.Scope.TESTS)
    public static boolean isCodenameAtLeast(@NonNull String targetCodename, @NonNull String buildCodename) {
        if ("REL".equals(buildCodename)) {
            // this release is targeted at a release SDK
            return false;
        }
        int compareValue = buildCodename.toUpperCase(Locale.ROOT).compareTo(targetCodename.toUpperCase(Locale.ROOT));
        return compareValue >= 0;
    }
    @Deprecated
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.Q)
    public static boolean isAtLeastApi29() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Deprecated
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.R)
    public static boolean isAtLeastApi30() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    @Deprecated
    @SuppressLint("RestrictedApi")
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.S, codename = "S")
    public static boolean isAtLeastApi31() {
        // A device on API 30 running a preview whose codename sorts at or after S passes through
        // the second clause; the SuppressLint above allows this call to the tests-only
        // isCodenameAtLeast.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && isCodenameAtLeast("S", Build.VERSION.CODENAME));
    }

    @Deprecated
    @PreviewApi
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.S_V2, codename = "Sv2")
    public static boolean isAtLeastApi32() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && isCodenameAtLeast("Sv2", Build.VERSION.CODENAME));
    }

    @PreviewApi
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.TIRAMISU, codename = "Tiramisu")
    public static boolean isAtLeastApi33() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2
                && isCodenameAtLeast("Tiramisu", Build.VERSION.CODENAME));
    }

    @PreviewApi
    @ChecksSdkIntAtLeast(codename = "UpsideDownCake")
    public static boolean isAtLeastUpsideDownCake() {
        // Unlike the methods above, this has no plain SDK_INT branch, so a build whose codename is
        // REL returns false at any SDK level.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && isCodenameAtLeast("UpsideDownCake", Build.VERSION.CODENAME);
    }

    /**
     * Marks checks that rely on a preview SDK codename.
     */
    @RequiresOptIn
    public @interface PreviewApi {
    }

}

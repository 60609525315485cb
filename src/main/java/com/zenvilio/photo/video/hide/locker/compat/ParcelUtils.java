/*
 * Stores a boolean in a Parcel as an int, 1 for true and 0 for false, and reads it back.
 */
package com.zenvilio.photo.video.hide.locker.compat;

import android.os.Parcel;

import androidx.annotation.NonNull;

public final class ParcelUtils {
    private ParcelUtils() {}

    public static boolean readBoolean(@NonNull Parcel parcel) {
        // Any nonzero int reads as true, not only 1.
        return parcel.readInt() != 0;
    }

    public static void writeBoolean(@NonNull Parcel parcel, boolean val) {
        parcel.writeInt(val ? 1 : 0);
    }
}

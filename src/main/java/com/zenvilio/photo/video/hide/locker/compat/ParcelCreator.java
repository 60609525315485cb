/*
 * Contract for building a T from a Parcel and class loader, and T arrays.
 */
package com.zenvilio.photo.video.hide.locker.compat;

import android.os.Parcel;

@Deprecated
public interface ParcelCreator<T> {
    T createFromParcel(Parcel source, ClassLoader loader);

    T[] newArray(int size);
}

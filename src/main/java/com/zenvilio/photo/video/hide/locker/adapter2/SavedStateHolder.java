package com.zenvilio.photo.video.hide.locker.adapter2;

import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Saves and restores an internal state as a {@link Parcelable}.
 */
public interface SavedStateHolder {
    @NonNull
    Parcelable saveState();

    void restoreState(@NonNull Parcelable savedState);
}

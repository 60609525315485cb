/*
 * Contract for objects that expose a non-null id and a non-null name.
 */
package com.zenvilio.photo.video.hide.locker.common;

import androidx.annotation.NonNull;

public interface Identifiable {
    @NonNull
    String getId();

    @NonNull
    String getName();
}

package com.zenvilio.photo.video.hide.locker.compat;

import androidx.core.util.ObjectsCompat;

import androidx.annotation.Nullable;

/** Exception used to indicate that an operation was canceled. */
public class CanceledException extends RuntimeException {

    /** Creates a CanceledException */
    public CanceledException() {
        // Passes null so the message constructor handles the absent message.
        this(null);
    }

    /** Creates a CanceledException with an error message */
    public CanceledException(@Nullable String message) {
        super(ObjectsCompat.toString(message, "The operation has been canceled."));
    }
}

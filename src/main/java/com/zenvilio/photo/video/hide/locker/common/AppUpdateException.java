/*
 * Checked exception that carries an integer code next to its message, read back through getCode.
 */
package com.zenvilio.photo.video.hide.locker.common;

public final class AppUpdateException extends Exception {
    private final int code;

    public AppUpdateException(int code, String message) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

}

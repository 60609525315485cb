/*
 * A single callback with no argument and no result, run through execute.
 */
package com.zenvilio.photo.video.hide.locker.helpers;

public interface ActionCallback {
    public void execute();
}

/*
 * An empty final class whose private constructor prevents any instance.
 */
package com.zenvilio.photo.video.hide.locker.stub;

public final class Placeholder {
    private Placeholder() { }

}

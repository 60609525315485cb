/*
 * A SharedFlow that also exposes its current value through getValue.
 */
package com.zenvilio.photo.video.hide.locker.flow;

public interface StateFlow<T> extends SharedFlow<T> {
    T getValue();
}

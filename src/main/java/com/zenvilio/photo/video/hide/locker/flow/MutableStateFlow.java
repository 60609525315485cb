/*
 * A writable StateFlow that adds setValue and a boolean compareAndSet(expect, update).
 */
package com.zenvilio.photo.video.hide.locker.flow;

public interface MutableStateFlow<T> extends StateFlow<T>, MutableSharedFlow<T> {
    boolean compareAndSet(T expect, T update);

    @Override
    T getValue();

    void setValue(T value);
}

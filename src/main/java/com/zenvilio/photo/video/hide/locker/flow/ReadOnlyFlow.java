/*
 * A Flow subtype that declares no members of its own.
 */
package com.zenvilio.photo.video.hide.locker.flow;

public interface ReadOnlyFlow<T> extends Flow<T> {
}

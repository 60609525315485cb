/*
 * Receives flow values through one suspending emit, written with a trailing Continuation parameter
 * and an Object result.
 */
package com.zenvilio.photo.video.hide.locker.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FlowCollector<T> {

    @Nullable
    Object emit(T value, @NotNull Continuation<? super Unit> continuation);
}

/*
 * A flow reduced to one suspending collect call, written in Java as a method that takes a
 * Continuation and returns Object.
 */
package com.zenvilio.photo.video.hide.locker.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Flow<T> {

    @Nullable
    Object collect(@NotNull FlowCollector<? super T> flowCollector, @NotNull Continuation<? super Unit> continuation);
}

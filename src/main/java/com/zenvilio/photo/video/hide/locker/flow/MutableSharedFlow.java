/*
 * Adds writing to a shared flow by also being a FlowCollector: tryEmit returns a boolean without
 * suspending, subscriptionCount is a StateFlow, and resetReplayCache is marked experimental.
 */
package com.zenvilio.photo.video.hide.locker.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.ExperimentalCoroutinesApi;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MutableSharedFlow<T> extends SharedFlow<T>, FlowCollector<T> {

    @Override
    @Nullable
    Object emit(T value, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    StateFlow<Integer> subscriptionCount();

    boolean tryEmit(T value);

    @ExperimentalCoroutinesApi
    void resetReplayCache();
}

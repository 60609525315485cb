package com.zenvilio.photo.video.hide.locker.flow;

import com.zenvilio.photo.video.hide.locker.core.Unit;
import com.zenvilio.photo.video.hide.locker.coroutines.Continuation;
import com.zenvilio.photo.video.hide.locker.coroutinescore.ExperimentalCoroutinesApi;
import com.zenvilio.photo.video.hide.locker.nullness.NotNull;
import com.zenvilio.photo.video.hide.locker.nullness.Nullable;

public interface MutableSharedFlow<T> extends SharedFlow<T>, FlowCollector<T> {

    @Override
    @Nullable
    Object emit(T value, @NotNull Continuation<? super Unit> continuation);

    /**
     * The count of active subscribers is itself a StateFlow, so callers can observe it change.
     */
    @NotNull
    StateFlow<Integer> subscriptionCount();

    /**
     * Emits without suspending; the boolean reports whether the value was accepted.
     */
    boolean tryEmit(T value);

    @ExperimentalCoroutinesApi
    void resetReplayCache();
}

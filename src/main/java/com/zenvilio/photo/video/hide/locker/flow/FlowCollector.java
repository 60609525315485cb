package com.zenvilio.photo.video.hide.locker.flow;

import com.zenvilio.photo.video.hide.locker.core.Unit;
import com.zenvilio.photo.video.hide.locker.coroutines.Continuation;
import com.zenvilio.photo.video.hide.locker.nullness.NotNull;
import com.zenvilio.photo.video.hide.locker.nullness.Nullable;

public interface FlowCollector<T> {

    /**
     * Takes one value; like Flow.collect, completion may be reported through the continuation
     * rather than the return value.
     */
    @Nullable
    Object emit(T value, @NotNull Continuation<? super Unit> continuation);
}

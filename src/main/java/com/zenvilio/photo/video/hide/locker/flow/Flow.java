package com.zenvilio.photo.video.hide.locker.flow;

import com.zenvilio.photo.video.hide.locker.core.Unit;
import com.zenvilio.photo.video.hide.locker.coroutines.Continuation;
import com.zenvilio.photo.video.hide.locker.nullness.NotNull;
import com.zenvilio.photo.video.hide.locker.nullness.Nullable;

public interface Flow<T> {

    /**
     * Continuation-passing form: the result may come back directly or later through the
     * continuation, which is why the return is a nullable Object.
     */
    @Nullable
    Object collect(@NotNull FlowCollector<? super T> flowCollector, @NotNull Continuation<? super Unit> continuation);
}

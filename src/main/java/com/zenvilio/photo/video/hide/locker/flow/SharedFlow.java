package com.zenvilio.photo.video.hide.locker.flow;

import com.zenvilio.photo.video.hide.locker.coroutines.Continuation;
import com.zenvilio.photo.video.hide.locker.nullness.NotNull;
import com.zenvilio.photo.video.hide.locker.nullness.Nullable;

import java.util.List;

public interface SharedFlow<T> extends Flow<T> {

    @Override
    @Nullable
    Object collect(@NotNull FlowCollector<? super T> flowCollector, @NotNull Continuation<?> continuation);

    /**
     * Values kept for replay to new collectors.
     */
    @NotNull
    List<T> replayCache();
}

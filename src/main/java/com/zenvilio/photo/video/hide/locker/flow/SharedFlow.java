/*
 * A Flow that also exposes replayCache as a list of values, and declares collect again with the
 * same Continuation-based signature.
 */
package com.zenvilio.photo.video.hide.locker.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface SharedFlow<T> extends Flow<T> {

    @Override
    @Nullable
    Object collect(@NotNull FlowCollector<? super T> flowCollector, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    List<T> replayCache();
}

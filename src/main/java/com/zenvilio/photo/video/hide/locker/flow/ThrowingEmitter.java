/*
 * Holds a Throwable and throws it from every emit call, so emit never returns normally. The
 * throwable is caught and passed to sneakyThrow, whose cast to an erased type parameter lets
 * checked exceptions out without a throws clause.
 */
package com.zenvilio.photo.video.hide.locker.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmField;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThrowingEmitter implements FlowCollector<Object> {
    @JvmField
    @NotNull
    public final Throwable throwable;

    public ThrowingEmitter(@NotNull Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    @Nullable
    public Object emit(@Nullable Object value, @NotNull Continuation<? super Unit> continuation) {
        try {
            throw this.throwable;
        } catch (Throwable thrown) {
            // sneakyThrow throws before it returns, so this throw never runs and only satisfies
            // the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it, as the interface method declares no checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

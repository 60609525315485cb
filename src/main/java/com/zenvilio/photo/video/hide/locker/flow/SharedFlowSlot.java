package com.zenvilio.photo.video.hide.locker.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DebugKt;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot;
import kotlin.jvm.JvmField;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.SharedFlowImpl;

/**
 * One slot per collector. An index of -1 means the slot is free; otherwise it holds the position
 * that flow.updateNewCollectorIndexLocked$kotlinx_coroutines_core() assigned at allocation.
 */
public final class SharedFlowSlot extends AbstractSharedFlowSlot<SharedFlowImpl<?>> {
    @JvmField
    @Nullable
    public Continuation<? super Unit> cont;
    @JvmField
    public long index = -1;

    @Override
    public boolean allocateLocked(@NotNull SharedFlowImpl<?> flow) {
        // A slot that already holds an index is in use, so allocation fails.
        if (this.index >= 0) {
            return false;
        }
        this.index = flow.updateNewCollectorIndexLocked$kotlinx_coroutines_core();
        return true;
    }

    @Override
    @NotNull
    public Continuation[] freeLocked(@NotNull SharedFlowImpl flow) {
        // Read before the reset so the released position can still be passed to
        // flow.updateCollectorIndexLocked$kotlinx_coroutines_core.
        long currentIndex = this.index;
        if (DebugKt.getASSERTIONS_ENABLED() && !(currentIndex >= 0)) {
            throw new AssertionError();
        }
        // Clearing both fields lets allocateLocked hand this slot out again.
        this.index = -1L;
        this.cont = null;
        return flow.updateCollectorIndexLocked$kotlinx_coroutines_core(currentIndex);
    }
}

package com.zenvilio.photo.video.hide.locker.flow;

import com.zenvilio.photo.video.hide.locker.core.Unit;
import com.zenvilio.photo.video.hide.locker.coroutines.Continuation;
import com.zenvilio.photo.video.hide.locker.coroutinescore.CoroutineDebug;
import com.zenvilio.photo.video.hide.locker.flowinternal.AbstractFlowSlot;
import com.zenvilio.photo.video.hide.locker.jvm.JvmField;
import com.zenvilio.photo.video.hide.locker.nullness.NotNull;
import com.zenvilio.photo.video.hide.locker.nullness.Nullable;

import kotlinx.coroutines.flow.c0;

/**
 * One slot per collector. An index of -1 means the slot is free; otherwise it holds the position
 * that flow.f0() assigned at allocation.
 */
public final class SharedFlowSlot extends AbstractFlowSlot<c0<?>> {
    @JvmField
    @Nullable
    public Continuation<? super Unit> cont;
    @JvmField
    public long index = -1;

    @Override
    public boolean allocateLocked(@NotNull c0<?> flow) {
        // A slot that already holds an index is in use, so allocation fails.
        if (this.index >= 0) {
            return false;
        }
        this.index = flow.f0();
        return true;
    }

    @Override
    @NotNull
    public Continuation[] freeLocked(@NotNull c0 flow) {
        // Read before the reset so the released position can still be passed to flow.e0.
        long currentIndex = this.index;
        if (CoroutineDebug.assertionsEnabled() && !(currentIndex >= 0)) {
            throw new AssertionError();
        }
        // Clearing both fields lets allocateLocked hand this slot out again.
        this.index = -1L;
        this.cont = null;
        return flow.e0(currentIndex);
    }
}

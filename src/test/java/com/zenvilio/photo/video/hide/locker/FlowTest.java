/*
 * Unit tests, run without Android, for two helpers in the app's flow package that work with
 * kotlinx.coroutines shared flows: a throwing emitter and a SharedFlowSlot. CONT is a do-nothing
 * continuation with an empty context, passed where a suspend call needs one.
 */
package com.zenvilio.photo.video.hide.locker;

import com.zenvilio.photo.video.hide.locker.flow.SharedFlowSlot;
import com.zenvilio.photo.video.hide.locker.flow.ThrowingEmitter;

import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.SharedFlowKt;

import static org.junit.Assert.*;

public class FlowTest {
    private static final Continuation<Unit> CONT = new Continuation<Unit>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    @Test
    public void throwingEmitterRethrowsItsThrowableUnwrapped() {
        // One checked exception and one Error, to show that neither kind is wrapped.
        for (Throwable t : new Throwable[]{new IOException("disk full"), new StackOverflowError()}) {
            try {
                new ThrowingEmitter(t).emit("value", CONT);
                fail();
            } catch (Throwable thrown) {
                assertSame(t, thrown);
            }
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void slotTakesTheReplayPositionOnceAndFreesIt() {
        // Replay of 2, no extra buffer and no collectors, so each tryEmit succeeds, and a, b, c
        // leave b and c in the replay cache, starting at index 1.
        SharedFlowImpl<String> flow = (SharedFlowImpl<String>) SharedFlowKt.<String>MutableSharedFlow(2, 0, BufferOverflow.SUSPEND);
        for (String v : new String[]{"a", "b", "c"}) {
            assertTrue(flow.tryEmit(v));
        }
        SharedFlowSlot slot = new SharedFlowSlot();
        assertTrue(slot.allocateLocked(flow));
        assertEquals(1, slot.index);
        slot.cont = CONT;
        assertFalse(slot.allocateLocked(flow));
        assertEquals(1, slot.index);
        assertSame(CONT, slot.cont);

        // Freeing returns no continuations to resume, resets the slot and leaves the replay cache
        // as it was.
        assertEquals(0, slot.freeLocked(flow).length);
        assertEquals(-1, slot.index);
        assertNull(slot.cont);
        assertEquals(Arrays.asList("b", "c"), flow.getReplayCache());
        assertTrue(flow.tryEmit("d"));
        // After d the replay cache is c and d, so the slot now takes index 2.
        assertTrue(slot.allocateLocked(flow));
        assertEquals(2, slot.index);
    }
}

package com.zenvilio.photo.video.hide.locker.listener;

import android.content.Context;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the install-state listeners registered with FakeAppUpdateManager and tells each of them
 * every state it publishes, in the order they were registered.
 */
public class InstallStateNotifier {

    private final Set<InstallStateUpdatedListener> listeners = new LinkedHashSet<>();

    /**
     * The states are handed over in-process, so the context is not needed to reach the listeners.
     */
    public InstallStateNotifier(Context context) {
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Works on a copy, so a listener may unregister itself when it is told of a state.
     */
    public void notifyListeners(InstallState installState) {
        for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(installState);
        }
    }
}

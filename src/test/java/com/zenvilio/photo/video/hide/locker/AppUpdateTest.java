/*
 * Drives FakeAppUpdateManager through in-app update flows under Robolectric and checks what it
 * reports. Each test starts from a fresh manager with one registered listener whose published
 * InstallStates are collected in told, so that seen can compare a whole sequence as one string.
 * The tests cover a flexible flow from available to installed, an immediate flow that publishes
 * nothing, and the steps, error codes and listener removal that the manager refuses or ignores.
 */
package com.zenvilio.photo.video.hide.locker;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;
import com.zenvilio.photo.video.hide.locker.appupdate.FakeAppUpdateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /**
     * The same values as the Play Core AppUpdateType constants for flexible and immediate updates.
     */
    private static final int FLEXIBLE = 0, IMMEDIATE = 1;
    private final List<InstallState> told = new ArrayList<>();
    private final InstallStateUpdatedListener listener = told::add;
    private FakeAppUpdateManager m;
    private Activity activity;

    @Before
    public void setUp() {
        m = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        m.registerListener(listener);
        activity = Robolectric.buildActivity(Activity.class).get();
    }

    private AppUpdateInfo info() {
        return m.getAppUpdateInfo().getResult();
    }

    private boolean start(int type) {
        return m.startUpdateFlowForResult(info(), type, activity, 7);
    }

    // status/bytes/total of every state the listeners were told, in order
    private String seen() {
        return told.stream().map(s -> s.installStatus() + "/" + s.bytesDownloaded() + "/" + s.totalBytesToDownload())
                .collect(Collectors.joining(","));
    }

    private static int code(Task<?> task) {
        assertFalse(task.isSuccessful());
        return ((InstallException) task.getException()).getErrorCode();
    }

    @Test
    public void flexibleUpdateRunsFromAvailableToInstalledTellingListeners() {
        m.simulateUpdateAvailable(12, FLEXIBLE);
        AppUpdateInfo i = info();
        assertEquals(2, i.updateAvailability());
        assertEquals(12, i.availableVersionCode());
        assertTrue(i.isUpdateTypeAllowed(FLEXIBLE));
        assertFalse(i.isUpdateTypeAllowed(IMMEDIATE));
        assertTrue(start(FLEXIBLE));
        assertTrue(m.isFlexibleUpdateStarted());
        assertFalse(m.isImmediateUpdateStarted());

        // After this step availability reads 3, developer-triggered update in progress. In told it
        // shows as 1/0/0, and the following simulateDownloaded shows as 2/0/0.
        m.simulateDownloadPending();
        assertEquals(3, info().updateAvailability());
        m.simulateDownloaded();
        // Setting the total and then the downloaded bytes each publish a further state with status
        // 2, giving 2/0/100 and then 2/40/100.
        m.setTotalBytesToDownload(100);
        m.setBytesDownloaded(40);
        assertEquals(40, info().bytesDownloaded());
        // Publishes status 11 with both byte counts back to 0; completeUpdate then publishes 3,
        // and simulateInstalled publishes 4.
        m.simulateRequiresUserConfirmation();
        assertTrue(m.completeUpdate().isSuccessful());
        assertTrue(m.isCompleteUpdateRequested());
        m.simulateInstalled();

        assertEquals("1/0/0,2/0/0,2/0/100,2/40/100,11/0/0,3/0/0,4/0/0", seen());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), told.get(0).packageName());
        assertEquals(0, told.get(6).installErrorCode());
        assertEquals(1, info().updateAvailability());
        assertEquals(0, info().availableVersionCode());
        assertNull(m.getActiveUpdateType());
        assertFalse(m.isCompleteUpdateRequested());
    }

    @Test
    public void immediateUpdateChangesStateSilentlyAndCompletesOnConfirmation() {
        m.simulateUpdateAvailableAnyType(9);
        AppUpdateInfo i = info();
        assertTrue(i.isUpdateTypeAllowed(FLEXIBLE) && i.isUpdateTypeAllowed(IMMEDIATE));
        // The task result -1 equals Activity.RESULT_OK, and the start records IMMEDIATE as the
        // active type.
        assertEquals(-1, (int) m.startUpdateFlow(i, activity, AppUpdateOptions.defaultOptions(IMMEDIATE)).getResult());
        assertEquals(Integer.valueOf(IMMEDIATE), m.getActiveUpdateType());

        m.simulateDownloadPending();
        assertTrue(m.isImmediateUpdateStarted());
        m.simulateDownloaded();
        // In an immediate flow this step itself requests completion and moves straight to status
        // 3, so an explicit completeUpdate fails with -8, ERROR_INSTALL_IN_PROGRESS in Play Core.
        m.simulateRequiresUserConfirmation();
        assertTrue(m.isCompleteUpdateRequested());
        assertEquals(3, info().installStatus());
        assertEquals(-8, code(m.completeUpdate()));
        m.simulateInstalled();

        assertTrue(told.isEmpty());
        assertFalse(m.isImmediateUpdateStarted());
        assertEquals(1, info().updateAvailability());
    }

    @Test
    public void refusedTransitionsAndErrorCodes() {
        // nothing available: flows refused, transitions ignored
        assertEquals(1, info().updateAvailability());
        assertFalse(start(FLEXIBLE));
        assertEquals(-6, code(m.startUpdateFlow(info(), activity, AppUpdateOptions.defaultOptions(IMMEDIATE))));
        m.simulateDownloadPending();
        // Priority and staleness set while nothing is available do not show in the next offer:
        // after simulateUpdateAvailable they read 0 and null.
        m.setUpdatePriority(4);
        m.setClientVersionStalenessDays(3);
        assertEquals(-7, code(m.completeUpdate()));
        m.simulateUpdateAvailable(3, IMMEDIATE);
        assertEquals(0, info().installStatus());
        assertEquals(0, info().updatePriority());
        assertNull(info().clientVersionStalenessDays());
        assertFalse(start(FLEXIBLE));
        assertFalse(m.isFlexibleUpdateStarted());
        m.setUpdatePriority(4);
        m.setClientVersionStalenessDays(3);
        // Making the update unavailable clears the staleness days but keeps the priority, 4 here.
        m.simulateUpdateUnavailable();
        assertNull(info().clientVersionStalenessDays());
        assertEquals(4, info().updatePriority());

        // out-of-order steps of a flexible flow are ignored; cancel returns to rest
        m.simulateUpdateAvailable(3, FLEXIBLE);
        assertTrue(start(FLEXIBLE));
        // This cancel, right after the start, and the simulateDownloaded before any pending step
        // publish nothing; the pending step then publishes 1, and the next simulateDownloaded
        // publishes 2.
        m.simulateCancel();
        m.simulateDownloaded();
        m.simulateDownloadPending();
        m.simulateDownloaded();
        // With no total set, this byte count is not published, and the install steps and
        // completeUpdate are ignored or refused while the flow sits at status 2.
        m.setBytesDownloaded(10);
        m.simulateInstalled();
        m.simulateInstallFailed();
        assertEquals(-7, code(m.completeUpdate()));
        // Only this second cancel publishes 6, after which the flow is at rest with the update
        // still offered.
        m.simulateCancel();
        assertEquals("1/0/0,2/0/0,6/0/0", seen());
        assertNull(m.getActiveUpdateType());
        assertEquals(2, info().updateAvailability());
        assertEquals(0, info().installStatus());

        // download failure, install failure: both publish 5 and the update stays available
        told.clear();
        assertTrue(start(FLEXIBLE));
        m.simulateDownloadPending();
        m.simulateDownloadFailed();
        assertTrue(start(FLEXIBLE));
        m.simulateDownloadPending();
        // Here confirmation follows the pending step directly and publishes 11 without a status 2
        // step.
        m.simulateRequiresUserConfirmation();
        m.completeUpdate();
        m.simulateInstallFailed();
        assertEquals("1/0/0,5/0/0,1/0/0,11/0/0,3/0/0,5/0/0", seen());
        assertFalse(m.isCompleteUpdateRequested());
        assertEquals(2, info().updateAvailability());

        // an error code fails info and completion, is published, and stops an immediate flow at 11
        told.clear();
        // Info read before the error code is set; the later starts reuse it, and its allowed types
        // are still those of the flexible offer of version 3.
        AppUpdateInfo i = info();
        m.setErrorCode(-3);
        assertEquals(-3, code(m.getAppUpdateInfo()));
        // With the error code set, a start still succeeds, and the pending step publishes the code
        // in its state.
        assertTrue(m.startUpdateFlowForResult(i, FLEXIBLE, activity, 7));
        m.simulateDownloadPending();
        assertEquals(-3, told.get(0).installErrorCode());
        assertEquals(-3, code(m.completeUpdate()));
        m.simulateCancel();
        m.simulateUpdateAvailable(4, IMMEDIATE);
        // Refused because the stale info allows only FLEXIBLE, although the current offer is
        // IMMEDIATE.
        assertFalse(m.startUpdateFlowForResult(i, IMMEDIATE, activity, 7));
        m.setErrorCode(0);
        assertTrue(start(IMMEDIATE));
        m.setErrorCode(-3);
        // With -3 set during the immediate steps, confirmation neither requests completion nor
        // moves past status 11.
        m.simulateDownloadPending();
        m.simulateRequiresUserConfirmation();
        m.setErrorCode(0);
        assertFalse(m.isCompleteUpdateRequested());
        assertEquals(11, info().installStatus());

        // an unregistered listener is told nothing more
        m.unregisterListener(listener);
        m.simulateReset();
        m.simulateUpdateAvailable(5, FLEXIBLE);
        assertTrue(start(FLEXIBLE));
        m.simulateDownloadPending();
        // told still holds just the two states from the error-code part; this flexible flow adds
        // none.
        assertEquals(2, told.size());
    }
}

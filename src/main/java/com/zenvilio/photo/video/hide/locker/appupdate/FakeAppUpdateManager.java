/*
 * A stand-alone AppUpdateManager whose update availability, install status, byte counts and error
 * code live in fields that tests change through the simulate and set methods. App code sees that
 * state through getAppUpdateInfo, the startUpdateFlow methods, completeUpdate and registered
 * listeners. The flow only advances in order: an update is made available, a flow is started, the
 * download moves from pending to downloading, simulateRequiresUserConfirmation reaches the
 * downloaded state, completeUpdate starts installing, and then the install succeeds or fails. Each
 * simulate step checks the current status and does nothing when called out of order. Listeners are
 * told of changes only while the active flow is flexible. Cancel, failure and install publish
 * their status and then drop back to UNKNOWN.
 */
package com.zenvilio.photo.video.hide.locker.appupdate;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import com.zenvilio.photo.video.hide.locker.listener.InstallStateNotifier;
import com.google.android.play.core.install.model.InstallErrorCode;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.common.IntentSenderForResultStarter;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * FakeAppUpdateManager allows you to check and see what happens through the flow of an app update
 *  based on different state transitions.
 */
public class FakeAppUpdateManager implements AppUpdateManager {


    // keeping track of the allowed update types set in the request
    private final List<Integer> allowedUpdateTypes = new ArrayList<>();
    /**
     * Starts at 0; the cancel, fail and install transitions end by writing InstallStatus.UNKNOWN
     * back, so a finished flow always reports UNKNOWN afterwards.
     */
    @InstallStatus
    private int installStatus = 0;
    /**
     * Any nonzero code makes getAppUpdateInfo() and completeUpdate() fail with that code until it is set back to 0.
     */
    @InstallErrorCode
    private int errorCode = 0;
    /**
     * While false, getUpdateAvailability reports UPDATE_NOT_AVAILABLE whatever the install status
     * is, and setUpdatePriority and setClientVersionStalenessDays ignore their input.
     */
    private boolean updateAvailable = false;
    /**
     * Reported in every AppUpdateInfo; only simulateInstalled clears it back to 0, and
     * simulateUpdateUnavailable leaves it as it was.
     */
    private int availableVersionCode = 0;
    /**
     * Null until set while an update is available; simulateUpdateUnavailable and simulateInstalled
     * put it back to null.
     */
    @Nullable
    private Integer clientVersionStalenessDays = null;
    /**
     * Only simulateInstalled resets this, so it survives simulateUpdateUnavailable and shows again
     * once an update is made available.
     */
    private int updatePriority = 0;
    /**
     * setBytesDownloaded rejects values above totalBytesToDownload, so the total must be set
     * first: with the total still 0, setBytesDownloaded(100) is ignored.
     * simulateRequiresUserConfirmation and simulateInstalled zero both counts.
     */
    private long bytesDownloaded = 0;
    private long totalBytesToDownload = 0;

    /**
     * Built from the same context in the constructor; all listener registration and publishing
     * goes through it.
     */
    private final InstallStateNotifier installStateUpdater;
    /**
     * Null while no flow is active. Callers compare it with Integer.valueOf(...).equals rather
     * than unboxing, so a null value simply means nothing is published.
     */
    @AppUpdateType
    @Nullable
    private Integer activeUpdateType;
    /**
     * flexibleUpdateStarted is cleared only by simulateDownloadPending and simulateReset.
     * immediateUpdateStarted is also cleared by the cancel, fail and install steps.
     * completeUpdateRequested lasts from completeUpdate until the install succeeds or fails.
     */
    private boolean flexibleUpdateStarted = false;
    private boolean immediateUpdateStarted = false;
    private boolean completeUpdateRequested = false;
    /**
     * Supplies the package name for each published InstallState and each AppUpdateInfo, and the
     * context for the pending intents.
     */
    private final Context context;

    public FakeAppUpdateManager(Context context) {
        installStateUpdater = new InstallStateNotifier(context);
        this.context = context;
    }

    /**
     * Accepts the options if the given info allows them. Otherwise it accepts them only when they
     * equal the default options for their type and the info allows that plain type. On refusal it
     * returns false and changes no state. The info normally comes from getAppUpdateInfo, which
     * attaches pending intents only for types in allowedUpdateTypes.
     */
    private final boolean requestUpdateFlow(AppUpdateInfo appUpdateInfo, AppUpdateOptions appUpdateOptions) {
        if (!appUpdateInfo.isUpdateTypeAllowed(appUpdateOptions)) {
            AppUpdateOptions otherUpdateOptions = AppUpdateOptions.defaultOptions(appUpdateOptions.appUpdateType());
            if (!otherUpdateOptions.equals(appUpdateOptions) || !appUpdateInfo.isUpdateTypeAllowed(appUpdateOptions.appUpdateType())) {
                return false;
            }
        }
        // Any type value other than IMMEDIATE is recorded as FLEXIBLE.
        this.activeUpdateType = (appUpdateOptions.appUpdateType() == AppUpdateType.IMMEDIATE ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE);
        if (appUpdateOptions.appUpdateType() == AppUpdateType.IMMEDIATE) {
            this.immediateUpdateStarted = true;
        } else {
            this.flexibleUpdateStarted = true;
        }
        return true;
    }

    /**
     * Worked cases: with updateAvailable false the result is UPDATE_NOT_AVAILABLE. With it true
     * and status UNKNOWN the result is UPDATE_AVAILABLE. With it true and status DOWNLOADING the
     * result is DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS.
     */
    @UpdateAvailability
    private final int getUpdateAvailability() {
        return this.updateAvailable ? (this.installStatus != InstallStatus.UNKNOWN && this.installStatus != InstallStatus.INSTALLED && this.installStatus != InstallStatus.FAILED && this.installStatus != InstallStatus.CANCELED ? UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS : UpdateAvailability.UPDATE_AVAILABLE) : UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    /**
     * Replaces the allowed types with just this one, so calling it twice keeps only the last type.
     * Install status, priority and staleness are left untouched.
     */
    public void simulateUpdateAvailable(int availableVersion, @AppUpdateType int updateType) {
        this.updateAvailable = true;
        this.allowedUpdateTypes.clear();
        this.allowedUpdateTypes.add(updateType);
        this.availableVersionCode = availableVersion;
    }

    /**
     * Leaves allowedUpdateTypes, availableVersionCode and updatePriority as they were, and does
     * not touch a flow in progress.
     */
    public void simulateUpdateUnavailable() {
        this.updateAvailable = false;
        this.clientVersionStalenessDays = null;
    }

    /**
     * Ignored unless an update is available, so call it after simulateUpdateAvailable.
     */
    public void setUpdatePriority(int updatePriority) {
        if (this.updateAvailable) {
            this.updatePriority = updatePriority;
        }

    }

    /**
     * Requires a started flow but does not check the current status, so it sets PENDING whatever
     * came before. It clears only the flexible flag, so for an immediate flow a second call sets
     * PENDING again.
     */
    public void simulateDownloadPending() {
        if (this.flexibleUpdateStarted || this.immediateUpdateStarted) {
            this.flexibleUpdateStarted = false;
            this.installStatus = InstallStatus.PENDING;
            if (Integer.valueOf(AppUpdateType.FLEXIBLE).equals(this.activeUpdateType)) {
                this.publishInstallState();
            }

        }
    }

    /**
     * Publishes nothing, and leaves byte counts and update availability as they were.
     */
    public void simulateReset() {
        if (this.flexibleUpdateStarted || this.immediateUpdateStarted) {
            this.flexibleUpdateStarted = false;
            this.immediateUpdateStarted = false;
            this.activeUpdateType = null;
            this.installStatus = InstallStatus.UNKNOWN;
        }

    }

    @Nullable
    @AppUpdateType
    public Integer getActiveUpdateType() {
        return activeUpdateType;
    }

    /**
     * Works only from PENDING or DOWNLOADING. Flexible listeners see CANCELED before the flow is
     * cleared.
     */
    public void simulateCancel() {
        if (this.installStatus == InstallStatus.PENDING || this.installStatus == InstallStatus.DOWNLOADING) {
            this.installStatus = InstallStatus.CANCELED;
            if (Integer.valueOf(AppUpdateType.FLEXIBLE).equals(this.activeUpdateType)) {
                this.publishInstallState();
            }

            this.activeUpdateType = null;
            this.immediateUpdateStarted = false;
            // Written back after publishing, so getUpdateAvailability returns to UPDATE_AVAILABLE
            // while updateAvailable is still true.
            this.installStatus = InstallStatus.UNKNOWN;
        }

    }

    /**
     * Moves PENDING to DOWNLOADING; only simulateRequiresUserConfirmation ever sets the DOWNLOADED
     * status.
     */
    public void simulateDownloaded() {
        if (this.installStatus == InstallStatus.PENDING) {
            this.installStatus = InstallStatus.DOWNLOADING;
            if (Integer.valueOf(AppUpdateType.FLEXIBLE).equals(this.activeUpdateType)) {
                this.publishInstallState();
            }

        }
    }

    /**
     * Same path as simulateCancel, but listeners see FAILED; updateAvailable stays true, so the
     * update can be requested again.
     */
    public void simulateDownloadFailed() {
        if (this.installStatus == InstallStatus.PENDING || this.installStatus == InstallStatus.DOWNLOADING) {
            this.installStatus = InstallStatus.FAILED;
            if (Integer.valueOf(AppUpdateType.FLEXIBLE).equals(this.activeUpdateType)) {
                this.publishInstallState();
            }

            this.activeUpdateType = null;
            this.immediateUpdateStarted = false;
            this.installStatus = InstallStatus.UNKNOWN;
        }
    }

    /**
     * Only from status 3, which is reached through completeUpdate(). Data is reset before publishing, so
     * listeners receive status 4 with zero byte counts.
     */
    public void simulateInstalled() {
        if (this.installStatus == InstallStatus.INSTALLING) {
            this.installStatus = InstallStatus.INSTALLED;
            // After this, getUpdateAvailability reports UPDATE_NOT_AVAILABLE until an update is
            // made available again; allowedUpdateTypes is not cleared.
            this.updateAvailable = false;
            this.availableVersionCode = 0;
            this.clientVersionStalenessDays = null;
            this.updatePriority = 0;
            this.bytesDownloaded = 0L;
            this.totalBytesToDownload = 0L;
            this.immediateUpdateStarted = false;
            this.completeUpdateRequested = false;
            if (Integer.valueOf(AppUpdateType.FLEXIBLE).equals(this.activeUpdateType)) {
                this.publishInstallState();
            }

            // Cleared only after publishing, because the publish check above needs the flexible
            // type still set.
            this.activeUpdateType = null;
            this.installStatus = InstallStatus.UNKNOWN;
        }

    }

    /**
     * Works only from INSTALLING, which completeUpdate sets. Flexible listeners see FAILED, and
     * updateAvailable stays true.
     */
    public void simulateInstallFailed() {
        if (this.installStatus == InstallStatus.INSTALLING) {
            this.installStatus = InstallStatus.FAILED;
            if (Integer.valueOf(AppUpdateType.FLEXIBLE).equals(this.activeUpdateType)) {
                this.publishInstallState();
            }

            this.activeUpdateType = null;
            this.completeUpdateRequested = false;
            this.immediateUpdateStarted = false;
            this.installStatus = InstallStatus.UNKNOWN;
        }
    }

    public boolean isFlexibleUpdateStarted() {
        return this.flexibleUpdateStarted;
    }

    public boolean isImmediateUpdateStarted() {
        return this.immediateUpdateStarted;
    }

    public boolean isCompleteUpdateRequested() {
        return this.completeUpdateRequested;
    }

    /**
     * Applies only while DOWNLOADING and up to the total: with a total of 1000, a value of 1200 is
     * ignored and 500 is stored and published to flexible listeners.
     */
    public void setBytesDownloaded(long bytesDownloaded) {
        if (this.installStatus == InstallStatus.DOWNLOADING && bytesDownloaded <= this.totalBytesToDownload) {
            this.bytesDownloaded = bytesDownloaded;
            if (Integer.valueOf(AppUpdateType.FLEXIBLE).equals(this.activeUpdateType)) {
                this.publishInstallState();
            }

        }
    }

    /**
     * Ignored unless an update is available; passing null clears a value set earlier.
     */
    public void setClientVersionStalenessDays(@Nullable Integer clientVersionStalenessDays) {
        if (this.updateAvailable) {
            this.clientVersionStalenessDays = clientVersionStalenessDays;
        }

    }

    /**
     * Not gated by any state, and the code also goes into every published InstallState, not only
     * into failed tasks.
     */
    public void setErrorCode(@InstallErrorCode int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Applies only while DOWNLOADING. It is not checked against bytesDownloaded, so the total can
     * drop below the count already stored.
     */
    public void setTotalBytesToDownload(long totalBytesToDownload) {
        if (this.installStatus == InstallStatus.DOWNLOADING) {
            this.totalBytesToDownload = totalBytesToDownload;
            if (Integer.valueOf(AppUpdateType.FLEXIBLE).equals(this.activeUpdateType)) {
                this.publishInstallState();
            }

        }
    }

    /**
     * Allows both types 0 and 1, so getAppUpdateInfo() hands out pending intents for each.
     */
    public void simulateUpdateAvailableAnyType(int availableVersion) {
        this.updateAvailable = true;
        this.allowedUpdateTypes.clear();
        this.allowedUpdateTypes.add(AppUpdateType.FLEXIBLE);
        this.allowedUpdateTypes.add(AppUpdateType.IMMEDIATE);
        this.availableVersionCode = availableVersion;
    }

    /**
     * Snapshots the current fields. Callers set the new status first and call this only while the
     * active flow is flexible.
     */
    private final void publishInstallState() {
        this.installStateUpdater.notifyListeners(InstallState.a(this.installStatus, this.bytesDownloaded, this.totalBytesToDownload, this.errorCode, this.context.getPackageName()));
    }

    /**
     * A nonzero error code is checked first, before any availability or intent logic runs.
     */
    @Override
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        if (this.errorCode != 0) {
            return Tasks.b(new InstallException(errorCode));
        }

        // Pending intents are only handed out while an update is available and no error is set
        if (getUpdateAvailability() != UpdateAvailability.UPDATE_AVAILABLE || errorCode != 0) {
            return Tasks.a(AppUpdateInfo.a(context.getPackageName(), availableVersionCode, getUpdateAvailability(),
                    installStatus, clientVersionStalenessDays, updatePriority, bytesDownloaded, totalBytesToDownload,
                    0L, 0L, null, null, null, null));
        }
        // Reached only with UPDATE_AVAILABLE. Each of the four intent slots gets an immutable
        // broadcast PendingIntent over an empty Intent only if its type is allowed, so with only
        // IMMEDIATE allowed two slots are filled and two are null.
        return Tasks.a(AppUpdateInfo.a(context.getPackageName(), availableVersionCode, getUpdateAvailability(),
                        installStatus, clientVersionStalenessDays, updatePriority, bytesDownloaded, totalBytesToDownload,
                        0L, 0L,
                        allowedUpdateTypes.contains(AppUpdateType.IMMEDIATE) ? PendingIntent.getBroadcast(this.context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE) : null,
                        allowedUpdateTypes.contains(AppUpdateType.FLEXIBLE) ? PendingIntent.getBroadcast(this.context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE) : null,
                        allowedUpdateTypes.contains(AppUpdateType.IMMEDIATE) ? PendingIntent.getBroadcast(this.context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE) : null,
                        allowedUpdateTypes.contains(AppUpdateType.FLEXIBLE) ? PendingIntent.getBroadcast(this.context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE) : null));
    }

    @Override
    public void registerListener(InstallStateUpdatedListener installStateListener) {
        // Listeners receive InstallState updates only while a flexible flow is active.
        this.installStateUpdater.registerListener(installStateListener);
    }

    @Override
    public void unregisterListener(InstallStateUpdatedListener installStateListener) {
        this.installStateUpdater.unregisterListener(installStateListener);
    }

    @Override
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, @AppUpdateType int updateType, Activity activity, int requestCode) {
        // The int-type variants wrap the type in built options and return requestUpdateFlow's
        // answer.
        return this.requestUpdateFlow(appUpdateInfo, AppUpdateOptions.newBuilder(updateType).build());
    }

    @Override
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, @AppUpdateType int updateType, IntentSenderForResultStarter listener, int requestCode) {
        return this.requestUpdateFlow(appUpdateInfo, AppUpdateOptions.newBuilder(updateType).build());
    }

    /**
     * Succeeds with RESULT_OK when the flow is accepted; otherwise the task fails with
     * ERROR_INSTALL_NOT_ALLOWED.
     */
    @Override
    public final Task<Integer> startUpdateFlow(AppUpdateInfo appUpdateInfo, Activity activity, AppUpdateOptions appUpdateOptions) {
        if (this.requestUpdateFlow(appUpdateInfo, appUpdateOptions)) {
            return Tasks.a(Activity.RESULT_OK);
        }

        return Tasks.b(new InstallException(InstallErrorCode.ERROR_INSTALL_NOT_ALLOWED));
    }

    @Override
    public final boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, Activity activity, AppUpdateOptions appUpdateOptions, int requestCode) {
        return this.requestUpdateFlow(appUpdateInfo, appUpdateOptions);
    }

    @Override
    public final boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, IntentSenderForResultStarter listener, AppUpdateOptions appUpdateOptions, int requestCode) {
        return this.requestUpdateFlow(appUpdateInfo, appUpdateOptions);
    }

    /**
     * An error code wins first. Only DOWNLOADED moves on to INSTALLING; a repeat call while
     * INSTALLING fails with code -8; any other status, such as DOWNLOADING, fails with
     * ERROR_DOWNLOAD_NOT_PRESENT.
     */
    @Override
    public Task<Void> completeUpdate() {
        if (this.errorCode != 0) {
            return Tasks.b(new InstallException(errorCode));
        } else {
            if (this.installStatus == InstallStatus.DOWNLOADED) {
                this.installStatus = InstallStatus.INSTALLING;
                this.completeUpdateRequested = true;
                if (Integer.valueOf(AppUpdateType.FLEXIBLE).equals(this.activeUpdateType)) {
                    this.publishInstallState();
                }

                return Tasks.a((Void) null);
            } else {
                return this.installStatus == InstallStatus.INSTALLING ? Tasks.b(new InstallException(-8)) :
                        Tasks.b(new InstallException(InstallErrorCode.ERROR_DOWNLOAD_NOT_PRESENT));
            }
        }
    }

    /**
     * Byte counts are reset to 0. A flexible flow publishes 11; an immediate flow calls completeUpdate() at
     * once, moving straight to 3 unless an error code is set.
     */
    public void simulateRequiresUserConfirmation() {
        // For an immediate flow the Task from completeUpdate is not inspected: with an error code
        // set, the status stays DOWNLOADED and no listener is told.
        if (this.installStatus == InstallStatus.DOWNLOADING || this.installStatus == InstallStatus.PENDING) {
            this.installStatus = InstallStatus.DOWNLOADED;
            this.bytesDownloaded = 0L;
            this.totalBytesToDownload = 0L;
            if (Integer.valueOf(AppUpdateType.FLEXIBLE).equals(this.activeUpdateType)) {
                this.publishInstallState();
            } else if (Integer.valueOf(AppUpdateType.IMMEDIATE).equals(this.activeUpdateType)) {
                this.completeUpdate();
            }
        }

    }

}

package com.zenvilio.photo.video.hide.locker.fingerprintauth;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.zenvilio.photo.video.hide.locker.callback.FingerprintCallback;

/**
 * Listens to the fingerprint sensor and hands each result to a FingerprintCallback. A device with
 * no sensor or no enrolled finger is reported through hideFingerprintIcon and onFingerprintFailed,
 * since the lock screen hides its icon on the first and the settings page switches off on the
 * second.
 */
public class FingerprintAuthenticator {

    // FingerprintManager gives no code for a finger that was read but not recognised.
    private static final int ERROR_NOT_RECOGNIZED = 0;

    private final FingerprintManager fingerprintManager;
    private final FingerprintCallback callback;
    private CancellationSignal cancellationSignal;

    private final FingerprintManager.AuthenticationCallback authenticationCallback = new FingerprintManager.AuthenticationCallback() {
        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            callback.onFingerprintAuthenticated(result.getCryptoObject());
        }

        @Override
        public void onAuthenticationFailed() {
            callback.onFingerprintFailed(ERROR_NOT_RECOGNIZED, "Fingerprint not recognized.");
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            // The reading could not be used, and the sensor waits for a new touch.
            callback.onFingerprintReset();
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED || errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
                callback.onAuthCancelled();
                return;
            }
            callback.onFingerprintFailed(errorCode, String.valueOf(errString));
        }
    };

    private FingerprintAuthenticator(Activity activity, FingerprintCallback callback) {
        this.fingerprintManager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        this.callback = callback;
    }

    public static FingerprintAuthenticator create(Activity activity, FingerprintCallback callback) {
        return new FingerprintAuthenticator(activity, callback);
    }

    public void startListening() {
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            reportUnavailable(FingerprintManager.FINGERPRINT_ERROR_HW_NOT_PRESENT, "This device has no fingerprint sensor.");
            return;
        }
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            reportUnavailable(FingerprintManager.FINGERPRINT_ERROR_NO_FINGERPRINTS, "No fingerprint is registered on this device.");
            return;
        }
        stopListening();
        cancellationSignal = new CancellationSignal();
        fingerprintManager.authenticate(null, cancellationSignal, 0, authenticationCallback, null);
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    private void reportUnavailable(int errorCode, String errorMessage) {
        callback.hideFingerprintIcon();
        callback.onFingerprintFailed(errorCode, errorMessage);
    }
}

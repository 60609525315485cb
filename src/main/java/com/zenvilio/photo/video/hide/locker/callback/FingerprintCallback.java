package com.zenvilio.photo.video.hide.locker.callback;

import android.hardware.fingerprint.FingerprintManager;

/**
 * What a FingerprintAuthenticator reports to the screen that started it: the lock screen and the
 * settings page each implement it.
 */
public interface FingerprintCallback {

    void onFingerprintAuthenticated(FingerprintManager.CryptoObject cryptoObject);

    void onFingerprintFailed(int errorCode, String errorMessage);

    void onFingerprintReset();

    void onAuthCancelled();

    void hideFingerprintIcon();
}

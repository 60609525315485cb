/*
 * Settings screen that hosts a FingerprintFragment in its container and keeps the fingerprint
 * unlock preference in step with the fragment's callback. A successful authentication sets
 * FINGERPRINT_ENABLED to true and a failure sets it to false. Both then refresh the fragment and show
 * a toast. Leaving by the back key or by the toolbar home item starts the main screen and finishes
 * this activity.
 */
package com.zenvilio.photo.video.hide.locker.activity;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.zenvilio.photo.video.hide.locker.R;
import androidx.annotation.Nullable;
import com.zenvilio.photo.video.hide.locker.helpers.MediaHelper;
import com.zenvilio.photo.video.hide.locker.helpers.Prefs;
import com.zenvilio.photo.video.hide.locker.callback.FingerprintCallback;
import com.zenvilio.photo.video.hide.locker.ui.FingerprintFragment;

public class ZenviLioSettingActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before the callback can run. The callback refers back to it to refresh
     * the fragment after each preference change.
     */
    public FingerprintFragment fingerprintFragment = null;

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the main activity is started and this one is
        // finished explicitly.
        super.onBackPressed();
        startActivity(new Intent(this, ZenviLioMainActivity.class));
        finish();
    }

    /**
     * Set up screen with Fingerprint fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_vault_setting);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Settings");

        // The title is set first so that the shared helper can find the title TextView by its
        // text.
        ZenviLioMainActivity.applyFontToToolbar(toolbar, this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        fingerprintFragment = new FingerprintFragment(this, new FingerprintCallback() {
            /**
             * Reset fingerprint preference.
             */
            @Override
            public void onFingerprintFailed(int errorCode, String errorMessage) {
                // Any failure turns fingerprint unlock off whatever the errorCode is, then
                // refreshState lets the fragment reflect the new value.
                Prefs.putBoolean(ZenviLioSettingActivity.this, Prefs.FINGERPRINT_ENABLED, false);
                fingerprintFragment.refreshState();
                MediaHelper.showToast("Unlock by finger not register !!!");
            }

            // Cancel, reset and hide-icon events leave the preference untouched.
            @Override
            public void onAuthCancelled() {
            }

            @Override
            public void onFingerprintReset() {
            }

            @Override
            public void hideFingerprintIcon() {
            }

            /**
             * On fingerprint authenticated.
             * Update fingerprint preference.
             */
            @Override
            public void onFingerprintAuthenticated(FingerprintManager.CryptoObject cryptoObject) {
                // Fingerprint unlock is switched on only here, after an authentication succeeds.
                Prefs.putBoolean(ZenviLioSettingActivity.this, Prefs.FINGERPRINT_ENABLED, true);
                fingerprintFragment.refreshState();
                MediaHelper.showToast("Now you can unlock using register finger.");
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fingerprintFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home starts the main screen and finishes this activity, then still falls through to the
        // default handling, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, ZenviLioMainActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

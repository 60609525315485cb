package com.zenvilio.photo.video.hide.locker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.zenvilio.photo.video.hide.locker.R;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioIconChangeActivity;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioMoreAppsActivity;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioPasswordInputActivity;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioUnauthorizedSelfieActivity;
import com.zenvilio.photo.video.hide.locker.callback.FingerprintCallback;
import com.zenvilio.photo.video.hide.locker.fingerprintauth.FingerprintAuthenticator;
import com.zenvilio.photo.video.hide.locker.helpers.MediaHelper;
import com.zenvilio.photo.video.hide.locker.helpers.Prefs;

/**
 * The settings page. The fingerprint switch shows the stored setting: switching it on starts an
 * authentication whose result goes to the callback, which stores the setting and calls
 * refreshState; switching it off clears the setting. The rows below open the other screens.
 */
public class FingerprintFragment extends Fragment implements View.OnClickListener {

    public Activity activity;
    private FingerprintCallback fingerprintCallback;
    private FingerprintAuthenticator fingerprintAuthenticator;
    private Switch fingerprintSwitch;

    public FingerprintFragment() {
    }

    public FingerprintFragment(Activity activity, FingerprintCallback fingerprintCallback) {
        this.activity = activity;
        this.fingerprintCallback = fingerprintCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        if (activity == null) activity = getActivity();

        fingerprintSwitch = view.findViewById(R.id.fingerprintSwitch);
        refreshState();

        view.findViewById(R.id.changePasswordRow).setOnClickListener(this);
        view.findViewById(R.id.changeIconRow).setOnClickListener(this);
        view.findViewById(R.id.hackerSelfieRow).setOnClickListener(this);
        view.findViewById(R.id.moreAppsRow).setOnClickListener(this);
        return view;
    }

    /**
     * Shows the stored setting on the switch. It is called once an authentication has a result,
     * so the sensor stops listening here.
     */
    public void refreshState() {
        stopAuthentication();
        // The listener is off while the switch is set, so that only the user's changes reach it.
        fingerprintSwitch.setOnCheckedChangeListener(null);
        fingerprintSwitch.setChecked(Prefs.getBoolean(activity, Prefs.FINGERPRINT_ENABLED));
        fingerprintSwitch.setOnCheckedChangeListener(this::onFingerprintSwitchChanged);
    }

    private void onFingerprintSwitchChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            MediaHelper.showToast("Touch the fingerprint sensor.");
            fingerprintAuthenticator = FingerprintAuthenticator.create(activity, fingerprintCallback);
            fingerprintAuthenticator.startListening();
        } else {
            stopAuthentication();
            Prefs.putBoolean(activity, Prefs.FINGERPRINT_ENABLED, false);
        }
    }

    private void stopAuthentication() {
        if (fingerprintAuthenticator != null) {
            fingerprintAuthenticator.stopListening();
            fingerprintAuthenticator = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // An authentication left unfinished does not change the setting.
        refreshState();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.changePasswordRow) {
            startActivity(new Intent(activity, ZenviLioPasswordInputActivity.class).putExtra("isChangePwd", true));
        } else if (id == R.id.changeIconRow) {
            startActivity(new Intent(activity, ZenviLioIconChangeActivity.class));
        } else if (id == R.id.hackerSelfieRow) {
            startActivity(new Intent(activity, ZenviLioUnauthorizedSelfieActivity.class));
        } else if (id == R.id.moreAppsRow) {
            startActivity(new Intent(activity, ZenviLioMoreAppsActivity.class));
        }
    }
}

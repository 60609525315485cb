/*
 * Robolectric tests of the settings screen: each row starts its target activity, back returns to
 * the main screen, and the fingerprint switch turns on only after a successful authentication.
 * next takes the next started intent and checks its target class. settings builds the screen and
 * settles the looper. finger reaches the shadow FingerprintManager, so the tests can set the
 * hardware, the enrolled fingerprints and the authentication outcome. Prefs.FINGERPRINT_ENABLED is
 * what keeps the switch state across screen instances.
 */
package com.zenvilio.photo.video.hide.locker;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.Switch;

import com.zenvilio.photo.video.hide.locker.activity.ZenviLioIconChangeActivity;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioMainActivity;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioMoreAppsActivity;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioPasswordInputActivity;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioSettingActivity;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioUnauthorizedSelfieActivity;
import com.zenvilio.photo.video.hide.locker.helpers.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Intents come off the activity's started-activity queue in order, so each row click must be
     * checked before the next one or the wrong intent is compared.
     */
    private static Intent next(Activity a, Class<?> screen) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private ZenviLioSettingActivity settings() {
        ZenviLioSettingActivity s = Robolectric.buildActivity(ZenviLioSettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return s;
    }

    private ShadowFingerprintManager finger() {
        // Shadow.extract gives the Robolectric shadow of the same system service instance the
        // activity uses, so settings made here are seen by the activity.
        return Shadow.extract(app.getSystemService(FingerprintManager.class));
    }

    @Test
    public void rowsOpenTheirScreens() {
        Activity main = VaultFoldersTest.main();
        shadowOf(main).clickMenuItem(R.id.settingMenu);
        Intent open = shadowOf(main).getNextStartedActivity();
        // The main screen may start other activities first, so queued intents are skipped until
        // the settings one appears.
        while (!ZenviLioSettingActivity.class.getName().equals(open.getComponent().getClassName()))
            open = shadowOf(main).getNextStartedActivity();
        ZenviLioSettingActivity s = Robolectric.buildActivity(ZenviLioSettingActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        s.findViewById(R.id.changePasswordRow).performClick();
        assertTrue(next(s, ZenviLioPasswordInputActivity.class).getBooleanExtra("isChangePwd", false));
        s.findViewById(R.id.changeIconRow).performClick();
        next(s, ZenviLioIconChangeActivity.class);
        s.findViewById(R.id.hackerSelfieRow).performClick();
        next(s, ZenviLioUnauthorizedSelfieActivity.class);
        s.findViewById(R.id.moreAppsRow).performClick();
        next(s, ZenviLioMoreAppsActivity.class);
        // Back from settings explicitly starts the main screen and finishes.
        s.onBackPressed();
        next(s, ZenviLioMainActivity.class);
        assertTrue(s.isFinishing());
    }

    @Test
    public void fingerprintSwitchFollowsAuthentication() {
        // The hardware is present and one fingerprint is enrolled, so the switch asks for
        // authentication instead of refusing.
        finger().setIsHardwareDetected(true);
        finger().setDefaultFingerprints(1);
        ZenviLioSettingActivity s = settings();
        Switch sw = s.findViewById(R.id.fingerprintSwitch);
        assertFalse(sw.isChecked());
        // The click only starts authentication and shows the prompt toast; the preference stays
        // false until the callback arrives.
        sw.performClick();
        assertEquals("Touch the fingerprint sensor.", ShadowToast.getTextOfLatestToast());
        assertFalse(Prefs.getBoolean(app, Prefs.FINGERPRINT_ENABLED));
        finger().authenticationSucceeds();
        // The authentication result is delivered through the main looper, so the looper must be
        // idled before checking.
        ShadowLooper.idleMainLooper();
        assertTrue(Prefs.getBoolean(app, Prefs.FINGERPRINT_ENABLED));
        assertTrue(sw.isChecked());
        assertEquals("Now you can unlock using register finger.", ShadowToast.getTextOfLatestToast());
        // A new settings instance reads the switch state from the stored preference.
        assertTrue(settings().<Switch>findViewById(R.id.fingerprintSwitch).isChecked());
        // Turning the switch off needs no authentication.
        sw.performClick();
        assertFalse(Prefs.getBoolean(app, Prefs.FINGERPRINT_ENABLED));
        sw.performClick();
        finger().authenticationFails();
        ShadowLooper.idleMainLooper();
        assertFalse(Prefs.getBoolean(app, Prefs.FINGERPRINT_ENABLED));
        assertFalse(sw.isChecked());
        assertEquals("Unlock by finger not register !!!", ShadowToast.getTextOfLatestToast());
        // With no fingerprints enrolled, the click leaves the switch off and stores nothing.
        finger().setDefaultFingerprints(0);
        sw.performClick();
        assertFalse(sw.isChecked());
        assertFalse(Prefs.getBoolean(app, Prefs.FINGERPRINT_ENABLED));
    }
}

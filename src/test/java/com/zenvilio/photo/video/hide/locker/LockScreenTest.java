/*
 * Robolectric tests for the clock-face lock screen, where a time is entered by dragging an hour
 * hand and a minute hand and then pressing the centre button. The tests cover first-run two-step
 * setup, unlocking, counting wrong entries into growing timed lockouts, changing the password,
 * fingerprint unlock and the vault's all-files prompt. Helpers launch the screen through the real
 * launcher intent, turn a time into touch events on each hand and read the shown digits back.
 * Stored state is seeded straight into Prefs, so each test starts from a chosen state. waitFor
 * lets the screen's own timers post their work to the main looper.
 */
package com.zenvilio.photo.video.hide.locker;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.hardware.Camera;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvilio.photo.video.hide.locker.activity.ZenviLioForgotPassActivity;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioIntroActivity;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioMainActivity;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioPasswordInputActivity;
import com.zenvilio.photo.video.hide.locker.helpers.Prefs;
import com.zenvilio.photo.video.hide.locker.helpers.StoragePaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test so each one has the storage and camera grants and a front camera;
        // the lockout test expects a selfie file to appear.
        grantAndAddFrontCamera();
    }

    static void grantAndAddFrontCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers camera id 0 in the camera shadow as a front-facing camera.
        ShadowCamera.addCameraInfo(0, info);
    }

    /** Starts the lock screen as the launcher does, or with the given intent. */
    static ZenviLioPasswordInputActivity launch(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A null intent means the package's launcher intent, so the test also checks that the
        // launcher entry opens the lock screen.
        if (intent == null) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        // The launcher component can be an activity-alias; its targetActivity names the real
        // class, otherwise name is already the class, and Robolectric must build the real class.
        ActivityInfo alias = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        String target = alias.targetActivity != null ? alias.targetActivity : alias.name;
        // The cast throws ClassCastException if the launch target is some other activity.
        return (ZenviLioPasswordInputActivity) Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class), intent).setup().get();
    }

    /** Drags a hand to the dial position of the given minute (0-59), as raw screen coordinates. */
    static void drag(ZenviLioPasswordInputActivity lock, View hand, int minute) {
        // Uses the screen's own display metrics so the touch centre matches the centre the screen
        // measures angles from.
        DisplayMetrics dm = lock.displayMetrics;
        // The angle is clockwise from 12 o'clock at 6 degrees per minute, less 2 degrees; for
        // minute 15 that is 88 degrees, giving x = centre + 99.9 and y = centre - 3.5, just short
        // of the 3 o'clock mark at radius 100 px.
        double a = Math.toRadians(6 * minute - 2);
        float x = (float) (dm.widthPixels / 2 + 100 * Math.sin(a));
        float y = (float) (dm.heightPixels / 2 - 100 * Math.cos(a));
        // A single ACTION_MOVE with no preceding DOWN; these helpers depend on the hands reacting
        // to a bare move event.
        MotionEvent e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0);
        hand.dispatchTouchEvent(e);
        e.recycle();
    }

    static void enter(ZenviLioPasswordInputActivity lock, int hour, int minute) {
        // The hour hand goes to dial position hour*5+2; for hour 3 that is position 17, or 100
        // degrees, which is 10 degrees past the 3 o'clock mark and inside that hour's sector.
        drag(lock, lock.hourHandView, hour * 5 + 2);
        drag(lock, lock.minuteHandView, minute);
        // The centre click submits whatever time the hands now show.
        lock.centerButton.performClick();
    }

    /**
     * Rebuilds "HH:MM" from where each digit view's drawable sits in digitDrawables; a drawable
     * missing from the list shows as -1.
     */
    static String shown(ZenviLioPasswordInputActivity lock) {
        return "" + lock.digitDrawables.indexOf(lock.hourTensView.getDrawable()) + lock.digitDrawables.indexOf(lock.hourOnesView.getDrawable())
                + ":" + lock.digitDrawables.indexOf(lock.minuteTensView.getDrawable()) + lock.digitDrawables.indexOf(lock.minuteOnesView.getDrawable());
    }

    /**
     * Stores a four-digit time without a colon, such as "0930", marks it as set and records
     * whether the intro has been seen.
     */
    static void setTime(String time, boolean introDone) {
        Application app = RuntimeEnvironment.getApplication();
        Prefs.putString(app, Prefs.PASSWORD, time);
        Prefs.putBoolean(app, Prefs.PASSWORD_SET, true);
        Prefs.putBoolean(app, Prefs.INTRO_DONE, introDone);
    }

    private static String msg(Activity a) {
        return ((TextView) a.findViewById(R.id.msgTextView)).getText().toString();
    }

    /**
     * Each call removes and returns the next started intent, and returns null once none are left.
     */
    private Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Checks both that the given screen was started and that the lock screen finished itself.
     */
    private void assertOpens(Activity a, Class<?> screen) {
        Intent started = next(a);
        assertNotNull(started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** Lets the app's real timers tick (they post to the main looper) until the condition holds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 100 rounds of 100 ms, about 10 s; the sleep lets real time pass for the app's
        // timers and idle runs what they posted.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never became true in that time.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void firstRunSetsTimeInTwoStepsThenOpensIntro() throws Exception {
        // With nothing stored yet, the screen opens on the first setup step.
        ZenviLioPasswordInputActivity lock = launch(null);
        assertEquals(app.getString(R.string.bottom_step_one), msg(lock));
        drag(lock, lock.hourHandView, 3 * 5 + 2);
        drag(lock, lock.minuteHandView, 15);
        assertEquals("03:15", shown(lock));
        lock.centerButton.performClick();
        assertEquals(app.getString(R.string.bottom_step_two), msg(lock));
        // After the first entry the display resets to 00:00 and nothing is stored until the second
        // entry matches.
        assertEquals("00:00", shown(lock));
        assertFalse(Prefs.getBoolean(app, Prefs.PASSWORD_SET));
        enter(lock, 3, 15);
        assertTrue(Prefs.getBoolean(app, Prefs.PASSWORD_SET));
        assertEquals("0315", Prefs.getString(app, Prefs.PASSWORD));
        // With INTRO_DONE unset, a completed first run goes to the intro rather than the vault.
        assertOpens(lock, ZenviLioIntroActivity.class);
    }

    /**
     * java.util.Timer names its threads "Timer-" plus a number by default; comparing snapshots
     * taken before and after isolates the threads this screen started.
     */
    private static List<Thread> timerThreads() {
        List<Thread> timers = new ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().startsWith("Timer-")) timers.add(t);
        return timers;
    }

    @Test
    public void oneHintTimerOnTheUiThreadAndNoTimerOutlivesTheScreen() throws Exception {
        // Covers the first-run screen, which shows a hint animation, and the screen with a stored
        // time.
        for (boolean passwordSet : new boolean[]{false, true}) {
            if (passwordSet) setTime("0930", true);
            List<Thread> before = timerThreads();
            ActivityController<ZenviLioPasswordInputActivity> c = Robolectric.buildActivity(ZenviLioPasswordInputActivity.class,
                    new Intent(app, ZenviLioPasswordInputActivity.class)).setup();
            // On first run, waits until the finger hint animation has started so its timer is
            // already running when the threads are counted.
            if (!passwordSet) waitFor(() -> c.get().fingerHandView.getAnimation() != null);
            // Three pause/resume cycles must not add timers on top of the one already running.
            for (int i = 0; i < 3; i++) c.pause().resume();
            Thread.sleep(200);
            List<Thread> started = timerThreads();
            started.removeAll(before);
            assertEquals(1, started.size());
            c.pause().stop().destroy();
            // After destroy, the single timer thread must end within 2 s.
            started.get(0).join(2000);
            assertFalse(started.get(0).isAlive());
        }
    }

    @Test
    public void setupRefusesHourEqualToMinuteAndADifferentSecondTime() throws Exception {
        ZenviLioPasswordInputActivity lock = launch(null);
        // With the hands untouched, the click submits 0000, which is refused.
        lock.centerButton.performClick();
        assertEquals("You can't set '0000' as password !!!", ShadowToast.getTextOfLatestToast());
        // An hour equal to the minute is refused, and the screen stays on step one.
        enter(lock, 7, 7);
        assertEquals("You can't set '0707' as password !!!", ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.bottom_step_one), msg(lock));
        enter(lock, 11, 59);
        assertEquals(app.getString(R.string.bottom_step_two), msg(lock));
        // A second entry that differs is refused, nothing is stored and nothing opens; the screen
        // stays on step two, so repeating 11:59 is then accepted.
        enter(lock, 11, 58);
        assertEquals("Please select recent password with first attempt !!!", ShadowToast.getTextOfLatestToast());
        assertFalse(Prefs.getBoolean(app, Prefs.PASSWORD_SET));
        assertNull(next(lock));
        enter(lock, 11, 59);
        assertTrue(Prefs.getBoolean(app, Prefs.PASSWORD_SET));
        assertEquals("1159", Prefs.getString(app, Prefs.PASSWORD));
    }

    @Test
    public void rightTimeOpensVault() throws Exception {
        setTime("0930", true);
        ZenviLioPasswordInputActivity lock = launch(null);
        // With a stored time the hands start disabled, and the first centre click enables them.
        assertFalse(lock.hourHandView.isEnabled());
        lock.centerButton.performClick();
        assertTrue(lock.hourHandView.isEnabled());
        enter(lock, 9, 30);
        assertOpens(lock, ZenviLioMainActivity.class);
    }

    @Test
    public void thirdWrongTimeLocksOutAndTakesSelfie() throws Exception {
        File selfies = StoragePaths.getHiddenCameraDir();
        // Snapshots the existing selfie files so that only the file taken by this lockout is
        // counted.
        List<File> before = selfies.exists() ? Arrays.asList(selfies.listFiles()) : new ArrayList<>();
        setTime("0930", true);
        ZenviLioPasswordInputActivity lock = launch(null);
        lock.centerButton.performClick();
        enter(lock, 9, 31);
        // The number of tries left counts down from three with each wrong entry.
        assertEquals("You have 2 tries left !!!", ShadowToast.getTextOfLatestToast());
        enter(lock, 10, 30);
        assertEquals("You have 1 try left !!!", ShadowToast.getTextOfLatestToast());
        // No lockout dialog appears before the third wrong entry.
        assertNull(ShadowDialog.getLatestDialog());
        enter(lock, 1, 2);
        assertNull(next(lock));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("You have to wait for 30 seconds", ((TextView) dialog.findViewById(R.id.text_hacker)).getText().toString());
        assertEquals(1, Prefs.getInt(app, Prefs.LOCKOUT_COUNT));
        long end = Prefs.getLong(app, Prefs.LOCKOUT_END_TIME);
        // The end time must be about now + 30 000 ms, within 5 s.
        assertTrue(Math.abs(end - System.currentTimeMillis() - 30000) < 5000);
        assertFalse(lock.centerButton.isEnabled());
        assertEquals(View.VISIBLE, lock.findViewById(R.id.forgotPassword).getVisibility());
        List<File> taken = new ArrayList<>(Arrays.asList(selfies.listFiles()));
        taken.removeAll(before);
        assertEquals(1, taken.size());
        // Removes the selfie so it does not stay in the directory.
        assertTrue(taken.get(0).delete());
        // The countdown only appears once the timer has ticked, so it already shows less than 30.
        waitFor(() -> lock.countDownView.getVisibility() == View.VISIBLE);
        assertTrue(Integer.parseInt(lock.countDownView.getText().toString()) < 30);
        // Closing the dialog hides it; the forgot-password link, shown during the lockout, then
        // opens its own screen.
        dialog.findViewById(R.id.closeLayout).performClick();
        assertFalse(dialog.isShowing());
        lock.findViewById(R.id.forgotPassword).performClick();
        assertEquals(ZenviLioForgotPassActivity.class.getName(), next(lock).getComponent().getClassName());
    }

    @Test
    public void lockoutGrowsThirtySecondsEachTimeAndOutlastsRestart() throws Exception {
        setTime("0930", true);
        // With one earlier lockout and five wrong attempts stored, a single wrong entry locks out
        // again, for 60 seconds: 30 times the new count of 2.
        Prefs.putInt(app, Prefs.LOCKOUT_COUNT, 1);
        Prefs.putInt(app, Prefs.WRONG_ATTEMPTS, 5);
        ZenviLioPasswordInputActivity lock = launch(null);
        lock.centerButton.performClick();
        enter(lock, 2, 3);
        assertEquals("You have to wait for 60 seconds",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_hacker)).getText().toString());
        assertEquals(2, Prefs.getInt(app, Prefs.LOCKOUT_COUNT));
        // A new instance reads the remaining seconds from the stored end time, so the lockout
        // survives a restart; the lower bound of 50 allows for time that has passed.
        ZenviLioPasswordInputActivity again = launch(null);
        assertTrue(again.lockoutSeconds > 50 && again.lockoutSeconds <= 60);
        // If the end time has already passed, launching clears it to 0.
        Prefs.putLong(app, Prefs.LOCKOUT_END_TIME, System.currentTimeMillis() - 1);
        launch(null);
        assertEquals(0, Prefs.getLong(app, Prefs.LOCKOUT_END_TIME));
        // An end time 1.9 s ahead is still active at launch; the countdown timer then clears it,
        // hides the countdown and enables the centre button again.
        Prefs.putLong(app, Prefs.LOCKOUT_END_TIME, System.currentTimeMillis() + 1900);
        ZenviLioPasswordInputActivity last = launch(null);
        assertTrue(Prefs.getLong(app, Prefs.LOCKOUT_END_TIME) > 0);
        waitFor(() -> Prefs.getLong(app, Prefs.LOCKOUT_END_TIME) == 0);
        assertEquals(View.GONE, last.countDownView.getVisibility());
        assertTrue(last.centerButton.isEnabled());
    }

    @Test
    public void rightTimeClearsWrongCountAndLockouts() throws Exception {
        setTime("0930", true);
        Prefs.putInt(app, Prefs.LOCKOUT_COUNT, 3);
        ZenviLioPasswordInputActivity lock = launch(null);
        lock.centerButton.performClick();
        enter(lock, 9, 31);
        enter(lock, 9, 32);
        // A right entry after two wrong ones resets both counters to 0.
        enter(lock, 9, 30);
        assertEquals(0, Prefs.getInt(app, Prefs.WRONG_ATTEMPTS));
        assertEquals(0, Prefs.getInt(app, Prefs.LOCKOUT_COUNT));
        lock = launch(null);
        lock.centerButton.performClick();
        enter(lock, 9, 31);
        // On a fresh launch, the first wrong entry leaves 2 tries, so the earlier wrong count did
        // not carry over.
        assertEquals("You have 2 tries left !!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordAsksOldTimeThenNewOne() throws Exception {
        setTime("0420", true);
        // The isChangePwd extra makes the screen ask for the old time first.
        ZenviLioPasswordInputActivity lock = launch(new Intent(app, ZenviLioPasswordInputActivity.class).putExtra("isChangePwd", true));
        lock.centerButton.performClick();
        assertEquals(app.getString(R.string.bottom_step_old_pwd), msg(lock));
        enter(lock, 4, 20);
        // A right old time clears PASSWORD_SET and goes back to step one until the new time is
        // confirmed.
        assertFalse(Prefs.getBoolean(app, Prefs.PASSWORD_SET));
        assertEquals(app.getString(R.string.bottom_step_one), msg(lock));
        enter(lock, 6, 45);
        enter(lock, 6, 45);
        assertEquals("0645", Prefs.getString(app, Prefs.PASSWORD));
        assertTrue(Prefs.getBoolean(app, Prefs.PASSWORD_SET));
        // A change ends in the vault, not the intro.
        assertOpens(lock, ZenviLioMainActivity.class);
    }

    @Test
    public void threeWrongOldTimesShowForgotPassword() throws Exception {
        setTime("0420", true);
        ZenviLioPasswordInputActivity lock = launch(new Intent(app, ZenviLioPasswordInputActivity.class).putExtra("isChangePwd", true));
        View forgot = lock.findViewById(R.id.forgotPassword);
        lock.centerButton.performClick();
        enter(lock, 4, 21);
        enter(lock, 5, 20);
        assertEquals("Old Password Wrong !!!", ShadowToast.getTextOfLatestToast());
        // After two wrong old times only a toast shows; the forgot link stays hidden.
        assertEquals(View.GONE, forgot.getVisibility());
        // The third wrong old time shows the forgot link and disables the centre button, and the
        // stored password is left as it was.
        enter(lock, 3, 2);
        assertEquals(View.VISIBLE, forgot.getVisibility());
        assertFalse(lock.centerButton.isEnabled());
        assertEquals("0420", Prefs.getString(app, Prefs.PASSWORD));
        assertTrue(Prefs.getBoolean(app, Prefs.PASSWORD_SET));
    }

    /**
     * Turns the preference on and reports hardware with one enrolled finger, the state in which
     * the screen offers fingerprint unlock.
     */
    private FingerprintManager enrol() {
        Prefs.putBoolean(app, Prefs.FINGERPRINT_ENABLED, true);
        FingerprintManager fm = app.getSystemService(FingerprintManager.class);
        finger(fm).setIsHardwareDetected(true);
        finger(fm).setDefaultFingerprints(1);
        return fm;
    }

    private static ShadowFingerprintManager finger(FingerprintManager fm) {
        // Shadow.extract returns Robolectric's shadow behind the real manager, which lets the test
        // drive the authentication callbacks.
        return Shadow.extract(fm);
    }

    @Test
    public void fingerprintUnlocksVault() throws Exception {
        setTime("0930", true);
        FingerprintManager fm = enrol();
        ZenviLioPasswordInputActivity lock = launch(null);
        assertEquals(View.VISIBLE, lock.findViewById(R.id.fingerAuth).getVisibility());
        // Fires the success callback on the authentication the screen started.
        finger(fm).authenticationSucceeds();
        assertOpens(lock, ZenviLioMainActivity.class);
    }

    @Test
    public void threeFingerprintFailuresTurnIconRed() throws Exception {
        setTime("0930", true);
        FingerprintManager fm = enrol();
        ZenviLioPasswordInputActivity lock = launch(null);
        ImageView icon = lock.findViewById(R.id.fingerAuth);
        // Built with the same colour and mode the screen is expected to use, so the filters
        // compare equal by value.
        PorterDuffColorFilter red = new PorterDuffColorFilter(ContextCompat.getColor(app, R.color.colorRed), PorterDuff.Mode.SRC_IN);
        finger(fm).authenticationFails();
        finger(fm).authenticationFails();
        // Two failures leave the icon's colour alone; the third turns it red, but opens nothing
        // and keeps the fingerprint preference on.
        assertFalse(red.equals(icon.getColorFilter()));
        finger(fm).authenticationFails();
        assertEquals(red, icon.getColorFilter());
        assertNull(next(lock));
        assertTrue(Prefs.getBoolean(app, Prefs.FINGERPRINT_ENABLED));
    }

    @Test
    public void fingerprintWithoutEnrolledFingerHidesIconAndSwitchesOff() throws Exception {
        setTime("0930", true);
        Prefs.putBoolean(app, Prefs.FINGERPRINT_ENABLED, true);
        // Hardware is reported but no finger is enrolled, so on launch the screen hides the icon
        // and turns the preference off.
        finger(app.getSystemService(FingerprintManager.class)).setIsHardwareDetected(true);
        ZenviLioPasswordInputActivity lock = launch(null);
        assertEquals(View.GONE, lock.findViewById(R.id.fingerAuth).getVisibility());
        assertFalse(Prefs.getBoolean(app, Prefs.FINGERPRINT_ENABLED));
    }

    @Test
    public void privacyPolicyOpensBrowser() throws Exception {
        ZenviLioPasswordInputActivity lock = launch(null);
        lock.findViewById(R.id.privacyPolicy).performClick();
        Intent view = next(lock);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the action and the https scheme are checked, not the address.
        assertEquals("https", view.getData().getScheme());
    }

    @Test
    public void vaultAsksForAllFilesAccessWhenMissing() throws Exception {
        setTime("0930", true);
        ZenviLioPasswordInputActivity lock = launch(null);
        lock.centerButton.performClick();
        enter(lock, 9, 30);
        // The intent the lock screen used to open the vault is reused to build the main screen
        // under each permission state.
        Intent vault = next(lock);
        ShadowEnvironment.addExternalDir("emulated");
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        int uid = app.getApplicationInfo().uid;
        // With the all-files app-op refused, the main screen must ask for it with a package: URI
        // naming this app.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), allFilesPrompt(vault));
        // Once the app-op is allowed, no request is made.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertNull(allFilesPrompt(vault));
    }

    private Uri allFilesPrompt(Intent vault) {
        // Builds a new main screen, reads every intent it started and keeps the data of the last
        // all-files-access request, or null if there was none.
        Activity main = Robolectric.buildActivity(ZenviLioMainActivity.class, vault).setup().get();
        Uri asked = null;
        for (Intent i = next(main); i != null; i = next(main)) {
            if (Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(i.getAction())) {
                asked = i.getData();
            }
        }
        return asked;
    }
}

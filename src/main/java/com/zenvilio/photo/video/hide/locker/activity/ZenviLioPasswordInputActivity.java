/*
 * Locks the vault behind a clock face. The user drags the hour and minute hands to pick a
 * four-digit time, sets it up in two matching entries, and then has it checked on each tap of the
 * centre button; fingerprint unlock is an alternative when enabled. The fields hourInput and
 * minuteInput carry the picked time from the touch listeners to onClick. Values in Prefs keep the
 * password, setup step, wrong-attempt count and lockout end across launches. Every third wrong
 * code takes a front-camera picture and starts a lockout countdown that grows each time. A correct
 * code or fingerprint goes through completeAuthentication, which resets the counters, copies files
 * into the vault folders and opens the next screen.
 */
package com.zenvilio.photo.video.hide.locker.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenvilio.photo.video.hide.locker.R;
import androidx.annotation.NonNull;
import com.zenvilio.photo.video.hide.locker.callback.FingerprintCallback;
import com.zenvilio.photo.video.hide.locker.camera.CameraConfig;
import com.zenvilio.photo.video.hide.locker.camera.CameraUtils;
import com.zenvilio.photo.video.hide.locker.fingerprintauth.FingerprintAuthenticator;
import com.zenvilio.photo.video.hide.locker.helpers.MediaHelper;
import com.zenvilio.photo.video.hide.locker.helpers.Prefs;
import com.zenvilio.photo.video.hide.locker.helpers.StoragePaths;
import com.zenvilio.photo.video.hide.locker.hiddencamera.HiddenCameraActivity;
import com.zenvilio.photo.video.hide.locker.util.AdHelper;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Extends the hidden-camera base, which supplies the inherited takePicture and
 * showPermissionCamera calls, and receives its own button clicks and fingerprint results.
 */
public class ZenviLioPasswordInputActivity extends HiddenCameraActivity implements View.OnClickListener, FingerprintCallback {

    /**
     * When permissions are granted under this code, onRequestPermissionsResult finishes the
     * pending unlock by calling completeAuthentication again.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 1201;
    /**
     * Used by onCreate and by its own snackbar action; a grant under this code only starts the
     * hidden camera.
     */
    private static final int REQUEST_CODE_PERMISSIONS_RETRY = 1202;
    /**
     * Holds the time shown by the live clock. Each tick adds one second to it instead of rereading
     * the system clock. It is reset to now in onCreate and when a new password is confirmed.
     */
    public Calendar calendar;
    public double touchAngle;
    /**
     * Seconds left in the current lockout. It is set to lockout count times 30, or to the
     * remaining time on launch, and is decremented once per countdown tick.
     */
    public int lockoutSeconds = 30;
    /**
     * Selected hour as two characters, 00 to 11, written by the hour-dial listener. With
     * minuteInput it forms the four-character code compared against the stored password.
     */
    public String hourInput = "00";
    /**
     * Selected minute as two characters, 00 to 59, written by the minute-dial listener.
     */
    public String minuteInput = "00";
    private ImageView secondHandView;
    public ImageView minuteHandView;
    public ImageView hourTensView;
    public ImageView hourOnesView;
    public ImageView minuteTensView;
    public ImageView minuteOnesView;
    public ImageView hourHandView;
    public ImageView separatorView;
    public ImageView centerButton;
    /**
     * Digit images indexed by digit value; they serve both the live clock and the dial read-outs.
     */
    public List<Drawable> digitDrawables;
    public DisplayMetrics displayMetrics;
    public TextView countDownView;
    public double lastAngle;
    public ImageView fingerHandView;
    public Activity hostActivity;
    /**
     * Order matters: onRequestPermissionsResult reads grant results 0, 1 and 2 as read storage,
     * write storage and camera.
     */
    public String[] requiredPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private ImageView fingerprintIcon;
    private TextView forgotPasswordView;
    private MediaPlayer beepPlayer;
    /**
     * Drives the live clock and is non-null while that clock runs. onClick uses this to tell a
     * first tap, which only stops the clock, from a real password check.
     */
    private Timer clockTimer;
    private RelativeLayout rootLayout;
    /**
     * Ticks the lockout countdown once a second; it is nulled when the countdown ends.
     */
    private Timer lockoutTimer;
    /**
     * Re-applies the finger hint animation every four seconds during setup.
     */
    private Timer hintTimer;
    private CameraConfig cameraConfig;
    private FingerprintAuthenticator fingerprintAuthenticator;
    private TextView messageTextView;
    /**
     * Failed fingerprint reads on this instance. It is not persisted, so a new activity starts
     * again at zero.
     */
    private int wrongFingerprintCount = 0;
    /**
     * Set from the isChangePwd extra. While true, taps verify the old password before setup
     * restarts for a new one.
     */
    private boolean isChangingPassword = false;
    /**
     * Set from the isWakeUp extra. A successful unlock then stays on this screen, and back ends
     * the process.
     */
    private boolean isWakeUp = false;
    /**
     * Wrong old-password entries in change mode. At three the forgot link shows and the centre
     * button is disabled.
     */
    private int wrongOldPasswordCount = 0;
    private final String logTag = "ZenviLioPasswordInputActivity ";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because that field runs from 1 for Sunday to 7
     * for Saturday.
     */
    private final String[] dayNames = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    /**
     * True only when all three required permissions are granted; onCreate and
     * completeAuthentication branch on it.
     */
    private boolean hasAllPermissions() {
        return ContextCompat.checkSelfPermission(this.hostActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this.hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this.hostActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * With true, turns the face into a live clock with both hands locked. With false, stops that
     * clock, zeroes the face and re-enables dragging of both hands. When no password is stored
     * yet, it also shows the animated finger hint and the setup message.
     */
    private void setLockoutState(boolean locked) {
        if (locked) {
            // An existing timer is reused, so another true call would add a second tick task and
            // run the clock twice as fast. For this reason onResume and the wrong-attempt path
            // call with false first.
            if (this.clockTimer == null) {
                this.clockTimer = new Timer();
            }
            this.fingerHandView.setVisibility(View.GONE);
            this.secondHandView.setVisibility(View.VISIBLE);
            // Zero delay, so the first tick advances the time at once, then one tick every 1000 ms
            // on the timer thread. All view work is posted to the main thread.
            this.clockTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ZenviLioPasswordInputActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Adds one second per tick to the stored calendar rather than reading
                            // the system clock, so the shown time continues from the calendar's
                            // last value.
                            ZenviLioPasswordInputActivity.this.calendar.add(Calendar.SECOND, 1);
                            int millis = ZenviLioPasswordInputActivity.this.calendar.get(Calendar.MILLISECOND);
                            int seconds = ZenviLioPasswordInputActivity.this.calendar.get(Calendar.SECOND);
                            int minutes = ZenviLioPasswordInputActivity.this.calendar.get(Calendar.MINUTE);
                            // Calendar.HOUR runs 0 to 11, so the hour digits never exceed 11.
                            ZenviLioPasswordInputActivity.this.setClockTime(ZenviLioPasswordInputActivity.this.calendar.get(Calendar.HOUR), minutes, seconds, millis);
                            // Disabled on every tick so neither hand can be dragged while the
                            // clock runs.
                            ZenviLioPasswordInputActivity.this.minuteHandView.setEnabled(false);
                            ZenviLioPasswordInputActivity.this.hourHandView.setEnabled(false);
                        }
                    });
                }
            }, 0, 1000);
            return;
        }
        if (this.clockTimer != null) {
            this.clockTimer.cancel();
            this.clockTimer = null;
        }
        // This runs on the main thread, so the separator blink that setClockTime posts starts
        // immediately and is cleared just below. The separator therefore stays still in dial mode.
        setClockTime(0, 0, 0, 0);
        // Reattaches both touch listeners and enables the hands for entry.
        setupMinuteDialListeners();
        this.separatorView.clearAnimation();
        this.forgotPasswordView.setVisibility(View.GONE);
        this.secondHandView.setVisibility(View.GONE);
        // With a password stored the hint is not needed; the rest runs only during setup.
        if (Prefs.getBoolean(this.hostActivity, Prefs.PASSWORD_SET)) {
            this.fingerHandView.setVisibility(View.GONE);
            return;
        }
        this.fingerHandView.setVisibility(View.VISIBLE);
        this.messageTextView.setVisibility(View.VISIBLE);
        // Moves the hint image from its place to 100 px right and 50 px down over one second,
        // repeating without end.
        final TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 100.0f, 0.0f, 50.0f);
        translateAnimation.setDuration(1000);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        // One hint timer at a time; the animation is set on the UI thread.
        if (this.hintTimer != null) {
            this.hintTimer.cancel();
        }
        this.hintTimer = new Timer();
        // Every four seconds the same endless animation is set again on the hint image.
        this.hintTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                ZenviLioPasswordInputActivity.this.runOnUiThread(() -> ZenviLioPasswordInputActivity.this.fingerHandView.setAnimation(translateAnimation));
            }
        }, 0, 4000);
    }

    /**
     * Starts a lockout after every third wrong code. The persisted lockout count is raised by one
     * and multiplied by 30, so the first lockout lasts 30 s, the second 60 s and the third 90 s.
     * Only completeAuthentication clears that count.
     */
    @SuppressLint("SetTextI18n")
    private void showLockoutDialog() {
        final Dialog dialog = new Dialog(this.hostActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_clock_vault_unathorized_protect_enabled);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int lockoutCount = Prefs.getInt(this.hostActivity, Prefs.LOCKOUT_COUNT) + 1;
        this.lockoutSeconds = lockoutCount * 30;
        Calendar lockoutEnd = Calendar.getInstance();
        lockoutEnd.add(Calendar.SECOND, this.lockoutSeconds);
        ((TextView) dialog.findViewById(R.id.text_hacker)).setText(Html.fromHtml("You have to wait for <b><font size='4' color='red'>" + this.lockoutSeconds + "</b> seconds</font>"));
        Prefs.putInt(this.hostActivity, Prefs.LOCKOUT_COUNT, lockoutCount);
        Prefs.putLong(this.hostActivity, Prefs.LAST_ACTIVE_TIME, System.currentTimeMillis());
        // Persisted so that a relaunch before this moment resumes the countdown with the remaining
        // seconds.
        Prefs.putLong(this.hostActivity, Prefs.LOCKOUT_END_TIME, lockoutEnd.getTimeInMillis());
        dialog.findViewById(R.id.closeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Starts the per-second countdown, which keeps the centre button disabled until it reaches
        // zero.
        updateLockoutCountdown(true);
        this.forgotPasswordView.setVisibility(View.VISIBLE);
        this.messageTextView.setVisibility(View.GONE);
        this.centerButton.setEnabled(false);
        // The old-password counter also restarts with each lockout.
        this.wrongOldPasswordCount = 0;
        dialog.show();
    }

    /**
     * Bound as a snackbar GRANT action. It asks again under the code whose grant completes the
     * unlock.
     */
    private void requestRequiredPermissions(View view) {
        requestPermissions(this.requiredPermissions, REQUEST_CODE_PERMISSIONS);
    }

    // Maps a touch point relative to the dial centre to a minute value (0-59) on the clock face.
    public int angleToMinute(float x, float y, float x2, float y2) {
        // Arguments are the centre and then the touch point, in screen pixels where y grows
        // downward. The branches turn atan(dx/dy) into a bearing from straight down,
        // counterclockwise on screen: down 0, right 90, up 180, left 270.
        int degrees;
        float dx = x2 - x;
        float dy = y2 - y;
        // Lower right. A dy of zero makes dx/dy infinite, and atan gives 90, so a touch directly
        // right yields 90 degrees.
        if (dx >= 0.0f && dy >= 0.0f) {
            degrees = (int) Math.toDegrees(Math.atan(dx / dy));
        } else if (dx >= 0.0f && dy < 0.0f) {
            degrees = (int) Math.toDegrees(Math.atan(dx / dy));
            degrees += 180;
        } else if (!(dx < 0.0f) || !(dy < 0.0f)) {
            if (!(dx >= 0.0f) && !(dy < 0.0f)) {
                degrees = ((int) Math.toDegrees(Math.atan(dx / dy))) + 360;
            } else {
                degrees = 0;
            }
        } else {
            // Upper left. Both deltas are negative, so atan is positive and the result falls
            // between 180 and 270.
            degrees = Math.abs((int) Math.toDegrees(Math.atan(dx / dy)));
            degrees += 180;
        }
        // Six degrees per minute. The flip turns bearing steps into a reading clockwise from the
        // top. Up at 180 degrees is step 30 and reads 0; right at 90 is step 15 and reads 15. Down
        // at 0 reads 30, and left at 270 is step 45 and reads 90 - 45 = 45.
        int steps = degrees / 6;
        return (steps >= 0 && steps <= 30) ? 30 - steps : 90 - steps;
    }

    /**
     * Converts a time to hand angles through elapsed milliseconds. The hour hand turns about
     * 8.3e-6 degrees per ms (360 over 12 hours), the minute hand 1e-4 (360 over an hour) and the
     * second hand 0.006 (360 over a minute). Example: 3:30:00 is 12,600,000 ms, so the hour hand
     * sits at 104 degrees after truncation and the minute hand at 180.
     */
    public void setClockTime(int h, int m, int s, int ms) {
        long minuteMillis = ((long) m) * 60000;
        long secondMillis = ((long) s) * 1000;
        double hourHandMillis = ((((long) h) * 3600000) + minuteMillis + secondMillis) + ((long) ms);
        double minuteHandMillis = (minuteMillis + secondMillis) + ((long) ms);
        int minuteDegrees = (int) (minuteHandMillis * 1.0E-4d);
        double secondHandMillis = secondMillis + ((long) ms);
        this.hourHandView.setRotation((float) ((int) (8.3E-6d * hourHandMillis)));
        // Snapped down to a multiple of 6 so the minute hand moves a whole minute at a time. For
        // 0:07:30, 450,000 ms gives 45 degrees, shown as 42.
        this.minuteHandView.setRotation((float) (minuteDegrees - (minuteDegrees % 6)));
        this.secondHandView.setRotation((float) ((int) (secondHandMillis * 0.006d)));
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setDuration(400);
        // Digits and the blinking separator go through runOnUiThread, which runs at once when
        // already on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZenviLioPasswordInputActivity.this.showTimeWithAnimation(h, m, alphaAnimation);
            }
        });
    }

    /**
     * Splits each value into tens and ones digit images. Hours here are at most 11, so the hour
     * tens digit is 0 or 1.
     */
    private void showTimeWithAnimation(int hour, int minute, AlphaAnimation alphaAnimation) {
        this.hourOnesView.setImageDrawable(this.digitDrawables.get(hour % 10));
        this.hourTensView.setImageDrawable(this.digitDrawables.get(hour / 10));
        this.minuteOnesView.setImageDrawable(this.digitDrawables.get(minute % 10));
        this.minuteTensView.setImageDrawable(this.digitDrawables.get(minute / 10));
        this.separatorView.startAnimation(alphaAnimation);
    }

    /**
     * The hand follows the finger. The touch is read as a minute position, 0 to 59, and grouped in
     * fives into hours 00 to 11, like the hour marks on a dial. Example: a touch straight right of
     * centre reads 15, which falls in 15 to 19 and gives "03". Every event returns true so the
     * hand keeps the gesture.
     */
    private boolean handleHourDialTouch(View view, MotionEvent motionEvent) {
        String hour;
        if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
            float rawX = motionEvent.getRawX();
            float rawY = motionEvent.getRawY();
            // The dial centre is taken as the middle of the display, so the mapping assumes the
            // clock is centred on screen.
            int width = this.displayMetrics.widthPixels / 2;
            int height = this.displayMetrics.heightPixels / 2;
            this.lastAngle = 0.0d;
            // atan2 of (dx, -dy) gives the angle clockwise from straight up, which matches View
            // rotation, so the hand points at the finger.
            this.touchAngle = Math.toDegrees(Math.atan2(rawX - width, height - rawY));
            this.hourHandView.setRotation((float) this.touchAngle);
            int angleToMinute = angleToMinute((float) width, (float) height, rawX, rawY);
            // Both digits start at 0, and the branches below replace only the digits that differ.
            this.hourTensView.setImageDrawable(this.digitDrawables.get(0));
            this.hourOnesView.setImageDrawable(this.digitDrawables.get(0));
            if (angleToMinute > 0 && angleToMinute < 5) {
                hour = "00";
            } else if (angleToMinute >= 5 && angleToMinute < 10) {
                hour = "01";
                this.hourOnesView.setImageDrawable(this.digitDrawables.get(1));
            } else if (angleToMinute >= 10 && angleToMinute < 15) {
                hour = "02";
                this.hourOnesView.setImageDrawable(this.digitDrawables.get(2));
            } else if (angleToMinute >= 15 && angleToMinute < 20) {
                hour = "03";
                this.hourOnesView.setImageDrawable(this.digitDrawables.get(3));
            } else if (angleToMinute >= 20 && angleToMinute < 25) {
                hour = "04";
                this.hourOnesView.setImageDrawable(this.digitDrawables.get(4));
            } else if (angleToMinute >= 25 && angleToMinute < 30) {
                hour = "05";
                this.hourOnesView.setImageDrawable(this.digitDrawables.get(5));
            } else if (angleToMinute >= 30 && angleToMinute < 35) {
                hour = "06";
                this.hourOnesView.setImageDrawable(this.digitDrawables.get(6));
            } else if (angleToMinute >= 35 && angleToMinute < 40) {
                hour = "07";
                this.hourOnesView.setImageDrawable(this.digitDrawables.get(7));
            } else if (angleToMinute >= 40 && angleToMinute < 45) {
                hour = "08";
                this.hourOnesView.setImageDrawable(this.digitDrawables.get(8));
            } else if (angleToMinute >= 45 && angleToMinute < 50) {
                hour = "09";
                this.hourOnesView.setImageDrawable(this.digitDrawables.get(9));
            } else if (angleToMinute >= 50 && angleToMinute < 55) {
                hour = "10";
                this.hourTensView.setImageDrawable(this.digitDrawables.get(1));
                this.hourOnesView.setImageDrawable(this.digitDrawables.get(0));
            } else if (angleToMinute < 55 || angleToMinute > 59) {
                hour = String.valueOf(angleToMinute);
            } else {
                hour = "11";
                this.hourTensView.setImageDrawable(this.digitDrawables.get(1));
                this.hourOnesView.setImageDrawable(this.digitDrawables.get(1));
            }
            if (angleToMinute == 0) {
                this.hourTensView.setImageDrawable(this.digitDrawables.get(0));
                hour = "00";
            }
            this.hourInput = hour;
        }
        return true;
    }

    /**
     * Opens the main screen and closes this one; it runs as the interstitial's callback.
     */
    private void openMainActivity() {
        startActivity(new Intent(this.hostActivity, ZenviLioMainActivity.class));
        finish();
    }

    /**
     * The result handler decides from the code what a grant leads to.
     */
    private void requestPermissionsWithCode(int i) {
        ActivityCompat.requestPermissions(this, this.requiredPermissions, i);
    }

    /**
     * Called every time the face leaves live-clock mode.
     */
    private void setupMinuteDialListeners() {
        this.minuteHandView.setEnabled(true);
        this.hourHandView.setEnabled(true);
        this.minuteHandView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                StringBuilder sb;
                // Ignores events from any view other than the minute hand.
                if (view.getId() != R.id.clockMinuteView) {
                    return false;
                }
                // Down and up events are consumed without effect; only moves update the minute.
                if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_MOVE) {
                    return true;
                }
                float rawX = motionEvent.getRawX();
                float rawY = motionEvent.getRawY();
                DisplayMetrics displayMetrics = ZenviLioPasswordInputActivity.this.displayMetrics;
                float centerX = (float) (displayMetrics.widthPixels / 2);
                float centerY = (float) (displayMetrics.heightPixels / 2);
                ZenviLioPasswordInputActivity.this.lastAngle = 0.0d;
                // Same angle rule as the hour dial: clockwise from straight up, so the hand tracks
                // the finger.
                ZenviLioPasswordInputActivity.this.touchAngle = Math.toDegrees(Math.atan2(rawX - centerX, centerY - rawY));
                ZenviLioPasswordInputActivity.this.minuteHandView.setRotation((float) ZenviLioPasswordInputActivity.this.touchAngle);
                int angleToMinute = ZenviLioPasswordInputActivity.this.angleToMinute(centerX, centerY, rawX, rawY);
                // Padded to two characters, so a reading of 7 becomes "07" and the code always has
                // four characters.
                ZenviLioPasswordInputActivity.this.minuteInput = String.valueOf(angleToMinute);
                if (angleToMinute < 10) {
                    sb = new StringBuilder();
                    sb.append("0");
                    sb.append(ZenviLioPasswordInputActivity.this.minuteInput);
                    ZenviLioPasswordInputActivity.this.minuteInput = sb.toString();
                }
                ZenviLioPasswordInputActivity.this.minuteOnesView.setImageDrawable(ZenviLioPasswordInputActivity.this.digitDrawables.get(angleToMinute % 10));
                ZenviLioPasswordInputActivity.this.minuteTensView.setImageDrawable(ZenviLioPasswordInputActivity.this.digitDrawables.get(angleToMinute / 10));
                return true;
            }
        });
        this.hourHandView.setOnTouchListener((view, motionEvent) -> handleHourDialTouch(view, motionEvent));
    }

    /**
     * Shared success path for a correct code, a confirmed new password and a fingerprint match.
     * Without all permissions it only asks for them. The grant callback for that code comes back
     * here, so the steps below run only once permissions are in place.
     */
    private void completeAuthentication() {
        if (!hasAllPermissions()) {
            requestPermissionsWithCode(REQUEST_CODE_PERMISSIONS);
            return;
        }
        prepareFolders();
        // Clears the lockout and attempt counters, so the next wrong entry starts a fresh round of
        // three and the next lockout lasts 30 s.
        Prefs.putLong(this.hostActivity, Prefs.LAST_ACTIVE_TIME, 0);
        Prefs.putLong(this.hostActivity, Prefs.LOCKOUT_END_TIME, 0);
        Prefs.putInt(this.hostActivity, Prefs.LOCKOUT_COUNT, 0);
        Prefs.putInt(this.hostActivity, Prefs.WRONG_ATTEMPTS, 0);
        // Clears the dial selection so a later entry starts from 00:00.
        this.hourInput = "00";
        this.minuteInput = "00";
        // When opened with isWakeUp, the activity stays open and nothing else is started.
        if (this.isWakeUp) {
            return;
        }
        // First run goes to the intro. Otherwise a normal unlock shows an interstitial and opens
        // the main screen from its callback, which also finishes this activity. A password change
        // only confirms with a toast.
        if (!Prefs.getBoolean(this.hostActivity, Prefs.INTRO_DONE)) {
            startActivity(new Intent(this.hostActivity, ZenviLioIntroActivity.class));
        } else if (!this.isChangingPassword) {
            AdHelper.showInterstitial(this.hostActivity, () -> openMainActivity());
            return;
        } else {
            MediaHelper.showToast("Password successfully change.");
        }
        finish();
    }

    @Override
    public void handleCameraEvent(int errorCode) {
        // A missing permission opens the settings screen and a missing front camera shows a toast.
        // Open failures and write failures are ignored.
        if (errorCode != ERROR_CAMERA_OPEN_FAILED) {
            if (errorCode != ERROR_CAMERA_PERMISSION_NOT_AVAILABLE) {
                if (errorCode != ERROR_IMAGE_WRITE_FAILED) {
                    if (errorCode == ERROR_DOES_NOT_HAVE_FRONT_CAMERA) {
                        MediaHelper.showToast("Your device does not have front camera.");
                        return;
                    }
                    return;
                }
                return;
            }
            CameraUtils.openSettings(this);
        }
    }

    @Override
    public void onFingerprintFailed(int errorCode, String errorMessage) {
        // From the third failed read onward the icon turns red and the sensor stops; the next
        // onResume starts listening again, but the count stays.
        this.wrongFingerprintCount++;
        if (this.wrongFingerprintCount >= 3) {
            this.fingerprintIcon.setColorFilter(ContextCompat.getColor(this.hostActivity, R.color.colorRed), PorterDuff.Mode.SRC_IN);
            this.fingerprintAuthenticator.stopListening();
        }
    }

    @Override
    public void onFingerprintReset() {
    }

    @Override
    public void onAuthCancelled() {
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void onClick(View view) {
        // Tapping the centre button drives all three modes. Change mode checks the old code. With
        // a password set, a tap either stops the live clock or checks the code. With none set,
        // taps run the two-step setup.
        String triesLeftMessage;
        int id = view.getId();
        if (id != R.id.clockCenterButton) {
            if (id == R.id.forgotPassword) {
                startActivity(new Intent(this.hostActivity, ZenviLioForgotPassActivity.class));
            } else if (id == R.id.privacyPolicy) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-policy.example/policy")));
                } catch (ActivityNotFoundException unused) {
                }
            }
            return;
        }
        // Used to left-pad the dial values to two characters in change mode.
        String zeroPadding = "00";
        if (this.isChangingPassword) {
            this.messageTextView.setText(getResources().getString(R.string.bottom_step_old_pwd));
            this.messageTextView.setVisibility(View.VISIBLE);
            // The old code is checked only once the dials are active. While the live clock runs,
            // this tap just stops it and enables the dials.
            if (this.clockTimer == null && Prefs.getBoolean(this.hostActivity, Prefs.PASSWORD_SET)) {
                StringBuilder sb = new StringBuilder();
                sb.append(zeroPadding);
                sb.append(this.hourInput);
                this.hourInput = sb.toString();
                // Keeps the last two characters, so "7" becomes "07" and "07" stays unchanged.
                this.hourInput = this.hourInput.substring(this.hourInput.length() - 2);
                StringBuilder sb2 = new StringBuilder();
                sb2.append(zeroPadding);
                sb2.append(this.minuteInput);
                this.minuteInput = sb2.toString();
                this.minuteInput = this.minuteInput.substring(this.minuteInput.length() - 2);
                StringBuilder sb3 = new StringBuilder();
                sb3.append(this.hourInput);
                sb3.append(this.minuteInput);
                String oldPassword = sb3.toString();
                if (Prefs.getString(this.hostActivity, Prefs.PASSWORD).equalsIgnoreCase(oldPassword)) {
                    // A match clears the stored password and leaves change mode, so the following
                    // taps run the two-step setup for the new code.
                    Prefs.putBoolean(this.hostActivity, Prefs.PASSWORD_SET, false);
                    Prefs.putString(this.hostActivity, Prefs.PASSWORD, "");
                    this.isChangingPassword = false;
                    setLockoutState(false);
                    this.messageTextView.setText(getResources().getString(R.string.bottom_step_one));
                    this.forgotPasswordView.setVisibility(View.GONE);
                } else {
                    MediaHelper.showToast("Old Password Wrong !!!");
                    this.wrongOldPasswordCount++;
                    // The third wrong entry disables the button, leaving the forgot-password
                    // route. The counter then restarts at zero.
                    if (this.wrongOldPasswordCount == 3) {
                        this.forgotPasswordView.setVisibility(View.VISIBLE);
                        this.messageTextView.setVisibility(View.GONE);
                        this.centerButton.setEnabled(false);
                        this.wrongOldPasswordCount = 0;
                    }
                }
                return;
            }
            this.clockTimer.cancel();
            this.clockTimer = null;
            setLockoutState(false);
            return;
        }
        // Any tap outside change mode ends the setup hint.
        this.fingerHandView.clearAnimation();
        this.fingerHandView.setVisibility(View.GONE);
        StringBuilder sb5 = new StringBuilder();
        sb5.append(this.hourInput);
        sb5.append(this.minuteInput);
        String enteredPassword = sb5.toString();
        // The first tap while the live clock runs only stops it. The chain ends here, and the face
        // returns to dial mode at the bottom of the method.
        if (this.clockTimer != null) {
            this.clockTimer.cancel();
            this.clockTimer = null;
        } else if (Prefs.getBoolean(this.hostActivity, Prefs.PASSWORD_SET)) {
            // The attempt is counted before the comparison. A match resets the persisted count in
            // completeAuthentication, so only wrong codes add up, and they still add up across
            // launches.
            int wrongAttempts = Prefs.getInt(this.hostActivity, Prefs.WRONG_ATTEMPTS) + 1;
            Prefs.putInt(this.hostActivity, Prefs.WRONG_ATTEMPTS, wrongAttempts);
            if (Prefs.getString(this.hostActivity, Prefs.PASSWORD).equalsIgnoreCase(enteredPassword)) {
                completeAuthentication();
                return;
            }
            setLockoutState(false);
            // Position within the current round of three. Counts 1 and 2 give warnings, while 3,
            // 6, 9 and so on give a lockout. Example: a persisted count of 5 is the second miss of
            // the second round, so one try is left.
            int attemptInRound = wrongAttempts % 3;
            if (attemptInRound == 0) {
                // Restarts the live clock, takes a front-camera picture through the base class,
                // then shows the lockout dialog.
                setLockoutState(true);
                takePicture();
                showLockoutDialog();
                return;
            } else if (attemptInRound == 1) {
                triesLeftMessage = "You have 2 tries left !!!";
            } else {
                triesLeftMessage = "You have 1 try left !!!";
            }
            MediaHelper.showToast(triesLeftMessage);
            return;
        } else if (this.hourInput.equalsIgnoreCase(this.minuteInput)) {
            StringBuilder sb7 = new StringBuilder();
            sb7.append("You can't set '");
            sb7.append(enteredPassword);
            sb7.append("' as password !!!");
            MediaHelper.showToast(sb7.toString());
            MediaHelper.vibrate(this.hostActivity);
            // The beep plays only when sound is enabled. The previous player is released and a new
            // one is made for each beep, and any failure is printed and skipped.
            if (Prefs.getBoolean(this.hostActivity, Prefs.SOUND_ENABLED)) {
                try {
                    this.beepPlayer.release();
                    this.beepPlayer = MediaPlayer.create(this, R.raw.beep_one);
                    this.beepPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        } else if (Prefs.getInt(this.hostActivity, Prefs.SETUP_STEP) == 1) {
            Prefs.putString(this.hostActivity, Prefs.PASSWORD, enteredPassword);
            Prefs.putInt(this.hostActivity, Prefs.SETUP_STEP, 2);
            this.hourInput = "00";
            this.minuteInput = "00";
            this.messageTextView.setText(R.string.bottom_step_two);
        } else if (Prefs.getString(this.hostActivity, Prefs.PASSWORD).equalsIgnoreCase(enteredPassword)) {
            Prefs.putBoolean(this.hostActivity, Prefs.PASSWORD_SET, true);
            this.messageTextView.setVisibility(View.GONE);
            this.calendar = Calendar.getInstance();
            completeAuthentication();
            return;
        } else {
            // On a mismatch, step 2 and the stored first entry remain, so the next try must match
            // that entry.
            MediaHelper.showToast("Please select recent password with first attempt !!!");
        }
        // Returns the face to dial mode.
        setLockoutState(false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Reads the launch extras and prepares the hidden camera and vault folders when
        // permissions allow. It then binds the views and restores any lockout that is still
        // running.
        super.onCreate(bundle);
        setContentView(R.layout.activity_clock_vault_password_input);
        this.hostActivity = this;
        this.displayMetrics = getResources().getDisplayMetrics();
        AdHelper.loadInterstitial(this);
        this.beepPlayer = new MediaPlayer();
        this.digitDrawables = MediaHelper.getDigitDrawables(this.hostActivity);
        this.calendar = Calendar.getInstance();
        try {
            this.isWakeUp = getIntent().getBooleanExtra("isWakeUp", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.isChangingPassword = getIntent().getBooleanExtra("isChangePwd", false);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Front camera, high resolution, JPEG output, with images rotated by 270 degrees.
        this.cameraConfig = new CameraConfig().getBuilder(this).setCameraFacing(CameraConfig.FACING_FRONT).setResolution(CameraConfig.RESOLUTION_HIGH).setImageFormat(CameraConfig.FORMAT_JPEG).setImageRotation(270).build();
        // Without permissions, asks under the retry code, whose grant only starts the camera;
        // folders are then prepared later by completeAuthentication.
        if (!hasAllPermissions()) {
            requestPermissionsWithCode(REQUEST_CODE_PERMISSIONS_RETRY);
        } else {
            prepareFolders();
            showPermissionCamera(this.cameraConfig);
        }
        ((TextView) findViewById(R.id.dayTextView)).setText(this.dayNames[this.calendar.get(Calendar.DAY_OF_WEEK) - 1]);
        ((TextView) findViewById(R.id.dateTextView)).setText(new SimpleDateFormat("MMMM dd").format(new Date()));
        this.countDownView = (TextView) findViewById(R.id.hackerCountDown);
        this.fingerHandView = (ImageView) findViewById(R.id.fingerHandChange);
        this.fingerHandView.setVisibility(View.GONE);
        this.messageTextView = (TextView) findViewById(R.id.msgTextView);
        this.messageTextView.setVisibility(View.GONE);
        this.forgotPasswordView = (TextView) findViewById(R.id.forgotPassword);
        this.forgotPasswordView.setOnClickListener(this);
        findViewById(R.id.privacyPolicy).setOnClickListener(this);
        this.centerButton = (ImageView) findViewById(R.id.clockCenterButton);
        this.centerButton.setOnClickListener(this);
        this.secondHandView = (ImageView) findViewById(R.id.clockSecondView);
        this.minuteHandView = (ImageView) findViewById(R.id.clockMinuteView);
        this.hourHandView = (ImageView) findViewById(R.id.clockHourView);
        this.hourTensView = (ImageView) findViewById(R.id.clockHour0);
        this.hourOnesView = (ImageView) findViewById(R.id.clockHour1);
        this.separatorView = (ImageView) findViewById(R.id.clockSeparator);
        this.minuteTensView = (ImageView) findViewById(R.id.clockMinute0);
        this.minuteOnesView = (ImageView) findViewById(R.id.clockMinute1);
        this.rootLayout = (RelativeLayout) findViewById(R.id.rootView);
        Prefs.putLong(this.hostActivity, Prefs.LAST_ACTIVE_TIME, System.currentTimeMillis());
        long currentTimeMillis = System.currentTimeMillis();
        long lockoutEndTime = Prefs.getLong(this.hostActivity, Prefs.LOCKOUT_END_TIME);
        // A stored end time of 0 or one in the past means no lockout. Otherwise the remaining
        // whole seconds, truncated, resume the countdown: 45,500 ms left gives 45.
        if (currentTimeMillis >= lockoutEndTime) {
            updateLockoutCountdown(false);
        } else {
            this.lockoutSeconds = (int) ((lockoutEndTime - currentTimeMillis) / 1000);
            updateLockoutCountdown(true);
        }
        this.fingerprintIcon = (ImageView) findViewById(R.id.fingerAuth);
        this.fingerprintIcon.setColorFilter(ContextCompat.getColor(this.hostActivity, R.color.text_color), PorterDuff.Mode.SRC_IN);
        // The authenticator is created only if fingerprint unlock is enabled when the activity is
        // created. onResume starts it and onPause stops it.
        if (Prefs.getBoolean(this.hostActivity, Prefs.FINGERPRINT_ENABLED)) {
            this.fingerprintIcon.setVisibility(View.VISIBLE);
            this.fingerprintAuthenticator = FingerprintAuthenticator.create(this, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // No timer is left to post to a screen that is gone
        for (Timer timer : new Timer[]{this.clockTimer, this.lockoutTimer, this.hintTimer}) {
            if (timer != null) {
                timer.cancel();
            }
        }
        try {
            // Releases the current beep player; failures are printed and ignored.
            this.beepPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Stops the fingerprint sensor while the screen is hidden.
        super.onPause();
        if (this.fingerprintAuthenticator != null) {
            this.fingerprintAuthenticator.stopListening();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Snackbar snackbar;
        // Results arrive in requiredPermissions order. Under REQUEST_CODE_PERMISSIONS a full grant
        // completes the pending unlock; under the retry code it only starts the hidden camera. A
        // denial on Android 6.0 or later shows a snackbar whose GRANT action repeats the request
        // under the same code. An empty result, as from an interrupted request, does nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (grantResults.length > 0) {
                boolean readGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean writeGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean cameraGranted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                if (readGranted && writeGranted && cameraGranted) {
                    completeAuthentication();
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar = Snackbar.make(this.rootLayout, "Permission Denied, You cannot access without permission grant.", Snackbar.LENGTH_LONG).setAction("GRANT", view -> requestRequiredPermissions(view));
                    snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimaryDark));
                } else {
                    return;
                }
            } else {
                return;
            }
        } else if (requestCode != REQUEST_CODE_PERMISSIONS_RETRY) {
            return;
        } else {
            if (grantResults.length > 0) {
                boolean readGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean writeGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean cameraGranted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                if (readGranted && writeGranted && cameraGranted) {
                    Snackbar.make(this.rootLayout, "Permission Granted, Now you can access data and camera.", Snackbar.LENGTH_LONG).show();
                    showPermissionCamera(this.cameraConfig);
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar = Snackbar.make(this.rootLayout, "Permission Denied, You cannot access without permission grant.", Snackbar.LENGTH_LONG).setAction("GRANT", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ZenviLioPasswordInputActivity.this.requestPermissions(ZenviLioPasswordInputActivity.this.requiredPermissions, ZenviLioPasswordInputActivity.REQUEST_CODE_PERMISSIONS_RETRY);
                        }
                    });
                    snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimaryDark));
                } else {
                    return;
                }
            } else {
                return;
            }
        }
        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
        snackbar.show();
    }

    @Override
    public void onResume() {
        // Setup is set back to step 1 on every return to the screen, so a half-finished setup
        // starts over and its next entry replaces the earlier one.
        super.onResume();
        Prefs.putInt(this.hostActivity, Prefs.SETUP_STEP, 1);
        boolean passwordSet = Prefs.getBoolean(this.hostActivity, Prefs.PASSWORD_SET);
        // Resets to dial mode first, so the live clock started below gets a fresh timer with a
        // single tick task.
        setLockoutState(false);
        // With a password stored, the face opens as a running clock with both hands locked, and
        // fingerprint listening starts when enabled.
        if (passwordSet) {
            setLockoutState(true);
            this.minuteHandView.setEnabled(false);
            this.hourHandView.setEnabled(false);
            if (Prefs.getBoolean(this.hostActivity, Prefs.FINGERPRINT_ENABLED)) {
                this.fingerprintAuthenticator.startListening();
            }
        }
    }

    @Override
    @SuppressLint({"LongLogTag"})
    public void onFileReady(@NonNull File file) {
    }

    /**
     * With true, counts lockoutSeconds down once a second, starting one second from now. Each tick
     * shows the number and keeps the centre button disabled, and the method calls itself with
     * false on reaching zero. With false, it stops the timer, clears the stored lockout times,
     * hides the count and enables the button.
     */
    public void updateLockoutCountdown(boolean start) {
        if (start) {
            if (this.lockoutTimer == null) {
                this.lockoutTimer = new Timer();
            }
            this.lockoutTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ZenviLioPasswordInputActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ZenviLioPasswordInputActivity.this.lockoutSeconds--;
                            // Refreshes the stored last-active time on every tick.
                            Prefs.putLong(ZenviLioPasswordInputActivity.this.hostActivity, Prefs.LAST_ACTIVE_TIME, System.currentTimeMillis());
                            ZenviLioPasswordInputActivity.this.countDownView.setVisibility(View.VISIBLE);
                            TextView countDown = ZenviLioPasswordInputActivity.this.countDownView;
                            StringBuilder sb = new StringBuilder();
                            sb.append("");
                            sb.append(ZenviLioPasswordInputActivity.this.lockoutSeconds);
                            countDown.setText(sb.toString());
                            ZenviLioPasswordInputActivity.this.centerButton.setEnabled(false);
                            // Stopping from inside a tick works because Timer.cancel does not
                            // interrupt the task that is already running.
                            if (ZenviLioPasswordInputActivity.this.lockoutSeconds <= 0) {
                                ZenviLioPasswordInputActivity.this.updateLockoutCountdown(false);
                            }
                        }
                    });
                }
            }, 1000, 1000);
            return;
        }
        if (this.lockoutTimer != null) {
            this.lockoutTimer.cancel();
            this.lockoutTimer = null;
        }
        // onCreate reads a zero end time as no lockout in progress.
        Prefs.putLong(this.hostActivity, Prefs.LAST_ACTIVE_TIME, 0);
        Prefs.putLong(this.hostActivity, Prefs.LOCKOUT_END_TIME, 0);
        this.countDownView.setVisibility(View.GONE);
        this.centerButton.setEnabled(true);
    }

    @Override
    public void onFingerprintAuthenticated(FingerprintManager.CryptoObject cryptoObject) {
        // A match turns the icon green and takes the same success path as a correct code.
        this.fingerprintIcon.setColorFilter(ContextCompat.getColor(this.hostActivity, R.color.colorGreen), PorterDuff.Mode.SRC_IN);
        completeAuthentication();
    }

    @Override
    public void hideFingerprintIcon() {
        // Hides the icon and turns fingerprint unlock off in Prefs, so later launches skip it.
        this.fingerprintIcon.setVisibility(View.GONE);
        Prefs.putBoolean(this.hostActivity, Prefs.FINGERPRINT_ENABLED, false);
    }

    /**
     * Copies a file into the vault subfolder with the same name as the given folder, creating that
     * subfolder if needed. A file of the same name is overwritten, and copy errors are printed and
     * ignored. Example: a.jpg in a folder named Pictures lands in the vault's Pictures folder.
     */
    public void copyIntoFolder(File file, File folder) {
        File vaultFolder = new File(StoragePaths.getZenvilioDir(this), folder.getName());
        if (!vaultFolder.exists()) {
            vaultFolder.mkdirs();
        }
        File target = new File(vaultFolder.getAbsolutePath(), file.getName());
        try {
            copyFile(file, target);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the whole source in one channel transfer. Both channels are closed in the finally
     * block, even when opening the target or the transfer throws.
     */
    public void copyFile(File source, File target) throws IOException {
        FileChannel sourceChannel = new FileInputStream(source).getChannel();
        FileChannel targetChannel = null;
        try {
            targetChannel = new FileOutputStream(target).getChannel();
            sourceChannel.transferTo(0, sourceChannel.size(), targetChannel);
        } finally {
            if (sourceChannel != null) {
                sourceChannel.close();
            }
            if (targetChannel != null) {
                targetChannel.close();
            }
        }
    }

    /**
     * Walks the tree without removing anything. It recurses into each subdirectory and hands each
     * plain file to copyIntoFolder with that file's parent directory.
     */
    public void deleteRecursive(File file) {
        if (file.isDirectory()) {
            // Files are grouped only by their immediate parent's name, so root/A/Pictures/x and
            // root/B/Pictures/y both land in the vault's Pictures folder.
            for (String name : file.list()) {
                File child = new File(file, name);
                if (child.isDirectory()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Recursive Call");
                    sb.append(child.getPath());
                    Log.d("DeleteRecursive", sb.toString());
                    deleteRecursive(child);
                } else {
                    copyIntoFolder(child, file);
                }
            }
        }
    }

    /**
     * Creates any of the four vault subfolders that are missing, then copies every file under
     * StoragePaths.rootDir into them by parent folder name. It runs on every successful unlock and
     * at start when permissions are present.
     */
    public void prepareFolders() {
        File file = new File(StoragePaths.getZenvilioDir(this), "Documents");
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(StoragePaths.getZenvilioDir(this), "Musics");
        if (!file2.exists()) {
            file2.mkdirs();
        }
        File file3 = new File(StoragePaths.getZenvilioDir(this), "Pictures");
        if (!file3.exists()) {
            file3.mkdirs();
        }
        File file4 = new File(StoragePaths.getZenvilioDir(this), "Videos");
        if (!file4.exists()) {
            file4.mkdirs();
        }
        deleteRecursive(StoragePaths.rootDir);
    }

    @Override
    public void onBackPressed() {
        // In change mode back behaves normally. When opened with isWakeUp it ends the whole
        // process with System.exit, and otherwise it only finishes this activity.
        if (this.isChangingPassword) {
            super.onBackPressed();
        } else if (this.isWakeUp) {
            System.exit(0);
        } else {
            finish();
        }
    }
}

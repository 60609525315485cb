/*
 * Checks the forgot-password screen under Robolectric. setUp stores the time 0315, a security
 * question and answer, and a lockout ending a minute ahead, then opens the screen. A right answer
 * must clear the stored time and the lockout and lead to the lock screen, where a new time is
 * entered twice; an empty or wrong answer must only show an error.
 */
package com.zenvilio.photo.video.hide.locker;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvilio.photo.video.hide.locker.activity.ZenviLioForgotPassActivity;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioMainActivity;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioPasswordInputActivity;
import com.zenvilio.photo.video.hide.locker.helpers.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity forgot;
    private EditText answer;

    @Before
    public void setUp() {
        LockScreenTest.grantAndAddFrontCamera();
        LockScreenTest.setTime("0315", true);
        Prefs.putString(app, Prefs.SECURITY_QUESTION, "First pet?");
        Prefs.putString(app, Prefs.SECURITY_ANSWER, "Rex");
        // A lockout still running, so the first test can show that the right answer clears it.
        Prefs.putLong(app, Prefs.LOCKOUT_END_TIME, System.currentTimeMillis() + 60000);
        forgot = Robolectric.buildActivity(ZenviLioForgotPassActivity.class, new Intent(app, ZenviLioForgotPassActivity.class)).setup().get();
        answer = forgot.findViewById(R.id.et_answer);
    }

    @Test
    public void rightAnswerClearsTimeSoANewOneCanBeSet() throws Exception {
        assertEquals("First pet?", ((TextView) forgot.findViewById(R.id.tvForgotPasscode)).getText().toString());
        // Lower case on purpose: the stored answer is Rex, so this passes only if the comparison
        // ignores case.
        answer.setText("rex");
        forgot.findViewById(R.id.ivNext).performClick();
        assertFalse(Prefs.getBoolean(app, Prefs.PASSWORD_SET));
        assertEquals("", Prefs.getString(app, Prefs.PASSWORD));
        assertEquals(0, Prefs.getLong(app, Prefs.LOCKOUT_END_TIME));
        assertTrue(forgot.isFinishing());
        // The lock screen started by the forgot screen is launched from its intent; its centre
        // button is enabled once the lockout is cleared.
        ZenviLioPasswordInputActivity lock = LockScreenTest.launch(shadowOf(forgot).getNextStartedActivity());
        assertTrue(lock.centerButton.isEnabled());
        // After the second entry of 08:40 the time is stored as 0840 with PASSWORD_SET true, and
        // the main screen is started.
        LockScreenTest.enter(lock, 8, 40);
        LockScreenTest.enter(lock, 8, 40);
        assertEquals("0840", Prefs.getString(app, Prefs.PASSWORD));
        assertTrue(Prefs.getBoolean(app, Prefs.PASSWORD_SET));
        assertEquals(ZenviLioMainActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyOrWrongAnswerShowsError() {
        // Nothing typed gives the msg_answer error; a wrong answer gives msg_answer1.
        forgot.findViewById(R.id.ivNext).performClick();
        assertEquals(app.getString(R.string.msg_answer), answer.getError().toString());
        answer.setText("Max");
        forgot.findViewById(R.id.ivNext).performClick();
        assertEquals(app.getString(R.string.msg_answer1), answer.getError().toString());
        // Neither failure changes the stored time, finishes the screen or starts another.
        assertTrue(Prefs.getBoolean(app, Prefs.PASSWORD_SET));
        assertEquals("0315", Prefs.getString(app, Prefs.PASSWORD));
        assertFalse(forgot.isFinishing());
        assertNull(shadowOf(forgot).getNextStartedActivity());
    }
}

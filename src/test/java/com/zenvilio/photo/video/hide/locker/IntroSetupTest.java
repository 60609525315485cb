/*
 * Walks through first-run setup under Robolectric. The two-page intro's dot backgrounds follow the
 * current page, and only its second page shows the start button, which leads to the
 * security-question screen. That screen must refuse an empty answer. Once answered, it must store
 * the question and answer, mark the intro done and open the main screen. Leaving it with back
 * opens the password screen and saves nothing.
 */
package com.zenvilio.photo.video.hide.locker;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenvilio.photo.video.hide.locker.activity.ZenviLioIntroActivity;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioMainActivity;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioPasswordInputActivity;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioSecurityQuestionActivity;
import com.zenvilio.photo.video.hide.locker.helpers.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroSetupTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static int dot(Activity a, int id) {
        // Robolectric records which drawable resource a background was created from, so a dot's
        // state is read as circle_white or circle_trans.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static void assertStarted(Activity a, Class<?> screen) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Each step must also finish the screen it leaves.
        assertTrue(a.isFinishing());
    }

    private ZenviLioSecurityQuestionActivity introToQuestion() {
        ZenviLioIntroActivity intro = Robolectric.buildActivity(ZenviLioIntroActivity.class, new Intent(app, ZenviLioIntroActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        ViewPager pager = intro.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(R.drawable.circle_white, dot(intro, R.id.dot1));
        assertEquals(R.drawable.circle_trans, dot(intro, R.id.dot2));
        assertEquals(View.GONE, intro.fragments.get(0).getView().findViewById(R.id.introStart).getVisibility());
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.circle_trans, dot(intro, R.id.dot1));
        assertEquals(R.drawable.circle_white, dot(intro, R.id.dot2));
        pager.setCurrentItem(0);
        // Going back to page 0 swaps the dots again, checked here without idling the looper.
        assertEquals(R.drawable.circle_white, dot(intro, R.id.dot1));
        assertEquals(R.drawable.circle_trans, dot(intro, R.id.dot2));
        pager.setCurrentItem(1);
        // Idling lets the second page's fragment view exist before its start button is clicked.
        ShadowLooper.idleMainLooper();
        intro.fragments.get(1).getView().findViewById(R.id.introStart).performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(ZenviLioSecurityQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        // The question screen is built from the intro's own intent, so it receives whatever the
        // intro put in it.
        ZenviLioSecurityQuestionActivity q = Robolectric.buildActivity(ZenviLioSecurityQuestionActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return q;
    }

    @Test
    public void introThenQuestionOpensVault() {
        ZenviLioSecurityQuestionActivity q = introToQuestion();
        String[] questions = app.getResources().getStringArray(R.array.array_question);
        q.questionSpinner.setSelection(2);
        ShadowLooper.idleMainLooper();
        // Selecting position 2 shows the third entry of R.array.array_question.
        assertEquals(questions[2], ((TextView) q.questionSpinner.getSelectedView()).getText().toString());
        q.findViewById(R.id.ivNext).performClick();
        // An empty answer only toasts: no screen starts and the intro stays not done.
        assertEquals(app.getString(R.string.msg_answer), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(q).getNextStartedActivity());
        assertFalse(Prefs.getBoolean(app, Prefs.INTRO_DONE));
        ((EditText) q.findViewById(R.id.et_answer)).setText("Rex");
        q.findViewById(R.id.ivNext).performClick();
        assertStarted(q, ZenviLioMainActivity.class);
        assertEquals("Rex", Prefs.getString(app, Prefs.SECURITY_ANSWER));
        assertEquals(questions[2], Prefs.getString(app, Prefs.SECURITY_QUESTION));
        assertTrue(Prefs.getBoolean(app, Prefs.INTRO_DONE));
    }

    @Test
    public void backFromQuestionReturnsToLockScreenUnsaved() {
        ZenviLioSecurityQuestionActivity q = Robolectric.buildActivity(ZenviLioSecurityQuestionActivity.class).setup().get();
        ((EditText) q.findViewById(R.id.et_answer)).setText("Rex");
        q.findViewById(R.id.ivBack).performClick();
        assertStarted(q, ZenviLioPasswordInputActivity.class);
        // An unset answer reads back as an empty string, which proves the typed "Rex" was not
        // saved.
        assertEquals("", Prefs.getString(app, Prefs.SECURITY_ANSWER));
        assertFalse(Prefs.getBoolean(app, Prefs.INTRO_DONE));
    }
}

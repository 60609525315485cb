/*
 * Runs a passcode recovery screen. onCreate loads a native ad and shows the saved security
 * question, and onClick handles the back and next taps.
 */
package com.zenvilio.photo.video.hide.locker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvilio.photo.video.hide.locker.R;
import com.zenvilio.photo.video.hide.locker.helpers.Prefs;
import com.zenvilio.photo.video.hide.locker.util.AdHelper;

/**
 * Shows the stored security question. A matching answer clears the passcode and lock times, then
 * opens ZenviLioPasswordInputActivity so a new passcode can be set.
 */
public class ZenviLioForgotPassActivity extends Activity implements View.OnClickListener {
    /**
     * Typed answer; it is read again on each next tap.
     */
    private EditText answerInput;
    private Activity activity;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_clock_vault_forgot_pass);
        activity = this;
        RelativeLayout loadingView = findViewById(R.id.loading_view);
        RelativeLayout nativeViewContainer = findViewById(R.id.framelayout);
        // The ad is loaded into the container, and loadingView is passed along with it.
        AdHelper.loadNativeAd(this, loadingView, nativeViewContainer);

        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.ivNext)).setOnClickListener(this);
        answerInput = findViewById(R.id.et_answer);
        ((TextView) findViewById(R.id.tvForgotPasscode)).setText(Prefs.getString(activity, Prefs.SECURITY_QUESTION));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                return;
            case R.id.ivNext:
                // Empty input is rejected before the stored answer is compared.
                if (answerInput.getText().toString().isEmpty()) {
                    answerInput.setError(getResources().getString(R.string.msg_answer));
                    return;
                } else if (Prefs.getString(activity, Prefs.SECURITY_ANSWER).equalsIgnoreCase(answerInput.getText().toString())) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before leaving the screen.
                    inputMethodManager.hideSoftInputFromWindow(answerInput.getWindowToken(), 0);
                    // Correct answer: clear the stored passcode state before setting a new one
                    Prefs.putBoolean(activity, Prefs.PASSWORD_SET, false);
                    Prefs.putString(activity, Prefs.PASSWORD, "");
                    // The two stored time values are zeroed along with the passcode.
                    Prefs.putLong(activity, Prefs.LAST_ACTIVE_TIME, 0L);
                    Prefs.putLong(activity, Prefs.LOCKOUT_END_TIME, 0L);
                    startActivity(new Intent(getApplicationContext(), ZenviLioPasswordInputActivity.class));
                    // finish removes this screen, so Back from the passcode screen does not return
                    // to the question.
                    finish();
                    return;
                } else {
                    answerInput.setError(getResources().getString(R.string.msg_answer1));
                    return;
                }
            default:
                return;
        }
    }
}

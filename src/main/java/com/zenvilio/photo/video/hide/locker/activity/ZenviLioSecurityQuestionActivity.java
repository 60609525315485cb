/*
 * Collects a security question and answer during setup. The spinner lists the question array and
 * keeps the chosen text in selectedQuestion, which starts at the first entry. The answer field
 * takes focus, and a native ad loads into the framelayout. Next, with a non-empty answer, shows an
 * interstitial whose callback hides the keyboard, saves the answer, the question and the
 * setup-done flag to Prefs, then opens the main screen and finishes. Back, from either the key or
 * the back image, returns to the password input screen.
 */
package com.zenvilio.photo.video.hide.locker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvilio.photo.video.hide.locker.R;
import com.zenvilio.photo.video.hide.locker.helpers.Prefs;
import com.zenvilio.photo.video.hide.locker.util.AdHelper;

public class ZenviLioSecurityQuestionActivity extends Activity {
    public Activity activity;
    public Context context;
    public EditText answerField;
    public TextView nextButton;
    public ImageView backButton;
    public Spinner questionSpinner;
    public String selectedQuestion;

    /**
     * Return to the password screen.
     */
    @Override
    public void onBackPressed() {
        // Starts the password screen first, then lets the default back handling close this
        // activity.
        startActivity(new Intent(this.activity, ZenviLioPasswordInputActivity.class));
        super.onBackPressed();
    }

    /**
     * Set up screen.
     * Initialize views and set up listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_vault_security_question);
        context = this;
        activity = this;

        // Initialize views
        nextButton = findViewById(R.id.ivNext);
        backButton = findViewById(R.id.ivBack);
        answerField = findViewById(R.id.et_answer);
        // AdHelper receives the loading view and the framelayout container along with this
        // activity.
        AdHelper.loadNativeAd(this,
                findViewById(R.id.loading_view),
                findViewById(R.id.framelayout));
        answerField.requestFocus();
        questionSpinner = findViewById(R.id.spinner_question);
        questionSpinner.getBackground().setColorFilter(getResources().getColor(R.color.text_color), PorterDuff.Mode.SRC_ATOP);

        // Init Spinner arrays
        String[] questionTitles = getResources().getStringArray(R.array.array_question);
        // This is the same array as the titles, so a spinner position maps directly to the stored
        // question text: position 2 shows and saves the third entry.
        final String[] questions = getResources().getStringArray(R.array.array_question);

        // Configure spinner adapter
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(context, R.layout.spinner_clock_vault_item, questionTitles);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_clock_vault_item_dropdown);

        // Set default question
        selectedQuestion = questions[0];
        questionSpinner.setAdapter(spinnerAdapter);
        questionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                selectedQuestion = questions[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {}
        });

        // Set up listeners
        nextButton.setOnClickListener(this::onNextClicked);
        findViewById(R.id.ivBack).setOnClickListener(this::onBackClicked);
    }

    private void onNextClicked(View view) {
        // Only an empty answer is rejected. An answer of spaces passes and is saved as typed.
        if (answerField.getText().toString().isEmpty()) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_answer), Toast.LENGTH_SHORT).show();
        } else {
            // Saving happens inside the interstitial callback, so nothing is stored until AdHelper
            // invokes it.
            AdHelper.showInterstitial(activity, () -> saveAnswerAndContinue());
        }
    }

    /**
     * Hide keyboard.
     * Save answer and question to preferences.
     * Go to main activity.
     */
    private void saveAnswerAndContinue() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(answerField.getWindowToken(), 0);
        // INTRO_DONE is written only after the answer and question it accompanies.
        Prefs.putString(activity, Prefs.SECURITY_ANSWER, answerField.getText().toString());
        Prefs.putString(activity, Prefs.SECURITY_QUESTION, selectedQuestion);
        Prefs.putBoolean(activity, Prefs.INTRO_DONE, true);
        startActivity(new Intent(activity, ZenviLioMainActivity.class));
        // Finishing removes this setup screen from the back stack once the main screen starts.
        finish();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }
}

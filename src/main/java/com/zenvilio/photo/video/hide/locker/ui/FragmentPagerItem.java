/*
 * Fills the shared intro page layout with the closing title and message, shows its start button
 * and, on a tap, opens the security question screen and finishes the host activity.
 */
package com.zenvilio.photo.video.hide.locker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvilio.photo.video.hide.locker.R;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioSecurityQuestionActivity;

/**
 * Second and last page of the intro: its button goes on to the security question, which ends the
 * setup.
 */
public class FragmentPagerItem extends Fragment {

    /**
     * Host used to start the next screen and to finish; it comes from the two-argument constructor
     * or, failing that, from onCreateView.
     */
    public Activity activity;

    public FragmentPagerItem() {
    }

    public FragmentPagerItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro_page, container, false);
        // The no-argument constructor, which the system uses when it re-creates a fragment, leaves
        // activity null, so the attached host is taken instead.
        if (activity == null) activity = getActivity();

        ((TextView) view.findViewById(R.id.introTitle)).setText("Keep it safe");
        ((TextView) view.findViewById(R.id.introMessage)).setText("Choose a security question. Its answer lets you set a new time if you forget yours.");
        View startButton = view.findViewById(R.id.introStart);
        startButton.setVisibility(View.VISIBLE);
        startButton.setOnClickListener(this::openSecurityQuestion);
        return view;
    }

    private void openSecurityQuestion(View view) {
        startActivity(new Intent(activity, ZenviLioSecurityQuestionActivity.class));
        // Ends the intro so that Back from the question screen does not lead to it.
        activity.finish();
    }
}

/*
 * Fills the shared intro page layout with the opening title and message; unlike the closing page
 * it does not touch the start button, so that button keeps the visibility the layout gives it.
 */
package com.zenvilio.photo.video.hide.locker.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvilio.photo.video.hide.locker.R;

/**
 * First page of the intro: tells what the vault is for.
 */
public class IntroFragment extends Fragment {

    public Activity activity;

    public IntroFragment() {
    }

    public IntroFragment(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro_page, container, false);
        // Falls back to the attached host when the no-argument constructor left activity null.
        if (activity == null) activity = getActivity();

        ((TextView) view.findViewById(R.id.introTitle)).setText("Your secret vault");
        ((TextView) view.findViewById(R.id.introMessage)).setText("Photos, videos, music and documents you hide here stay behind the clock. Only the time you set opens them.");
        return view;
    }
}

package com.zenvilio.photo.video.hide.locker.util;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.romainpiel.shimmer.ShimmerTextView;
import com.zenvilio.photo.video.hide.locker.helpers.ActionCallback;

/**
 * Stand-in for the ad placements. No ad network is rebuilt here and no ad ever loads: the ad
 * containers are kept out of sight, and an interstitial runs the action that follows it at once.
 */
public class AdHelper {

    public static void loadBannerAd(Activity activity, RelativeLayout adContainer, ShimmerTextView loadingText) {
        adContainer.setVisibility(View.GONE);
    }

    public static void loadNativeAd(Activity activity, RelativeLayout loadingView, RelativeLayout adContainer) {
        loadingView.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);
    }

    public static void loadInterstitial(Activity activity) {
    }

    public static void showInterstitial(Activity activity, ActionCallback callback) {
        callback.execute();
    }
}

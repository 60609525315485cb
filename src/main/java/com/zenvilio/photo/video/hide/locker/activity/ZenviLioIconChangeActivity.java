/*
 * Lets the user pick one of six launcher aliases. Each alias's index in iconAliases is also its
 * flIcon and ivTick number and the value saved under ICON_POSITION. onCreate reads the saved index
 * to show the matching tick and set currentAlias. onClick moves the tick and, only when the picked
 * alias differs from currentAlias, enables it through ComponentSwitcher with the other five passed
 * as disabled, then saves the index.
 */
package com.zenvilio.photo.video.hide.locker.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvilio.photo.video.hide.locker.R;
import com.zenvilio.photo.video.hide.locker.helpers.ComponentSwitcher;
import com.zenvilio.photo.video.hide.locker.helpers.Prefs;
import com.romainpiel.shimmer.ShimmerTextView;
import com.zenvilio.photo.video.hide.locker.util.AdHelper;

import java.util.ArrayList;
import java.util.List;

public class ZenviLioIconChangeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Context used for prefs, toasts, ads and the component switcher.
     */
    private Activity activity;
    private ImageView tickView0;
    private ImageView tickView1;
    private ImageView tickView2;
    private ImageView tickView3;

    /**
     * Position equals index. The order must stay in step with flIcon0–5, ivTick0–5 and values
     * already stored under ICON_POSITION, or a saved position would point at the wrong alias.
     */
    private List<String> iconAliases;
    private ImageView tickView4;
    private ImageView tickView5;

    /**
     * Starts as the first alias but is always overwritten in onCreate from the saved position.
     */
    private String currentAlias = "com.zenvilio.photo.video.hide.locker.activity.PasswordInputActivity_clock";

    // Enables the chosen launcher alias and disables the others
    public void changeAppIcon(String alias, List<String> disabledIcons, int position) {

        // The builder receives the alias to enable, the aliases to disable and the package name,
        // and build().apply() runs only after all three are set.
        new ComponentSwitcher.ComponentSwitcherBuilder(activity)
                .setComponentName(alias)
                .setDisabledComponents(disabledIcons)
                .setPackageName("com.zenvilio.photo.video.hide.locker")
                .build()
                .apply();

        Toast.makeText(activity, "App Icon Changed. Please read 'Note'", Toast.LENGTH_LONG).show();
        // Saving the position lets onCreate restore the tick and currentAlias next time.
        Prefs.putInt(activity, Prefs.ICON_POSITION, position);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_clock_vault_change_icon);
        activity = this;
        RelativeLayout rlAdContainer = findViewById(R.id.lnr_adview);
        ShimmerTextView txtAdLoading = findViewById(R.id.txt_adload);

        AdHelper.loadBannerAd(activity, rlAdContainer, txtAdLoading);
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(this);
        iconAliases = new ArrayList<>();
        iconAliases.add("com.zenvilio.photo.video.hide.locker.activity.PasswordInputActivity_clock");
                iconAliases.add("com.zenvilio.photo.video.hide.locker.activity.PasswordInputActivity_calc1");
        iconAliases.add("com.zenvilio.photo.video.hide.locker.activity.PasswordInputActivity_calc2");
        iconAliases.add("com.zenvilio.photo.video.hide.locker.activity.PasswordInputActivity_virus");
        iconAliases.add("com.zenvilio.photo.video.hide.locker.activity.PasswordInputActivity_weather");
        iconAliases.add("com.zenvilio.photo.video.hide.locker.activity.PasswordInputActivity_music");

        findViewById(R.id.flIcon0).setOnClickListener(this);
        findViewById(R.id.flIcon1).setOnClickListener(this);
        findViewById(R.id.flIcon2).setOnClickListener(this);
        findViewById(R.id.flIcon3).setOnClickListener(this);
        findViewById(R.id.flIcon4).setOnClickListener(this);
        findViewById(R.id.flIcon5).setOnClickListener(this);

        // Every tick starts hidden so that only the saved one is shown below.
        tickView0 = (ImageView) findViewById(R.id.ivTick0);
        tickView0.setVisibility(View.GONE);
        tickView1 = (ImageView) findViewById(R.id.ivTick1);
        tickView1.setVisibility(View.GONE);
        tickView2 = (ImageView) findViewById(R.id.ivTick2);
        tickView2.setVisibility(View.GONE);
        tickView3 = (ImageView) findViewById(R.id.ivTick3);
        tickView3.setVisibility(View.GONE);
        tickView4 = (ImageView) findViewById(R.id.ivTick4);
        tickView4.setVisibility(View.GONE);
        tickView5 = (ImageView) findViewById(R.id.ivTick5);
        tickView5.setVisibility(View.GONE);

        // The stored value must be 0–5: iconAliases.get throws for anything outside that range
        // before the tick is chosen.
        int iconPosition = Prefs.getInt(activity, Prefs.ICON_POSITION);
        currentAlias = iconAliases.get(iconPosition);

        ImageView selectedTickView;
        if (iconPosition == 0) {
            selectedTickView = tickView0;
        } else if (iconPosition == 1) {
            selectedTickView = tickView1;
        } else if (iconPosition == 2) {
            selectedTickView = tickView2;
        } else if (iconPosition == 3) {
            selectedTickView = tickView3;
        } else if (iconPosition == 4) {
            selectedTickView = tickView4;
        } else {
            selectedTickView = tickView5;
        }
        selectedTickView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // An id that matches no case keeps position 0, the first alias.
        int position = 0;
        if (id == R.id.ivBack) {
            finish();
            return;
        } else {
            // Each case shows one tick and hides the other five, so exactly one stays visible.
            switch (id) {
                case R.id.flIcon0:
                    tickView0.setVisibility(View.VISIBLE);
                    tickView1.setVisibility(View.GONE);
                    tickView2.setVisibility(View.GONE);
                    tickView3.setVisibility(View.GONE);
                    tickView4.setVisibility(View.GONE);
                    tickView5.setVisibility(View.GONE);
                    position = 0;
                    break;
                case R.id.flIcon1:
                    tickView0.setVisibility(View.GONE);
                    tickView1.setVisibility(View.VISIBLE);
                    tickView2.setVisibility(View.GONE);
                    tickView3.setVisibility(View.GONE);
                    tickView4.setVisibility(View.GONE);
                    tickView5.setVisibility(View.GONE);
                    position = 1;
                    break;
                case R.id.flIcon2:
                    tickView0.setVisibility(View.GONE);
                    tickView1.setVisibility(View.GONE);
                    tickView2.setVisibility(View.VISIBLE);
                    tickView3.setVisibility(View.GONE);
                    tickView4.setVisibility(View.GONE);
                    tickView5.setVisibility(View.GONE);
                    position = 2;
                    break;
                case R.id.flIcon3:
                    tickView0.setVisibility(View.GONE);
                    tickView1.setVisibility(View.GONE);
                    tickView2.setVisibility(View.GONE);
                    tickView3.setVisibility(View.VISIBLE);
                    tickView4.setVisibility(View.GONE);
                    tickView5.setVisibility(View.GONE);
                    position = 3;
                    break;
                case R.id.flIcon4:
                    tickView0.setVisibility(View.GONE);
                    tickView1.setVisibility(View.GONE);
                    tickView2.setVisibility(View.GONE);
                    tickView3.setVisibility(View.GONE);
                    tickView4.setVisibility(View.VISIBLE);
                    tickView5.setVisibility(View.GONE);
                    position = 4;
                    break;
                case R.id.flIcon5:
                    tickView0.setVisibility(View.GONE);
                    tickView1.setVisibility(View.GONE);
                    tickView2.setVisibility(View.GONE);
                    tickView3.setVisibility(View.GONE);
                    tickView4.setVisibility(View.GONE);
                    tickView5.setVisibility(View.VISIBLE);
                    position = 5;
                    break;
                default:
                    break;
            }
        }
        String chosenAlias = iconAliases.get(position);
        // Re-tapping the icon already in use moves only the tick; the component switch and the
        // saved position are skipped.
        if (!chosenAlias.equalsIgnoreCase("") && !chosenAlias.equalsIgnoreCase(currentAlias)) {
            // Example: with alias 0 current, tapping flIcon3 copies all six aliases and removes
            // index 3, leaving five to disable.
            List<String> disabledIcons = new ArrayList<>(iconAliases);
            // remove(Object) drops the first equal string; the aliases are distinct, so exactly
            // one is removed.
            disabledIcons.remove(chosenAlias);
            changeAppIcon(chosenAlias, disabledIcons, position);
            // Updating currentAlias makes a second tap on the same icon a no-op.
            currentAlias = chosenAlias;
        }
    }
}

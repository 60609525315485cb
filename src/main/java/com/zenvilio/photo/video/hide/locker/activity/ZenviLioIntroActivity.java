/*
 * Shows a two-page intro in a ViewPager, with two dot views below it marking the current page.
 * onCreate builds the adapter, adds an IntroFragment and a FragmentPagerItem to the activity's
 * shared fragments list through addFragment, and then attaches a page listener that swaps the
 * white and transparent circle drawables between the two dots. The adapter reads its page count
 * and its pages straight from that list, so fragments must be added before the adapter is handed
 * to the pager.
 */
package com.zenvilio.photo.video.hide.locker.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import com.zenvilio.photo.video.hide.locker.ui.FragmentPagerItem;
import com.zenvilio.photo.video.hide.locker.ui.IntroFragment;

import java.util.ArrayList;
import java.util.List;

public class ZenviLioIntroActivity extends AppCompatActivity {

    private Activity activity;
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zenvilio.photo.video.hide.locker.R.layout.activity_clock_vault_information);
        // Stored so that the anonymous listener and the static getActivity can reach this activity
        // as the context for loading the dot drawables.
        activity = this;

        ViewPager viewPager = findViewById(com.zenvilio.photo.video.hide.locker.R.id.viewPager);
        final RelativeLayout dot1 = findViewById(com.zenvilio.photo.video.hide.locker.R.id.dot1);
        final RelativeLayout dot2 = findViewById(com.zenvilio.photo.video.hide.locker.R.id.dot2);

        ZenviLioIntroActivity.IntroPagerAdapter pagerAdapter = new IntroPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new IntroFragment(activity));
        pagerAdapter.addFragment(new FragmentPagerItem(activity));
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            // Highlights the dot of the page at the given position
            @Override
            public void onPageSelected(int position) {
                // Only two dots exist, so any position other than 0, for example 1, lights dot2
                // and dims dot1. The early return keeps the second pair of calls from undoing the
                // first pair.
                if (position == 0) {
                    dot1.setBackground(ContextCompat.getDrawable(ZenviLioIntroActivity.getActivity(ZenviLioIntroActivity.this), com.zenvilio.photo.video.hide.locker.R.drawable.circle_white));
                    dot2.setBackground(ContextCompat.getDrawable(ZenviLioIntroActivity.getActivity(ZenviLioIntroActivity.this), com.zenvilio.photo.video.hide.locker.R.drawable.circle_trans));
                    return;
                }
                dot1.setBackground(ContextCompat.getDrawable(ZenviLioIntroActivity.getActivity(ZenviLioIntroActivity.this), com.zenvilio.photo.video.hide.locker.R.drawable.circle_trans));
                dot2.setBackground(ContextCompat.getDrawable(ZenviLioIntroActivity.getActivity(ZenviLioIntroActivity.this), com.zenvilio.photo.video.hide.locker.R.drawable.circle_white));
            }
        });
    }

    /**
     * Holds no list of its own: every call goes through the outer activity's fragments list, so
     * adding to that list changes what the pager sees.
     */
    public class IntroPagerAdapter extends FragmentPagerAdapter {
        public IntroPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return ZenviLioIntroActivity.this.fragments.size();
        }

        @Override
        @NonNull
        public Fragment getItem(int i) {
            // The index comes from the pager and is expected to lie in 0 to getCount()-1. Outside
            // that range, List.get throws IndexOutOfBoundsException.
            return ZenviLioIntroActivity.this.fragments.get(i);
        }

        public void addFragment(Fragment fragment) {
            ZenviLioIntroActivity.this.fragments.add(fragment);
        }
    }

    /**
     * Returns the activity field, which stays null until onCreate assigns it.
     */
    public static Activity getActivity(ZenviLioIntroActivity introduction) {
        return introduction.activity;
    }
}

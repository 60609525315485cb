/*
 * Hosts the vault's main screen: a toolbar with a custom bold font, a first-run info dialog, an
 * all-files access prompt on Android 11 and later, and a VaultFolderFragment in the framelayout
 * container. The options menu drives three actions. The layout item calls whatever
 * LayoutToggleListener was registered through the static setter. The clock and settings items each
 * start another activity and finish this one. The layout menu item and the listener are static, so
 * all instances share them, and updateLayoutIcon reads the stored layout preference to pick the
 * grid or list icon for that item.
 */
package com.zenvilio.photo.video.hide.locker.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenvilio.photo.video.hide.locker.R;
import com.zenvilio.photo.video.hide.locker.fragment.VaultFolderFragment;
import com.zenvilio.photo.video.hide.locker.helpers.Prefs;

public class ZenviLioMainActivity extends AppCompatActivity {
    public Activity activity;
    /**
     * Set in onCreateOptionsMenu and read by updateLayoutIcon, so it holds no item before the menu
     * has been created.
     */
    public static MenuItem layoutMenuItem;
    public static LayoutToggleListener layoutToggleListener;

    // Apply custom font from assets
    public static void applyCustomFont(TextView textView, Activity context) {
        // Loads the mbold.ttf asset afresh on every call rather than keeping a shared Typeface.
        Typeface customFont = Typeface.createFromAsset(context.getAssets(), "mbold.ttf");
        textView.setTypeface(customFont);
    }

    // Apply font to toolbar title
    public static void applyFontToToolbar(Toolbar toolbar, Activity context) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                // The toolbar gives no direct handle to its title view, so its children are
                // scanned for the TextView whose text equals the title. The title must be set
                // before this runs, and only the first match is styled.
                if (textView.getText().equals(toolbar.getTitle())) {
                    applyCustomFont(textView, context);
                    break;
                }
            }
        }
    }

    private void updateLayoutIcon() {
        try {
            // A stored layout value of 1 shows the list icon. Any other value, including whatever
            // getInt yields for a key never written, shows the grid icon. Exceptions are printed
            // and leave the icon unchanged.
            if (Prefs.getInt(activity, Prefs.KEY_VIEW_MODE) == 1) {
                Drawable drawable = ContextCompat.getDrawable(this.activity, R.drawable.ic_list_view);
                layoutMenuItem.setIcon(drawable);
            } else {
                Drawable drawable = ContextCompat.getDrawable(this.activity, R.drawable.ic_grid_view);
                layoutMenuItem.setIcon(drawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void setLayoutToggleListener(LayoutToggleListener listener) {
        layoutToggleListener = listener;
    }

    public void showInfoDialog() {
        // The flag is saved before the dialog is shown, so the dialog appears only once even if
        // the user leaves without pressing OK.
        Prefs.putBoolean(activity, Prefs.KEY_INFO_SHOWN, true);
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.info_title))
                .setMessage(getResources().getString(R.string.info_message1))
                .setPositiveButton(getResources().getString(R.string.info_ok), (dialog, which) -> dismissDialog(dialog, which))
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_vault_main);
        activity = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is set before applyFontToToolbar so that the title TextView exists and holds
        // this exact text for the match.
        toolbar.setTitle("Secret Clock");
        applyFontToToolbar(toolbar, this);

        setSupportActionBar(toolbar);

        if (!Prefs.getBoolean(activity, Prefs.KEY_INFO_SHOWN)) {
            showInfoDialog();
        }

        // Runs only on Android 11 (VERSION_CODES.R) and later. When the app is not yet an external
        // storage manager, it opens the system settings page for this package's all-files access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE}, 1);
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }

        // The folder fragment receives this activity through its constructor and is placed into
        // the framelayout container. A recreated screen keeps the fragment it had, which may be
        // waiting for a photo.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.framelayout, new VaultFolderFragment(activity))
                    .commit();
        }
    }

    @Override
    public void onDestroy() {
        // Drops this screen's menu item and fragment from the static fields, unless a newer main
        // screen has already put its own there.
        if (layoutToggleListener == getSupportFragmentManager().findFragmentById(R.id.framelayout)) {
            layoutToggleListener = null;
            layoutMenuItem = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Stored in the static field before updateLayoutIcon, which reads it.
        layoutMenuItem = menu.findItem(R.id.listLayoutManager);
        updateLayoutIcon();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.listLayoutManager:
                // Calls the registered listener directly, so one must have been set through
                // setLayoutToggleListener before the user taps this item.
                layoutToggleListener.onToggleLayout();
                return true;
            case R.id.clockMenu:
                // Both navigation items finish this activity after starting the next one, so this
                // screen is no longer in the back stack behind them.
                startActivity(new Intent(this, ZenviLioPasswordInputActivity.class));
                finish();
                return true;
            case R.id.settingMenu:
                startActivity(new Intent(activity, ZenviLioSettingActivity.class));
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Implemented by whatever registers through setLayoutToggleListener. onToggleLayout runs each
     * time the layout menu item is selected.
     */
    public interface LayoutToggleListener {
        void onToggleLayout();
    }
}

/*
 * Shows the images of one folder in a swipeable full-screen pager and acts on the image at
 * currentIndex. The actions are moving it to another vault folder, moving it out through a
 * directory picker, deleting, sharing, showing details, setting it as wallpaper, or running a
 * slideshow. onCreate reads the folder path and start index from the intent and starts
 * LoadImagesTask, which lists and sorts the folder's images off the main thread and then installs
 * the adapter and position. Each file operation is handed a Handler whose message starts a fresh
 * LoadImagesTask with stepBack set, so the pager is rebuilt once that operation's task reports
 * back. currentIndex is the shared cursor: swipes, the slideshow timer and reloads all write it,
 * and every action reads it.
 */
package com.zenvilio.photo.video.hide.locker.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.zenvilio.photo.video.hide.locker.R;
import com.zenvilio.photo.video.hide.locker.adapter.ImagePagerAdapter;
import androidx.annotation.Nullable;
import com.zenvilio.photo.video.hide.locker.fileoperations.FileOperations;
import com.zenvilio.photo.video.hide.locker.helpers.FileNames;
import com.zenvilio.photo.video.hide.locker.helpers.MediaHelper;
import com.zenvilio.photo.video.hide.locker.helpers.Prefs;
import com.zenvilio.photo.video.hide.locker.helpers.StoragePaths;
import com.zenvilio.photo.video.hide.locker.listener.OnImageTapListener;
import com.zenvilio.photo.video.hide.locker.tasks.CopyFilesTask;
import com.zenvilio.photo.video.hide.locker.tasks.DeleteFilesTask;
import com.zenvilio.photo.video.hide.locker.tasks.MoveFilesTask;
import com.zenvilio.photo.video.hide.locker.tasks.ShareFilesHelper;
import com.zenvilio.photo.video.hide.locker.util.AdHelper;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ZenviLioImageOpenActivity extends AppCompatActivity implements
        View.OnClickListener,

        OnImageTapListener {
    /**
     * Request code that ties the directory picker started by the unlock button to its result in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_FOLDER = 1206;
    /**
     * Static, so it holds whatever listener was last passed to setReloadListener, independent of
     * any one instance; it is called after every stepBack reload.
     */
    public static FilesReloadListener reloadListener;
    /**
     * Set to this in onCreate; the tasks, dialogs, popup and handlers use it as their context.
     */
    public Activity activity;
    /**
     * Folder whose images are listed; built from the FolderPath extra in onCreate and rescanned by
     * every LoadImagesTask.
     */
    public File folder;
    /**
     * Replaced as a whole, never edited in place, by each LoadImagesTask; it stays null until the
     * first load's onPostExecute assigns it.
     */
    public List<File> imageFiles;
    public ViewPager viewPager;
    public RelativeLayout titleLayout, optionsLayout;
    /**
     * Each handler is recreated by its prepare method right before the task that will message it
     * is started.
     */
    public Handler reloadHandler, deleteHandler;

    /**
     * Index into imageFiles of the image on screen; starts from the Index extra and is then
     * written by page changes, the slideshow and reloads.
     */
    public int currentIndex = 0;
    public Handler uiHandler = new Handler();
    private RelativeLayout moreLayout;


    private Handler moveHandler;
    private Handler folderHandler;
    public TextView titleTextView;
    /**
     * Non-null only while a slideshow runs; toggleSlideshow creates, cancels and clears it.
     */
    private Timer slideshowTimer;


    /**
     * Enters a full-screen mode in two steps. The system UI is hidden first. 10 ms later a
     * separate post turns the pager background black, slides the title bar up and slides the
     * options bar down by its own height before hiding it.
     */
    public Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            // Hide system UI elements
            hideSystemUi();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Hide controls
                    viewPager.setBackgroundColor(Color.BLACK);
                    hideLayout(titleLayout);
                    // Moves downward by the options bar's height, so the bar slides off the bottom
                    // edge; a bar whose height is still 0 does not move at all.
                    TranslateAnimation animate = new TranslateAnimation(
                            0.0f,                 // fromXDelta
                            0.0f,                 // toXDelta
                            0.0f,                 // fromYDelta
                            optionsLayout
                                    .getHeight()); // toYDelta
                    animate.setDuration(500);
                    animate.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {

                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {

                            // The translate only shifts where the bar is drawn, so setting GONE is
                            // what removes it from the layout once the slide ends.
                            optionsLayout.setVisibility(View.GONE);
                        }

                    });
                    optionsLayout.startAnimation(animate);
                }
            }, 10);
        }
    };

    /**
     * Clears the force-not-fullscreen flag before adding FLAG_FULLSCREEN, since the two flags
     * conflict. It then ORs immersive-sticky into the decor view's current flags so the flags
     * already set are kept.
     */
    public void hideSystemUi() {


        Window window = this.getWindow();
        if (window != null) {

            int f = WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
            window.clearFlags(f);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            View mDecorView = window.getDecorView();
            if (mDecorView != null) {
                f = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                mDecorView.setSystemUiVisibility(mDecorView.getSystemUiVisibility()
                        | f);

            }

        }
    }

    /**
     * Called after a stepBack reload, so whoever registered through setReloadListener can refresh
     * once this screen's files have changed.
     */
    public interface FilesReloadListener {
        void onFilesReloaded();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void setReloadListener(FilesReloadListener listener) {
        reloadListener = listener;
    }

    /**
     * This handler and the delete handler are built the same way: any message, whatever its
     * content, starts a reload with stepBack. Returning false leaves the message unconsumed by the
     * callback.
     */
    public void prepareReloadHandler() {
        reloadHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                new LoadImagesTask(true).execute();
                return false;
            }
        });
    }

    public void prepareDeleteHandler() {
        deleteHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                new LoadImagesTask(true).execute();
                return false;
            }
        });
    }

    /**
     * Slides the view up by its own height over 500 ms. The view is marked GONE right after the
     * animation starts and again in onAnimationEnd.
     */
    public void hideLayout(View view) {

        TranslateAnimation animate = new TranslateAnimation(
                0.0f,                 // fromXDelta
                0.0f,                 // toXDelta
                0.0f,                 // fromYDelta
                -view.getHeight()              // toYDelta
        );
        animate.setDuration(500);
        animate.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

        });
        view.startAnimation(animate);
        view.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the picker's request code is handled; any other result code or
        // request code falls through silently without a toast.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_FOLDER) {

            if (data != null) {
                // The picker returns the chosen directory path under the ChosenDirectory extra.
                String strFolderPath = data.getStringExtra("ChosenDirectory");

                prepareFolderHandler();
                // Moves only the current image to the chosen path; folderHandler then reloads with
                // stepBack so the pager drops it and shows the image before it.
                new MoveFilesTask(activity, folderHandler, strFolderPath, MediaHelper.createFileItems(imageFiles.get(currentIndex))).execute();
            } else {
                MediaHelper.showToast("You have cancelled folder selection");
            }
        }
    }

    /**
     * Chain for the move dialog. The message obj is a folder name under the zenvilio directory.
     * The current image is copied there, and then reloadHandler reloads with stepBack. msg.obj
     * must not be null.
     */
    private void prepareMoveHandler(final List<Uri> uris) {
        moveHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                prepareReloadHandler();
                new CopyFilesTask(
                        activity,
                        reloadHandler,
                        uris,
                        new File(StoragePaths.getZenvilioDir(activity), msg.obj.toString())
                ).execute();
                return false;
            }
        });
    }

    /**
     * Same reload-with-stepBack behaviour as the reload and delete handlers, used for the move out
     * through the directory picker.
     */
    private void prepareFolderHandler() {
        folderHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                new LoadImagesTask(true).execute();
                return false;
            }
        });
    }

    /**
     * A tap on the image always stops a running slideshow.
     */
    @Override
    public void onImageTap(int position) {
        toggleSlideshow(false);
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadImagesTask extends AsyncTask<Void, Void, Void> {
        private final boolean stepBack;
        // Built off the main thread and handed to imageFiles in onPostExecute
        private final List<File> loadedFiles = new ArrayList<>();

        public LoadImagesTask(boolean stepBack) {
            this.stepBack = stepBack;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {

            // Each entry is typed by FileNames.getFileType and kept only when that type contains
            // TYPE_IMAGE, so other files in the folder never reach the pager.
            for (File file : folder.listFiles()) {
                String extension = FileNames.getFileType(file);
                if (extension.contains(StoragePaths.TYPE_IMAGE)) {
                    loadedFiles.add(file);
                }
            }

            // KEY_SORT_ORDER chooses the direction and SORT_BY chooses the key. The keys are name
            // (case-sensitive String order) and size. Any other value falls back to modification
            // time. Both preferences are read again for every comparison.
            if (Prefs.getString(activity, Prefs.KEY_SORT_ORDER).equals(StoragePaths.SORT_ASC)) {
                Collections.sort(loadedFiles, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        if (Prefs.getString(activity, Prefs.SORT_BY).equals(StoragePaths.SORT_NAME)) {
                            // Example: photoB and Photo_a sort as Photo_a, photoB, because
                            // uppercase letters order before lowercase in String.compareTo.
                            return lhs.getName().compareTo(rhs.getName());

                        }
                        if (Prefs.getString(activity, Prefs.SORT_BY).equals(StoragePaths.SORT_SIZE)) {
                            // Ascending size: a 10240-byte file comes before a 20480-byte one
                            // because 10240 - 20480 is negative.
                            return (int) (lhs.length() - rhs.length());

                        } else {
                            // Ascending modification time, so the oldest file is first;
                            // Long.compare keeps the full long timestamps.
                            return Long.compare(lhs.lastModified(), rhs.lastModified());
                        }
                    }
                });
            } else {
                // Descending order swaps lhs and rhs in each branch, so the newest, largest or
                // reverse-name files come first.
                Collections.sort(loadedFiles, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        if (Prefs.getString(activity, Prefs.SORT_BY).equals(StoragePaths.SORT_NAME)) {
                            return rhs.getName().compareTo(lhs.getName());

                        }
                        if (Prefs.getString(activity, Prefs.SORT_BY).equals(StoragePaths.SORT_SIZE)) {
                            return (int) (rhs.length() - lhs.length());

                        } else {
                            return Long.compare(rhs.lastModified(), lhs.lastModified());
                        }
                    }
                });
            }

            return null;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Assigned on the main thread, so page listeners and click handlers see either the old
            // list or the complete new one.
            imageFiles = loadedFiles;
            // This runs before the pager is positioned, so the pager and title show the image before
            // the one removed. It is clamped so that a reload at the first image keeps index 0.
            if (stepBack) {
                --currentIndex;
                if (currentIndex < 0) currentIndex = 0;

                // Fires only for stepBack reloads, never for the first load from onCreate.
                reloadListener.onFilesReloaded();
            }

            // A new adapter is set on every load so the pager rebuilds all its pages from the
            // fresh list.
            viewPager.setAdapter(new ImagePagerAdapter(activity, imageFiles, ZenviLioImageOpenActivity.this));

            if (imageFiles.size() > 0) {
                // The pager is positioned and the title updated only when currentIndex is inside
                // the new list. Example: deleting the image at index 0 of two leaves one file; the
                // index goes to -1, is clamped to 0, and 1 > 0, so the remaining image is shown.
                if (imageFiles.size() > currentIndex) {
                    viewPager.setCurrentItem(currentIndex);

                    titleTextView.setText(MediaHelper.removeDotPrefix(imageFiles.get(currentIndex)).getName());
                }

                viewPager.setVisibility(View.VISIBLE);
            } else {
                viewPager.setVisibility(View.INVISIBLE);
                // An empty folder, as after deleting or moving its last image, closes the viewer.
                finish();
            }

        }
    }

    @SuppressLint("StaticFieldLeak")
    public class SetWallpaperTask extends AsyncTask<Void, Void, String> {
        private KProgressHUD progressHud;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressHud = KProgressHUD.create(activity);
            progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progressHud.setLabel("Please wait");
            progressHud.setCancellable(false);
            progressHud.setDetailsLabel("Setting Wallpaper");
            // Showing the spinner is guarded, so a failure to display it is only logged and the
            // wallpaper work still runs.
            try {
                progressHud.show();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        @Override
        public String doInBackground(Void... voids) {
            try {
                WallpaperManager myWallpaperManager
                        = WallpaperManager.getInstance(getApplicationContext());

                // currentIndex is read when the background work runs, not when Yes was tapped, so
                // the image on screen at that moment is the one used.
                myWallpaperManager.setBitmap(BitmapFactory.decodeFile(imageFiles.get(currentIndex).toString()));
                return "done";
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            progressHud.dismiss();
            // The toast text is chosen by a case-insensitive match on done; the empty result from
            // a failure gets the failure text.
            MediaHelper.showToast(s.equalsIgnoreCase("done") ? "Wallpaper successfully set" : "Wallpaper failed to set !!!");
        }
    }

    /**
     * Counterpart of hideLayout: makes the title bar visible and slides it down from one bar
     * height above into place, and fillAfter keeps it at the end position.
     */
    public void showTitleLayout() {

        titleLayout.setVisibility(View.VISIBLE);

        TranslateAnimation animate = new TranslateAnimation(
                0.0f,                 // fromXDelta
                0.0f,                 // toXDelta
                -titleLayout.getHeight(),                 // fromYDelta
                0.0f);

        animate.setDuration(500);
        animate.setFillAfter(true);
        titleLayout.startAnimation(animate);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_vault_images_open);
        activity = this;

        // The folder comes from the FolderPath extra and the starting image from Index, which
        // defaults to 0, the first image.
        folder = new File(getIntent().getStringExtra("FolderPath"));
        currentIndex = getIntent().getIntExtra("Index", 0);
        titleLayout = findViewById(R.id.titleRelative);
        optionsLayout = findViewById(R.id.optionsLayout);
        AdHelper.loadBannerAd(this,findViewById(R.id.lnr_adview),findViewById(R.id.txt_adload));

        titleTextView = findViewById(R.id.titleTextView);

        new LoadImagesTask(false).execute();

        viewPager = findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentIndex in step with swipes and with the slideshow's setCurrentItem
                // calls, and shows the file name after MediaHelper.removeDotPrefix.
                currentIndex = position;
                titleTextView.setText(MediaHelper.removeDotPrefix(imageFiles.get(position)).getName());

            }
        });

        ((ImageView) findViewById(R.id.iv_backpress)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.unlock)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.moveToFolder)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.delete)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.share)).setOnClickListener(this);
        // Kept as a field because the popup menu anchors to this view.
        moreLayout = findViewById(R.id.more);
        moreLayout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Stops the slideshow timer so its thread does not keep posting page changes after the
        // activity is destroyed.
        toggleSlideshow(false);
        super.onDestroy();
    }

    /**
     * With enable true, starts a timer that waits 500 ms and then advances one image every 3000
     * ms, each step posted to the main thread. With false, it cancels and clears any running
     * timer, and it does nothing when none runs.
     */
    public void toggleSlideshow(boolean enable) {
        if (enable) {
            // A slideshow already running is replaced, so images never advance twice as fast.
            if (slideshowTimer != null)
                slideshowTimer.cancel();
            slideshowTimer = new Timer();
            slideshowTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ++currentIndex;
                            // Example: with 4 images started at index 1, ticks show 2 and 3; the
                            // next tick makes the index 4, which equals the size, so it resets to
                            // 0 and the slideshow stops instead of looping.
                            if (currentIndex == imageFiles.size()) {
                                currentIndex = 0;
                                toggleSlideshow(false);
                            } else {
                                viewPager.setCurrentItem(currentIndex);
                            }
                        }
                    });
                }
            }, 500, 3000);

        } else {
            if (slideshowTimer != null) {
                slideshowTimer.cancel();
                slideshowTimer = null;
            }
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onClick(View v) {
        // Each action below works on imageFiles.get(currentIndex), the image now shown.
        switch (v.getId()) {
            case R.id.iv_backpress:
                onBackPressed();
                break;

            case R.id.moveToFolder:
                ArrayList<Uri> uris = new ArrayList<>();
                // Wrapped in a list of file Uris because both showMoveDialog and CopyFilesTask
                // take Uris.
                uris.add(Uri.fromFile(imageFiles.get(currentIndex)));


                // The handler is prepared first because the dialog receives the moveHandler
                // field's value at the time of the call.
                prepareMoveHandler(uris);
                FileOperations.showMoveDialog(activity, uris, moveHandler, folder, StoragePaths.TYPE_IMAGE, false, false);

                break;
            case R.id.unlock:
                Intent folderPickerIntent = new Intent(this, ZenviLioDirectoryPickerActivity.class);
                // The chosen path comes back in onActivityResult under REQUEST_CODE_PICK_FOLDER.
                startActivityIfNeeded(folderPickerIntent, REQUEST_CODE_PICK_FOLDER);

                break;
            case R.id.more:
                PopupMenu popup = new PopupMenu(activity, moreLayout);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int itemId = item.getItemId();
                        // Fills a title-less, full-width dialog with the shown name, the formatted
                        // size, the parent directory and the formatted modification date.
                        if (itemId == R.id.detail) {
                            final Dialog d = new Dialog(activity);
                            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            View view = activity.getLayoutInflater().inflate(R.layout.dialog_clock_vault_file_detail, null);
                            d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            d.setContentView(view);
                            ImageView close_iv = d.findViewById(R.id.close_iv);
                            close_iv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    d.dismiss();
                                }
                            });

                            TextView name_tv = d.findViewById(R.id.name_tv);
                            TextView size_tv = d.findViewById(R.id.size_tv);
                            TextView location_tv = d.findViewById(R.id.location_tv);
                            TextView modified_tv = d.findViewById(R.id.modified_tv);

                            final File selectedFile = new File(imageFiles.get(currentIndex).toString());
                            name_tv.setText(MediaHelper.removeDotPrefix(selectedFile).getName());
                            size_tv.setText(MediaHelper.formatFileSize(selectedFile));
                            location_tv.setText(selectedFile.getParent());
                            modified_tv.setText(MediaHelper.formatModifiedDate(selectedFile));


                            d.show();
                        } else if (itemId == R.id.setAsBackground) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                            alert.setTitle("Information");
                            alert.setMessage("Are you sure you want to set image as wallpaper ?");
                            alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    new SetWallpaperTask().execute();
                                }
                            });
                            alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            });

                            alert.show();
                        } else if (itemId == R.id.slideShow) {

                            // Starts from the current image, and any slideshow already running is
                            // replaced.
                            toggleSlideshow(true);
                        }
                        return false;
                    }
                });

                popup.inflate(R.menu.popup_more);

                popup.show();
                break;

            case R.id.delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Warning !");
                builder.setMessage(activity.getResources().getString(R.string.delete_msg));
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        prepareDeleteHandler();
                        // The delete runs only after Yes; deleteHandler then reloads with
                        // stepBack, so the previous image is shown.
                        new DeleteFilesTask(activity, deleteHandler, MediaHelper.createFileItems(imageFiles.get(currentIndex))).execute();
                    }
                });
                builder.setNegativeButton("No", (dialog, which) -> dismissDialog(dialog, which));
                builder.show();

                break;
            case R.id.share:
                final ArrayList<Uri> sharedUris = new ArrayList<>();
                // Shared as a FileProvider content Uri whose authority is the package name plus
                // the provider-name string, not as a raw file Uri like the move action uses.
                sharedUris.add(
                        FileProvider.getUriForFile(activity,
                                getPackageName() + getString(R.string.file_provider_name),
                                imageFiles.get(currentIndex)));

                ShareFilesHelper.shareFiles(activity, sharedUris);
                break;
        }
    }

}

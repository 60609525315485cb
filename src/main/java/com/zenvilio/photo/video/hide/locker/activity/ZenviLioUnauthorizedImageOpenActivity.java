/*
 * Shows the images of one folder in a ViewPager, starting at the index from the intent, with the
 * current file name as the title. The list is built and sorted from the saved preferences by
 * ImageLoadTask. That task does the file work in the background, and only its onPostExecute
 * touches imageFiles and the views. The delete button asks for confirmation, then runs
 * DeleteFilesTask on the current image. When that task reports back through the handler, a reload
 * runs that rebuilds the pager, notifies the static listener and closes the screen once the folder
 * has no images. setListener must be called before a delete completes, because the reload calls
 * the listener directly.
 */
package com.zenvilio.photo.video.hide.locker.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.zenvilio.photo.video.hide.locker.R;
import com.zenvilio.photo.video.hide.locker.adapter.ImagePagerAdapter;
import com.zenvilio.photo.video.hide.locker.helpers.FileNames;
import com.zenvilio.photo.video.hide.locker.helpers.MediaHelper;
import com.zenvilio.photo.video.hide.locker.helpers.Prefs;
import com.zenvilio.photo.video.hide.locker.helpers.StoragePaths;
import com.zenvilio.photo.video.hide.locker.listener.OnImageTapListener;
import com.romainpiel.shimmer.ShimmerTextView;
import com.zenvilio.photo.video.hide.locker.tasks.DeleteFilesTask;
import com.zenvilio.photo.video.hide.locker.util.AdHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ZenviLioUnauthorizedImageOpenActivity extends AppCompatActivity implements View.OnClickListener, OnImageTapListener {
    /**
     * Static, so it is shared by every instance and outlives each activity; it is called after
     * each reload that follows a delete.
     */
    public static ImageDeleteListener listener;
    /**
     * Starts at the intent's index, follows the visible page through onPageSelected, and picks the
     * file to delete.
     */
    public int currentIndex = 0;
    public Handler handler;
    public Activity activity;
    public ViewPager viewPager;
    /**
     * Stays null until the first ImageLoadTask finishes; each reload then replaces the whole list.
     */
    public List<File> imageFiles;
    public TextView titleView;
    public File folder;

    /**
     * Any message reloads the list. Returning false tells the Handler the callback did not consume
     * the message, so its own handleMessage still runs.
     */
    private boolean reloadAfterDelete(Message msg) {
        new ImageLoadTask(true).execute();
        return false;
    }

    private void deleteCurrentImage(DialogInterface dialog, int which) {
        createHandler();
        // Only the image on the current page is passed to the delete task.
        new DeleteFilesTask(this.activity, this.handler, MediaHelper.createFileItems(this.imageFiles.get(this.currentIndex))).execute();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void setListener(ImageDeleteListener l) {
        listener = l;
    }

    // The delete task reports back through this handler, which reloads the list
    public void createHandler() {
        // Built at delete time on the main thread, so the handler uses that thread's looper and
        // the reload starts there.
        this.handler = new Handler(msg -> this.reloadAfterDelete(msg));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("Warning !");
            builder.setMessage(activity.getResources().getString(R.string.delete_msg));

            builder.setPositiveButton("Yes", (dialog, which) -> deleteCurrentImage(dialog, which));
            builder.setNegativeButton("No", (dialog, which) -> dismissDialog(dialog, which));
            builder.show();
        } else if (id == R.id.iv_backpress) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_vault_unauthorized_person_image);
        this.activity = this;
        this.folder = new File(getIntent().getStringExtra("FolderPath"));
        this.currentIndex = getIntent().getIntExtra("Index", 0);
        AdHelper.loadBannerAd(this, (RelativeLayout) findViewById(R.id.lnr_adview), (ShimmerTextView) findViewById(R.id.txt_adload));
        this.titleView = findViewById(R.id.titleTextView);
        // The task starts before viewPager is assigned, but onPostExecute runs later on the main
        // thread, after onCreate has returned, so viewPager is set by then.
        new ImageLoadTask(false).execute();
        this.viewPager = findViewById(R.id.viewPager);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentIndex in step with the visible page so delete acts on the image the
                // user sees.
                currentIndex = position;
                titleView.setText(MediaHelper.removeDotPrefix(imageFiles.get(position)).getName());
            }
        });
        ((ImageView) findViewById(R.id.iv_backpress)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.delete)).setOnClickListener(this);
    }

    /**
     * Part of OnImageTapListener. A tap on the image does nothing here.
     */
    @Override
    public void onImageTap(int position) {
    }

    @SuppressLint("StaticFieldLeak")
    public class ImageLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * True only for the reload started after a delete; that reload alone notifies the listener
         * and may close the screen.
         */
        private final boolean refreshAfterDelete;
        // Built off the main thread and handed to imageFiles in onPostExecute
        private final List<File> loadedFiles = new ArrayList<>();

        public ImageLoadTask(boolean refresh) {
            this.refreshAfterDelete = refresh;
        }

        @Override
        public Void doInBackground(Void... params) {
            for (File file : ZenviLioUnauthorizedImageOpenActivity.this.folder.listFiles()) {
                // Keeps only files whose MIME type contains the image type marker.
                if (FileNames.getMimeType(file).contains(StoragePaths.TYPE_IMAGE)) {
                    this.loadedFiles.add(file);
                }
            }
            // Uses the same ordering rules as the song player: ascending only when the order is
            // SORT_ASC, and name, size or else last-modified time by the sort-by preference.
            if (Prefs.getString(ZenviLioUnauthorizedImageOpenActivity.this.activity, Prefs.KEY_SORT_ORDER).equals(StoragePaths.SORT_ASC)) {
                Collections.sort(this.loadedFiles, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        if (Prefs.getString(ZenviLioUnauthorizedImageOpenActivity.this.activity, Prefs.SORT_BY_KEY).equals(StoragePaths.SORT_NAME)) {
                            return f1.getName().compareTo(f2.getName());
                        }
                        if (Prefs.getString(ZenviLioUnauthorizedImageOpenActivity.this.activity, Prefs.SORT_BY_KEY).equals(StoragePaths.SORT_SIZE)) {
                            return Long.compare(f1.length(), f2.length());
                        }
                        return Long.compare(f1.lastModified(), f2.lastModified());
                    }
                });
            } else {
                Collections.sort(this.loadedFiles, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        if (Prefs.getString(ZenviLioUnauthorizedImageOpenActivity.this.activity, Prefs.SORT_BY_KEY).equals(StoragePaths.SORT_NAME)) {
                            return f2.getName().compareTo(f1.getName());
                        }
                        if (Prefs.getString(ZenviLioUnauthorizedImageOpenActivity.this.activity, Prefs.SORT_BY_KEY).equals(StoragePaths.SORT_SIZE)) {
                            return Long.compare(f2.length(), f1.length());
                        }
                        return Long.compare(f2.lastModified(), f1.lastModified());
                    }
                });
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            ZenviLioUnauthorizedImageOpenActivity.this.imageFiles = this.loadedFiles;
            // A new adapter is set on each load, with this activity passed as the image tap
            // listener.
            ZenviLioUnauthorizedImageOpenActivity.this.viewPager.setAdapter(new ImagePagerAdapter(ZenviLioUnauthorizedImageOpenActivity.this.activity, ZenviLioUnauthorizedImageOpenActivity.this.imageFiles, ZenviLioUnauthorizedImageOpenActivity.this));
            if (ZenviLioUnauthorizedImageOpenActivity.this.imageFiles.size() > 0) {
                // ViewPager clamps an out-of-range item, and reading it back keeps currentIndex
                // valid. After deleting the last of 5 images at index 4, the 4 left give
                // setCurrentItem(4) → 3, and the title comes from index 3.
                ZenviLioUnauthorizedImageOpenActivity.this.viewPager.setCurrentItem(ZenviLioUnauthorizedImageOpenActivity.this.currentIndex);
                ZenviLioUnauthorizedImageOpenActivity.this.currentIndex = ZenviLioUnauthorizedImageOpenActivity.this.viewPager.getCurrentItem();
                ZenviLioUnauthorizedImageOpenActivity.this.titleView.setText(MediaHelper.removeDotPrefix(ZenviLioUnauthorizedImageOpenActivity.this.imageFiles.get(ZenviLioUnauthorizedImageOpenActivity.this.currentIndex)).getName());
            }
            if (this.refreshAfterDelete) {
                // Runs on every reload after a delete, before the screen may close.
                ZenviLioUnauthorizedImageOpenActivity.listener.onImageDeleted();
                // Nothing left to show once the last image is gone
                if (ZenviLioUnauthorizedImageOpenActivity.this.imageFiles.size() == 0) {
                    ZenviLioUnauthorizedImageOpenActivity.this.onBackPressed();
                }
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Implemented by the screen that registers through setListener; it is told after each delete
     * that the folder was reloaded.
     */
    public interface ImageDeleteListener {
        void onImageDeleted();
    }
}

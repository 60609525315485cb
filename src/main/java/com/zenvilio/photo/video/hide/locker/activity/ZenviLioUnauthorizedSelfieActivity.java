/*
 * Shows the files of the hidden camera folder as a three-column thumbnail grid, newest first, and
 * lets the user select and delete them. LoadFilesTask lists the folder off the main thread and
 * builds a fresh FileItem list. On the main thread it swaps that list into items, sorts it and
 * attaches a new ImageGridAdapter. Selection state lives both in each FileItem and in the
 * inSelectionMode and allSelected flags, which toggleItem, updateSelection, onBackPressed and the
 * load task keep in step with the toolbar buttons. The grid reloads after a confirmed delete,
 * through the handler, and on each onImageDeleted callback.
 */
package com.zenvilio.photo.video.hide.locker.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.zenvilio.photo.video.hide.locker.R;
import androidx.annotation.NonNull;
import com.zenvilio.photo.video.hide.locker.model.FileItem;
import com.romainpiel.shimmer.ShimmerTextView;
import com.zenvilio.photo.video.hide.locker.storage.FileUtils;
import com.zenvilio.photo.video.hide.locker.helpers.StoragePaths;
import com.zenvilio.photo.video.hide.locker.tasks.DeleteFilesTask;
import com.zenvilio.photo.video.hide.locker.util.AdHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Serves as the click listener for the back, delete and select-all toolbar buttons, and onClick
 * dispatches on the view id.
 */
public class ZenviLioUnauthorizedSelfieActivity extends AppCompatActivity implements View.OnClickListener, ZenviLioUnauthorizedImageOpenActivity.ImageDeleteListener {

    public Activity activity;
    public ImageView backButton;
    public ImageView deleteButton;
    /**
     * Raw listing from the last load; only its length decides between the grid and the
     * empty-folder layout, while the grid itself reads items.
     */
    public File[] folderFiles;
    public ImageGridAdapter adapter;
    /**
     * Created by initHandler, which onConfirmDelete calls before each delete; any message
     * delivered to it reloads the folder.
     */
    public Handler handler;
    public LinearLayout noFilesLayout;
    public RecyclerView recyclerView;
    public ImageView selectionButton;
    public TextView titleView;
    public File vaultFolder;
    /**
     * Replaced wholesale in each load's onPostExecute; the adapter, the selection helpers and the
     * delete task all use this list, so its order must match the grid positions.
     */
    public List<FileItem> items;
    /**
     * True while at least one item is selected; a tap on a thumbnail then toggles it instead of
     * opening the viewer.
     */
    public boolean inSelectionMode = false;
    /**
     * Tracks whether every item is selected, so the select-all button flips between selecting and
     * clearing everything.
     */
    public boolean allSelected = false;

    /**
     * Returning false lets the Handler's own handleMessage run too, which does nothing for a plain
     * Handler; any message, whatever its what value, starts a reload.
     */
    private boolean handleLoadMessage(Message message) {
        new LoadFilesTask().execute();
        return false;
    }

    /**
     * The current items list, with its selection flags, is handed to the delete task together with
     * a handler built on this main-thread click.
     */
    private void onConfirmDelete(DialogInterface dialog, int which) {
        initHandler();
        new DeleteFilesTask(activity, handler, items).execute();
    }

    private static void onCancelDelete(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * A Handler built without a looper uses the calling thread's looper, so this must run on the
     * main thread for the reload to start there.
     */
    public void initHandler() {
        handler = new Handler(message -> handleLoadMessage(message));
    }

    /**
     * Sets every flag and the counter at once; with 5 items, true gives "5/5 selected" and the
     * select-all icon, false gives "0/5 selected" and the unselect icon. Button visibility and
     * inSelectionMode are left to the callers.
     */
    public void updateSelection(boolean selected) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(selected);
        }

        if (selected) {
            titleView.setText(items.size() + "/" + items.size() + " selected");
            selectionButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.select_all));
        } else {
            titleView.setText("0/" + items.size() + " selected");
            selectionButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.unselect));
        }

        // adapter stays null until a load finds files, so earlier calls only change the flags and
        // title.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The select-all button's visibility stands in for selection mode: while it shows, back
        // clears all selections and restores the normal toolbar instead of leaving the screen.
        if (selectionButton.getVisibility() == View.VISIBLE) {
            deleteButton.setVisibility(View.GONE);
            selectionButton.setVisibility(View.GONE);
            backButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_back));
            updateSelection(false);
            inSelectionMode = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Deletion runs only after the user confirms; No just dismisses and keeps the selection as
        // it is.
        if (id == R.id.delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Warning !");
            builder.setMessage(activity.getResources().getString(R.string.delete_msg));

            builder.setPositiveButton("Yes", (dialog, which) -> onConfirmDelete(dialog, which));
            builder.setNegativeButton("No", (dialog, which) -> onCancelDelete(dialog, which));
            builder.show();
        } else if (id == R.id.iv_backpress) {
            onBackPressed();
        } else if (id == R.id.selection) {
            // Flips the flag that toggleItem keeps accurate; after selecting 3 of 3 items by hand
            // the flag is true, so this tap clears them all.
            allSelected = !allSelected;
            updateSelection(allSelected);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_vault_unathorized_selfie);
        activity = this;

        AdHelper.loadBannerAd(this, (RelativeLayout) findViewById(R.id.lnr_adview), (ShimmerTextView) findViewById(R.id.txt_adload));

        // Static registration; onImageDeleted below reloads the grid when the viewer reports a
        // deletion.
        ZenviLioUnauthorizedImageOpenActivity.setListener(this);

        items = new ArrayList<>();
        // The only folder this screen lists, and the one whose path is passed to the viewer.
        vaultFolder = StoragePaths.getHiddenCameraDir();

        backButton = findViewById(R.id.iv_backpress);
        backButton.setOnClickListener(this);

        titleView = findViewById(R.id.title);

        deleteButton = findViewById(R.id.delete);
        deleteButton.setOnClickListener(this);
        deleteButton.setVisibility(View.GONE);

        selectionButton = findViewById(R.id.selection);
        selectionButton.setOnClickListener(this);
        selectionButton.setVisibility(View.GONE);

        noFilesLayout = findViewById(R.id.noFiles);
        recyclerView = findViewById(R.id.recyclerView);

        // Both selection buttons start hidden; onPreExecute hides them again before every load.
        new LoadFilesTask().execute();
    }

    /**
     * Starts a full reload, which also leaves selection mode through onPreExecute.
     */
    @Override
    public void onImageDeleted() {
        new LoadFilesTask().execute();
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadFilesTask extends AsyncTask<Void, Void, Void> {
        /**
         * Filled off the main thread and handed to items in onPostExecute, so the grid never reads
         * a list that is being rebuilt.
         */
        private final List<FileItem> loadedItems = new ArrayList<>();

        private LoadFilesTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            // This runs off the main thread and touches only files and this task's own list. All
            // view work waits for onPostExecute.
            folderFiles = vaultFolder.listFiles();

            for (File file : folderFiles) {
                FileItem item = new FileItem();
                item.setSelected(false);
                item.setFile(file);
                loadedItems.add(item);
            }
            return null;
        }

        @Override
        @SuppressLint({"SetTextI18n", "WrongConstant"})
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A fresh list on every reload, so entries are never duplicated.
            items = loadedItems;

            // An empty folder shows the noFiles layout and hides the grid.
            if (folderFiles.length > 0) {
                // Newest files first
                Collections.sort(items, new Comparator<FileItem>() {
                    @Override
                    public int compare(FileItem lhs, FileItem rhs) {
                        // Descending by modification time: comparing a file modified at 2000 ms
                        // with one at 1000 ms yields Long.compare(1000, 2000) = -1, so the newer
                        // file comes first.
                        return Long.compare(rhs.getFile().lastModified(), lhs.getFile().lastModified());
                    }
                });

                // A new adapter on each load, bound to the new list, keeps grid positions equal to
                // the sorted order.
                adapter = new ImageGridAdapter();
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                recyclerView.setVisibility(View.VISIBLE);
                noFilesLayout.setVisibility(View.GONE);
                // Clears all selection flags and sets "0/N selected", which the title line below
                // then overwrites.
                updateSelection(false);
            } else {
                noFilesLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

            titleView.setText("Hackers Selfie");
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Resets the toolbar before each load, so a reload after a delete ends selection mode.
            deleteButton.setVisibility(View.GONE);
            selectionButton.setVisibility(View.GONE);
            backButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_back));
            inSelectionMode = false;
        }
    }

    /**
     * Binds each FileItem to a grid cell and handles the selection taps.
     */
    public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public TextView nameView;
            public RelativeLayout checkLayout;

            public ImageViewHolder(@NonNull View view) {
                super(view);
                thumbnail = view.findViewById(R.id.imageview);
                nameView = view.findViewById(R.id.name);
                checkLayout = view.findViewById(R.id.checkRelativeLayout);
            }
        }

        private ImageGridAdapter() {
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder imageViewHolder, @SuppressLint({"RecyclerView"}) final int position) {
            // position indexes the sorted items list, and the click listeners below reuse the same
            // index.
            FileItem imageItem = items.get(position);

            // DiskCacheStrategy.NONE keeps Glide from writing these images to its disk cache, so
            // each one is decoded from its file; empty_folder shows while loading and on a decode
            // error.
            com.bumptech.glide.Glide.with(activity)
                    .load(imageItem.getFile())
                    .placeholder(R.drawable.empty_folder)
                    .error(R.drawable.empty_folder)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .priority(Priority.HIGH)
                    .into(imageViewHolder.thumbnail);

            imageViewHolder.nameView.setText(FileUtils.getFileName(imageItem.getFile()));

            imageViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While anything is selected, a tap adds or removes this item instead of
                    // opening it.
                    if (getOuter().inSelectionMode) {
                        toggleItem(position);
                        return;
                    }

                    // The viewer receives the folder path and this item's index in the
                    // newest-first list.
                    Intent intent = new Intent(activity, ZenviLioUnauthorizedImageOpenActivity.class);
                    intent.putExtra("FolderPath", vaultFolder.toString());
                    intent.putExtra("Index", position);
                    startActivity(intent);
                }
            });

            // A long press always toggles and returns true to consume the event, so the plain
            // click does not also fire; this is how selection mode begins.
            imageViewHolder.thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    toggleItem(position);
                    return true;
                }
            });

            // The check overlay is visible only on selected items, so tapping it deselects that
            // item.
            imageViewHolder.checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleItem(position);
                }
            });

            boolean selected = imageItem.isSelected();
            // Recycled cells are reset here, so the overlay always reflects this item's own flag.
            imageViewHolder.checkLayout.setVisibility(selected ? View.VISIBLE : View.GONE);
        }

        /**
         * Flips one item, redraws only that cell, then recounts all items to set the toolbar; with
         * 4 items and 2 selected the title reads "2/4 selected", both buttons show, and
         * allSelected is false.
         */
        @SuppressLint("SetTextI18n")
        public void toggleItem(int position) {
            items.get(position).setSelected(!(items.get(position).isSelected()));
            notifyItemChanged(position);

            int selectedCount = 0;
            for (FileItem imageItem : items) {
                if (imageItem.isSelected()) {
                    selectedCount++;
                }
            }

            // Dropping to zero selected leaves selection mode and restores the screen title and
            // back icon.
            if (selectedCount > 0) {
                deleteButton.setVisibility(View.VISIBLE);
                selectionButton.setVisibility(View.VISIBLE);
                backButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.close));
                titleView.setText(selectedCount + "/" + items.size() + " selected");
                inSelectionMode = true;
            } else {
                titleView.setText("Hackers Selfie");
                deleteButton.setVisibility(View.GONE);
                selectionButton.setVisibility(View.GONE);
                backButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_back));
                inSelectionMode = false;
            }

            // Once every item is selected, allSelected becomes true so the next select-all tap
            // clears them.
            if (selectedCount == items.size()) {
                allSelected = true;
                selectionButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.select_all));
            } else {
                allSelected = false;
                selectionButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.unselect));
            }
        }

        @Override
        public int getItemCount() {
            // Reads the outer items field, which each load replaces along with the adapter.
            return items.size();
        }

        @Override
        @NonNull
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_item_multi_images_grid, viewGroup, false));
        }

        /**
         * Lets the anonymous listeners in onBindViewHolder read the activity's selection flag.
         */
        final ZenviLioUnauthorizedSelfieActivity getOuter() {
            return ZenviLioUnauthorizedSelfieActivity.this;
        }
    }
}

/*
 * Shows vault folders in a RecyclerView, each row built from the folder's direct children: the
 * name and the child count, and a thumbnail picked from the MIME type of the first child in name
 * order. getItemViewType and onBindViewHolder both read the KEY_VIEW_MODE preference, so the
 * holder that onCreateViewHolder builds and the cast in onBindViewHolder agree. A tap goes through
 * AdHelper.showInterstitial to openFolder, which starts an Intent carrying the folder path and
 * MIME type. A long press opens a menu dialog whose delete and rename actions change the disk
 * first, then edit the shared folders list in place and notify the adapter.
 */
package com.zenvilio.photo.video.hide.locker.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvilio.photo.video.hide.locker.R;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioFolderOpenActivity;
import androidx.annotation.NonNull;
import com.zenvilio.photo.video.hide.locker.helpers.FileNames;
import com.zenvilio.photo.video.hide.locker.helpers.Prefs;
import com.zenvilio.photo.video.hide.locker.helpers.StoragePaths;
import com.zenvilio.photo.video.hide.locker.model.FolderItem;
import com.zenvilio.photo.video.hide.locker.util.AdHelper;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Lists vault folders either as grid cells or as linear rows. The KEY_VIEW_MODE preference picks the
 * form, and 1 means grid.
 */
public class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Serves as the context for dialogs, resources, preferences, Glide loads and the Intent
     * started in openFolder.
     */
    public Activity activity;
    /**
     * Stored as given, with no copy; deleteFolder removes entries and applyRename replaces them,
     * so the caller's list changes too.
     */
    public List<FolderItem> folders;
    public int selectedPosition = 0;

    /**
     * Holder for the grid cell, where one text view shows the name and the count together through
     * the folder_size_grid format.
     */
    public class GridFolderHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView thumbnail;
        public TextView folderName;

        public GridFolderHolder(@NonNull View view) {
            super(view);
            this.container = view.findViewById(R.id.mainView);
            this.thumbnail = view.findViewById(R.id.imageView);
            this.folderName = view.findViewById(R.id.folderNameSize);
        }
    }

    /**
     * Holder for the linear row, with the name and the count in separate views; cardView is the
     * view that takes clicks.
     */
    public class LinearFolderHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView folderName;
        public TextView folderSize;
        public CardView cardView;

        public LinearFolderHolder(@NonNull View view) {
            super(view);
            this.cardView = view.findViewById(R.id.mainView);
            this.thumbnail = view.findViewById(R.id.imageView);
            this.folderName = view.findViewById(R.id.folderName);
            this.folderSize = view.findViewById(R.id.folderSize);
        }
    }

    public FolderListAdapter(Activity activity, List<FolderItem> list) {
        this.activity = activity;
        this.folders = list;
    }

    private static void closeDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The list entry is removed only after FileUtils.deleteDirectory on the folder returns. Any
     * exception is just printed, and the row stays.
     */
    private void deleteFolder(int position, DialogInterface dialogInterface, int which) {
        try {
            FileUtils.deleteDirectory(this.folders.get(position).getFolder());
            this.folders.remove(position);
            notifyItemRemoved(position);
            // Rebinds the rows from the removed index onward, because each row's click listeners
            // hold the index they got at bind time; after removing index 1, the row that was at 2
            // is rebound as 1.
            notifyItemRangeChanged(position, this.folders.size());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Dismisses the long-press menu first, so only the confirmation stays on screen; the folder is
     * deleted only from the Yes button.
     */
    private void showDeleteConfirm(final int position, final Dialog dialog, View view) {
        dialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("Warning !");
        builder.setMessage(this.activity.getResources().getString(R.string.delete_msg));
        // Back and outside touches can't close the alert, so it ends only through Yes or No.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                FolderListAdapter.this.deleteFolder(position, dialogInterface, which);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Opens the rename dialog before it closes the menu; both dialogs use the same position.
     */
    private void renameFromMenu(int position, Dialog dialog, View view) {
        showRenameDialog(this.folders.get(position).getFolder(), position);
        dialog.dismiss();
    }

    /**
     * Plain String.compareTo, so the order is case-sensitive: "B.jpg" sorts before "a.jpg" because
     * uppercase letters have lower code points.
     */
    private static int compareFileNames(File lhs, File rhs) {
        return lhs.getName().compareTo(rhs.getName());
    }

    /**
     * Grid and linear taps both end in onItemClick, so the two layouts open folders the same way.
     */
    private void onGridClick(int position, View view) {
        onItemClick(position);
    }

    /**
     * Returning true consumes the long click, so lifting the finger does not also open the folder.
     */
    private boolean onGridLongClick(int position, View view) {
        showLongPressMenu(position);
        return true;
    }

    private void onLinearClick(int position, View view) {
        onItemClick(position);
    }

    private boolean onLinearLongClick(int position, View view) {
        showLongPressMenu(position);
        return true;
    }

    /**
     * The receiving activity gets the path as the File's toString under "FolderPath" and the
     * item's stored type under "MimeType".
     */
    private void openFolder(int position) {
        Intent intent = new Intent(this.activity, ZenviLioFolderOpenActivity.class);
        intent.putExtra("FolderPath", this.folders.get(position).getFolder().toString());
        intent.putExtra("MimeType", this.folders.get(position).getMimeType());
        this.activity.startActivity(intent);
    }

    private static void cancelRename(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void applyRename(EditText editText, File file, int position, Dialog dialog, View view) {
        String newName = editText.getText().toString().trim();
        // The input is trimmed, so a name of only spaces also counts as empty; returning before
        // dismiss keeps the dialog open to show the error.
        if (newName.equalsIgnoreCase("")) {
            editText.setError("Enter folder name");
            return;
        }
        // The renamed folder always lands directly under the zenvilio directory, whatever the
        // old folder's parent was.
        File newFolder = new File(StoragePaths.getZenvilioDir(this.activity), newName);
        // Any existing file or folder with that name blocks the rename; renaming "Photos" to
        // "Photos" inside that same directory shows this error.
        if (newFolder.exists()) {
            editText.setError("Folder already exists");
            return;
        }
        // The list entry is replaced with the new path and the old MIME type only when renameTo
        // succeeds.
        if (file.renameTo(newFolder)) {
            this.folders.set(position, new FolderItem(newFolder, this.folders.get(position).getMimeType()));
            notifyItemChanged(position);
        }
        // Runs whether or not renameTo succeeded; on failure the dialog closes and the list entry
        // stays as it was.
        dialog.dismiss();
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    /**
     * Builds a title-less, full-width menu; each of the three buttons uses the position and dialog
     * captured here.
     */
    public void showLongPressMenu(final int position) {
        final Dialog dialog = new Dialog(this.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_clock_vault_folder_long_press);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                closeDialog(dialog, view);
            }
        });
        dialog.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showDeleteConfirm(position, dialog, view);
            }
        });
        dialog.findViewById(R.id.rename).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                renameFromMenu(position, dialog, view);
            }
        });
        dialog.show();
    }

    /**
     * Returns the same value for every position, read from the KEY_VIEW_MODE preference;
     * onCreateViewHolder builds a grid holder only when it is 1.
     */
    @Override
    public int getItemViewType(int position) {
        return Prefs.getInt(this.activity, Prefs.KEY_VIEW_MODE);
    }

    /**
     * openFolder is passed as a callback, so the folder opens only when AdHelper runs it.
     */
    public void onItemClick(final int position) {
        AdHelper.showInterstitial(this.activity, () -> openFolder(position));
    }

    /**
     * Builds the rename dialog, with the current name filled in and the keyboard asked to show; OK
     * leads to applyRename and Cancel only dismisses.
     */
    public void showRenameDialog(final File file, final int position) {
        final Dialog dialog = new Dialog(this.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_clock_vault_rename_folder);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        ((TextView) dialog.findViewById(R.id.title)).setText("Rename Folder");
        final EditText editText = dialog.findViewById(R.id.inoutBox);
        editText.setHint("enter folder name");
        editText.setText(file.getName());
        // Puts the cursor after the last character, for example index 6 for "Photos", so typing
        // adds to the end of the name.
        editText.setSelection(file.getName().length());
        dialog.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                cancelRename(dialog, view);
            }
        });
        // The shared dialog layout's OK button is relabelled for this use.
        TextView textView = dialog.findViewById(R.id.okBtn);
        textView.setText("Rename");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                applyRename(editText, file, position, dialog, view);
            }
        });
        dialog.show();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        final FolderItem folderItem = this.folders.get(position);
        // listFiles lists direct children, subfolders included, and the count shown uses them all;
        // the list Arrays.asList returns is fixed-size but allows set, which is all
        // Collections.sort needs.
        List<File> files = Arrays.asList(folderItem.getFolder().listFiles());
        String mimeType = "";

        // Only the first file by name decides the MIME type of the whole folder.
        if (files.size() > 0) {
            Collections.sort(files, (file1, file2) -> {
                return compareFileNames(file1, file2);
            });
            mimeType = FileNames.getMimeType(files.get(0));
        }

        // Stays null unless the audio branch below runs.
        Bitmap bitmap = null;
        if (mimeType.contains(StoragePaths.TYPE_AUDIO)) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

            // Every file is read, but each pass overwrites bitmap, so the last file in name order
            // decides: a.mp3 with embedded art followed by b.mp3 without it gives the music
            // drawable.
            for (File file : files) {

                mediaMetadataRetriever.setDataSource(file.toString());
                byte[] embeddedPicture = mediaMetadataRetriever.getEmbeddedPicture();
                if (embeddedPicture != null) {
                    bitmap = BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length);

                } else {
                    bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.music);
                }
            }
            try {
                // release() declares IOException, so the call needs this catch.
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This must agree with the holder type built in onCreateViewHolder, since both are keyed on
        // KEY_VIEW_MODE 1. If the preference changes while old holders are still bound, the cast fails.
        if (Prefs.getInt(activity, Prefs.KEY_VIEW_MODE) == 1) {
            GridFolderHolder gridFolderHolder = (GridFolderHolder) holder;
            // Passes the folder name and then the child count to the folder_size_grid format
            // string.
            gridFolderHolder.folderName.setText(String.format(activity.getResources().getString(R.string.folder_size_grid), folderItem.getFolder().getName(), files.size()));
            if (files.size() > 0) {
                try {
                    // Image and video folders skip these placeholders and rely only on the Glide
                    // load.
                    if (!mimeType.contains(StoragePaths.TYPE_IMAGE) && !mimeType.contains(StoragePaths.TYPE_VIDEO)) {
                        if (mimeType.contains(StoragePaths.TYPE_AUDIO)) {
                            if (bitmap != null) {
                                gridFolderHolder.thumbnail.setImageBitmap(bitmap);
                            } else {
                                gridFolderHolder.thumbnail.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.music));
                            }
                        } else if (mimeType.contains(StoragePaths.TYPE_APPLICATION)) {
                            gridFolderHolder.thumbnail.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.documents));
                        } else {
                            gridFolderHolder.thumbnail.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.empty_folder));
                        }
                    } else {
                        // Glide loads the first child itself; DiskCacheStrategy.NONE writes
                        // nothing to Glide's disk cache, so each bind decodes from the file again.
                        Glide.with(activity).load(files.get(0)).placeholder(R.drawable.empty_folder).error(R.drawable.empty_folder).diskCacheStrategy(DiskCacheStrategy.NONE).priority(Priority.HIGH).into(gridFolderHolder.thumbnail);
                    }

                } catch (Exception exception) {
                    // A failure while setting the thumbnail is only printed; the name text set
                    // above stays.
                    exception.printStackTrace();
                }
            } else {
                gridFolderHolder.thumbnail.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.empty_folder));
            }
            // Listeners are set again on every bind, which replaces those from a holder's earlier
            // use and captures this bind's position.
            gridFolderHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onGridClick(position, view);
                }
            });
            gridFolderHolder.container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    return onGridLongClick(position, view);
                }
            });
        } else {
            LinearFolderHolder linearFolderHolder = (LinearFolderHolder) holder;
            linearFolderHolder.folderName.setText(folderItem.getFolder().getName());
            // Only the child count goes into folder_size_linear; the name has its own view.
            linearFolderHolder.folderSize.setText(String.format(activity.getResources().getString(R.string.folder_size_linear), files.size()));
            if (files.size() > 0) {
                try {
                    if (!mimeType.contains(StoragePaths.TYPE_IMAGE) && !mimeType.contains(StoragePaths.TYPE_VIDEO)) {
                        if (mimeType.contains(StoragePaths.TYPE_AUDIO)) {
                            if (bitmap != null) {
                                linearFolderHolder.thumbnail.setImageBitmap(bitmap);
                            } else {
                                linearFolderHolder.thumbnail.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.music));
                            }
                        } else if (mimeType.contains(StoragePaths.TYPE_APPLICATION)) {
                            linearFolderHolder.thumbnail.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.documents));
                        } else {
                            linearFolderHolder.thumbnail.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.empty_folder));
                        }
                    } else {
                        // Same load as the grid branch, into the linear row's thumbnail.
                        Glide.with(this.activity).load(files.get(0)).placeholder(R.drawable.empty_folder).error(R.drawable.empty_folder).diskCacheStrategy(DiskCacheStrategy.NONE).priority(Priority.HIGH).into(linearFolderHolder.thumbnail);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {
                linearFolderHolder.thumbnail.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.empty_folder));
            }
            // The linear row takes clicks on its card, while the grid cell takes them on its
            // RelativeLayout container.
            linearFolderHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onLinearClick(position, view);
                }
            });
            linearFolderHolder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    return onLinearLongClick(position, view);
                }
            });
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Only 1 gives the grid layout; any other view type gives the linear row.
        if (viewType == 1) {
            return new GridFolderHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_item_category_main_gride, viewGroup, false));
        }
        return new LinearFolderHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_item_category_main_linear, viewGroup, false));
    }
}

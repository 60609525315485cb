/*
 * Shows the files of one folder, named by the "FolderPath" intent extra, and lets the user open,
 * select, import, share, delete, move or unlock them. FolderLoadTask lists the folder off the main
 * thread, sorts the items by the stored sort preferences and replaces photoItems. It then picks a
 * grid or list layout and the import buttons from the MIME type of the first sorted file.
 * FileAdapter reads photoItems and mimeType straight from the activity, and its toggleSelection
 * switches the screen in and out of selection mode. Copy, delete and move tasks report back
 * through Handlers whose callbacks start a new FolderLoadTask, and loads started that way call the
 * static loadListener when they finish.
 */
package com.zenvilio.photo.video.hide.locker.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvilio.photo.video.hide.locker.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zenvilio.photo.video.hide.locker.tasks.CopyFilesTask;
import com.zenvilio.photo.video.hide.locker.tasks.DeleteFilesTask;
import com.zenvilio.photo.video.hide.locker.tasks.MoveFilesTask;
import com.zenvilio.photo.video.hide.locker.tasks.ShareFilesHelper;
import com.zenvilio.photo.video.hide.locker.helpers.FileNames;
import com.zenvilio.photo.video.hide.locker.helpers.MediaHelper;
import com.zenvilio.photo.video.hide.locker.helpers.Prefs;
import com.zenvilio.photo.video.hide.locker.helpers.StoragePaths;
import com.zenvilio.photo.video.hide.locker.fileoperations.FileOperations;
import com.zenvilio.photo.video.hide.locker.model.FileItem;
import com.zenvilio.photo.video.hide.locker.util.AdHelper;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the contents of the folder passed in the "FolderPath" extra. It lays the files out as a
 * grid when the folder holds images and as a list otherwise, and it handles selection mode,
 * import, delete, share, move and unlock. It also listens to ZenviLioImageOpenActivity so the
 * viewer can ask for a reload.
 */
public class ZenviLioFolderOpenActivity extends AppCompatActivity implements View.OnClickListener, ZenviLioImageOpenActivity.FilesReloadListener {


    /**
     * The activity itself, kept as the Context that the adapter, the dialogs and the background
     * tasks use.
     */
    public Activity activity;

    public TextView titleView;
    public ImageView backButton, sortButton, selectAllButton;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout optionsLayout, noFilesLayout;

    public FloatingActionMenu fabMenu;
    public FloatingActionButton cameraFab, photosFab, videosFab, audiosFab, otherFab;

    /**
     * The items on screen, in adapter order, so an adapter position is an index into this list.
     * Each FolderLoadTask replaces the whole list in onPostExecute, and the selection flags live
     * on the items themselves.
     */
    public List<FileItem> photoItems;
    public RecyclerView recyclerView;
    public FileAdapter adapter;
    /**
     * folder is fixed in onCreate from the intent extra. childFiles holds the latest directory
     * listing; doInBackground writes it and onPostExecute reads its length.
     */
    public File folder, childFiles[];
    /**
     * Static, so one listener is shared by every instance and the latest setLoadListener call
     * wins. It is called only at the end of a load whose notifyListener flag is true.
     */
    public static FolderLoadListener loadListener;
    /**
     * inSelectionMode decides whether a tap opens a file or toggles its selection. allSelected
     * records whether every item is selected and is flipped by the select-all button.
     */
    public boolean inSelectionMode = false, allSelected = false;
    /**
     * Starts as the "MimeType" extra. Each load that finds files overwrites it with the top-level
     * type of the first sorted file, and an empty load clears it. The adapter reads it to pick the
     * view type.
     */
    public String mimeType;

    /**
     * Distinct codes, matched in onActivityResult to tell which picker, camera or directory
     * chooser has returned.
     */
    private static final int REQUEST_AUDIO = 1204, REQUEST_CAMERA = 1201, REQUEST_IMAGE = 1202, REQUEST_OTHER = 1205, REQUEST_FOLDER = 1206, REQUEST_VIDEO = 1203;
    /**
     * Each handler is created again just before its task starts. Its callback runs on the looper
     * of the creating thread, which is the main thread here, so the reload it starts touches views
     * safely.
     */
    public Handler importHandler, deleteHandler;
    private Handler moveHandler, folderHandler;
    /**
     * Set when the camera is launched and read back when the REQUEST_CAMERA result arrives. The
     * camera writes the photo to this file.
     */
    private File capturedFile;

    /**
     * Called from outside before a notifying load finishes, so that onPostExecute has a listener
     * to call.
     */
    public static void setLoadListener(FolderLoadListener listener) {
        loadListener = listener;
    }

    /**
     * Registers this activity with the image viewer first, so the viewer can call onFilesReloaded.
     * folder must be set before the title and the first load read it. The first load passes false,
     * so loadListener is not called for it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_vault_open_folder);

        activity = this;
        // Fills the banner container with an ad. The text view is handed to the helper together
        // with the container.
        AdHelper.loadBannerAd(this, findViewById(R.id.lnr_adview), findViewById(R.id.txt_adload));
        ZenviLioImageOpenActivity.setReloadListener(this);

        photoItems = new ArrayList<FileItem>();
        // The extra must hold a path string. The File is built from it as given.
        folder = new File(getIntent().getStringExtra("FolderPath"));
        mimeType = getIntent().getStringExtra("MimeType");

        titleView = findViewById(R.id.title);
        titleView.setText(folder.getName());

        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(() -> onRefresh());

        backButton = findViewById(R.id.iv_backpress);
        backButton.setOnClickListener(this);
        sortButton = findViewById(R.id.sortMenu);
        sortButton.setOnClickListener(this);
        selectAllButton = findViewById(R.id.selection);
        selectAllButton.setOnClickListener(this);
        // Select-all appears only once something is selected; toggleSelection shows it and
        // onBackPressed hides it again.
        selectAllButton.setVisibility(View.GONE);

        optionsLayout = findViewById(R.id.optionsLayout);
        optionsLayout.setVisibility(View.GONE);

        findViewById(R.id.unlock).setOnClickListener(this);
        findViewById(R.id.moveToFolder).setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);

        fabMenu = findViewById(R.id.floatingActionMenu);
        fabMenu.setClosedOnTouchOutside(true);
        // Folders cannot be created from inside a folder, so that menu button is hidden here.
        findViewById(R.id.newFolder).setVisibility(View.GONE);

        cameraFab = findViewById(R.id.camera);
        cameraFab.setOnClickListener(this);
        photosFab = findViewById(R.id.importPhotos);
        photosFab.setOnClickListener(this);
        videosFab = findViewById(R.id.importVideos);
        videosFab.setOnClickListener(this);
        audiosFab = findViewById(R.id.importAudios);
        audiosFab.setOnClickListener(this);
        otherFab = findViewById(R.id.importOthers);
        otherFab.setOnClickListener(this);

        noFilesLayout = findViewById(R.id.noFiles);
        recyclerView = findViewById(R.id.recyclerView);

        // The initial load runs with notify false, so it does not call loadListener.
        new FolderLoadTask(false).execute();
    }

    /**
     * A new Handler is made for each import so the task receives a fresh callback target.
     */
    public void createImportHandler() {
        importHandler = new Handler(message -> onImportDone(message));
    }

    /**
     * The message content is ignored. Any message from the copy task reloads the folder and
     * notifies the listener. Returning false lets the Handler's own handleMessage run as well,
     * which does nothing here.
     */
    private boolean onImportDone(Message msg) {
        new FolderLoadTask(true).execute();
        return false;
    }

    /**
     * Made again before each delete so DeleteFilesTask gets a handler bound to this activity.
     */
    public void createDeleteHandler() {
        deleteHandler = new Handler(message -> onDeleteDone(message));
    }

    /**
     * The result of the delete is not inspected. A reload picks up whatever is left in the folder.
     */
    private boolean onDeleteDone(Message msg) {
        new FolderLoadTask(true).execute();
        return false;
    }

    /**
     * The handler keeps the URIs chosen when the move dialog opened, so the later copy uses
     * exactly those files.
     */
    private void createMoveHandler(final List<Uri> sourceFiles) {
        moveHandler = new Handler(message -> onMoveMessage(sourceFiles, message));
    }

    /**
     * msg.obj names the target folder under the Zenvilio directory from StoragePaths. For example,
     * obj "Trip" gives a target of that directory plus "Trip". The URIs are copied there by
     * CopyFilesTask, and a new import handler reloads this folder once the copy ends.
     */
    private boolean onMoveMessage(List<Uri> sourceFiles, Message msg) {
        createImportHandler();
        CopyFilesTask importTask = new CopyFilesTask(activity, importHandler, sourceFiles, new File(StoragePaths.getZenvilioDir(this), msg.obj.toString()));
        importTask.execute();
        return false;
    }

    /**
     * Used by the unlock path. MoveFilesTask reports through this handler when it is done.
     */
    private void createFolderHandler() {
        folderHandler = new Handler(message -> onFolderMessage(message));
    }

    /**
     * Reloads with notify true after MoveFilesTask reports; the message itself is not read.
     */
    private boolean onFolderMessage(Message msg) {
        new FolderLoadTask(true).execute();
        return false;
    }

    /**
     * The swipe gesture reloads the folder and notifies the listener. The spinner stops in
     * onPostExecute.
     */
    private void onRefresh() {
        new FolderLoadTask(true).execute();
    }

    /**
     * Sets every flag, then updates the title and the select-all icon. For 5 items the title reads
     * "5/5 selected" or "0/5 selected". It does not change inSelectionMode or the options bar. The
     * adapter is null until a load has found files, hence the check.
     */
    public void setAllSelected(boolean selected) {
        for (int i = 0; i < photoItems.size(); i++) {
            photoItems.get(i).setSelected(selected);
        }
        if (selected) {
            titleView.setText(photoItems.size() + "/" + photoItems.size() + " selected");
            selectAllButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.select_all));
        } else {
            titleView.setText("0/" + photoItems.size() + " selected");
            selectAllButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.unselect));
        }
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed requests are ignored.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CAMERA:
                // The camera wrote into capturedFile. The photo is moved into this folder under
                // the same name and appended at the end of the list without re-sorting. A folder
                // with no files has no list on screen, so it is loaded instead.
                File destinationFile = new File(folder, capturedFile.getName());
                boolean moved = MediaHelper.moveFile(activity, capturedFile, destinationFile);
                // If photoItems is empty, no load has found files yet, so the adapter may not
                // exist.
                if (moved && photoItems.isEmpty()) {
                    new FolderLoadTask(false).execute();
                } else if (moved) {
                    FileItem fileItem = new FileItem();
                    fileItem.setSelected(false);
                    fileItem.setFile(destinationFile);
                    photoItems.add(fileItem);
                    // With 4 items before the add, the list size becomes 5 and position 4 is
                    // announced. The adapter exists because the list was non-empty, which needs a
                    // load that created it.
                    adapter.notifyItemInserted(photoItems.size() - 1);
                } else MediaHelper.showToast("Your file is corrupted, It is not found in storage !!!");
                return;
            case REQUEST_IMAGE:
            case REQUEST_VIDEO:
            case REQUEST_AUDIO:
            case REQUEST_OTHER:
                // A multi-pick arrives as ClipData and is checked first. For example, three picked
                // photos give three URIs, while a single pick may arrive only through getData.
                if (data != null) {
                    List<Uri> sourceFiles = new ArrayList<Uri>();
                    if (data.getClipData() != null) {
                        ClipData clipdata = data.getClipData();
                        for (int i = 0; i < clipdata.getItemCount(); i++) {
                            sourceFiles.add(clipdata.getItemAt(i).getUri());
                        }
                    } else if (data.getData() != null) {
                        sourceFiles.add(data.getData());
                    } else {
                        MediaHelper.showToast("Please select again !!!");
                        return;
                    }
                    createImportHandler();
                    // The files are copied into the folder being shown, and importHandler reloads
                    // it when the task reports.
                    CopyFilesTask importTask = new CopyFilesTask(activity, importHandler, sourceFiles, folder);
                    importTask.execute();
                } else MediaHelper.showToast("Please select again !!!");
                return;
            case REQUEST_FOLDER:
                if (data != null) {
                    // "ChosenDirectory" is the extra returned by
                    // ZenviLioDirectoryPickerActivity. The whole item list is handed to
                    // MoveFilesTask, and the folder handler reloads afterwards.
                    String folderPath = data.getStringExtra("ChosenDirectory");
                    createFolderHandler();
                    MoveFilesTask task = new MoveFilesTask(activity, folderHandler, folderPath, photoItems);
                    task.execute();
                } else MediaHelper.showToast("You have cancelled folder selection");
        }
    }

    /**
     * A visible select-all button marks selection mode. The first back press leaves selection mode
     * and restores the normal toolbar; a second press closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (selectAllButton.getVisibility() == View.VISIBLE) {
            sortButton.setVisibility(View.VISIBLE);
            selectAllButton.setVisibility(View.GONE);
            backButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_back));
            setAllSelected(false);
            titleView.setText(folder.getName());
            fabMenu.setVisibility(View.VISIBLE);
            optionsLayout.setVisibility(View.GONE);
            inSelectionMode = false;
        } else super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Toolbar buttons, menu buttons and the options bar all share this one listener,
        // dispatched by view id.
        switch (view.getId()) {
            case R.id.selection:
                // With 3 of 5 items selected, allSelected is false, so one press makes it true and
                // selects all 5. The next press clears them all.
                allSelected = !allSelected;
                setAllSelected(allSelected);
                return;
            case R.id.iv_backpress:
                onBackPressed();
                return;
            case R.id.camera:
                fabMenu.close(true);
                // The empty capture file must exist before a content URI can be made for it. The
                // provider authority is the package name plus the suffix from the string resource,
                // the same as share and openFile use.
                capturedFile = MediaHelper.createCaptureFile(activity);
                Uri capture = FileProvider.getUriForFile(activity, activity.getPackageName() + activity.getResources().getString(R.string.file_provider_name), capturedFile);
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Lets the camera app reach the file behind the content URI.
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The camera writes the image to the content URI for capturedFile.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, capture);
                startActivityIfNeeded(cameraIntent, REQUEST_CAMERA);
                return;
            case R.id.importPhotos:
                fabMenu.close(true);
                Intent imageIntent = new Intent(Intent.ACTION_PICK);
                imageIntent.setType("image/*");
                // Several picks come back as ClipData, which onActivityResult handles.
                imageIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityIfNeeded(Intent.createChooser(imageIntent, "Select Image"), REQUEST_IMAGE);
                return;
            case R.id.importAudios:
                fabMenu.close(true);
                Intent audioIntent = new Intent(Intent.ACTION_PICK);
                audioIntent.setType("audio/*");
                audioIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityIfNeeded(Intent.createChooser(audioIntent, "Select Audio"), REQUEST_AUDIO);
                return;
            case R.id.importVideos:
                fabMenu.close(true);
                Intent videoIntent = new Intent(Intent.ACTION_PICK);
                videoIntent.setType("video/*");
                videoIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityIfNeeded(Intent.createChooser(videoIntent, "Select Video"), REQUEST_VIDEO);
                return;
            case R.id.importOthers:
                fabMenu.close(true);
                Intent otherIntent = new Intent(Intent.ACTION_GET_CONTENT);
                otherIntent.setType("*/*");
                otherIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityIfNeeded(Intent.createChooser(otherIntent, "Select File"), REQUEST_OTHER);
                return;
            case R.id.delete:
                // "Yes" goes through confirmDelete, which shows an interstitial and deletes only
                // after it. "No" just dismisses the dialog.
                AlertDialog.Builder mDialog = new AlertDialog.Builder(activity);
                mDialog.setTitle("Warning !");
                mDialog.setMessage(activity.getResources().getString(R.string.delete_msg));
                mDialog.setPositiveButton("Yes", (dialog, which) -> confirmDelete(dialog, which));
                mDialog.setNegativeButton("No", (dialog, which) -> dismissDialog(dialog, which));
                mDialog.show();
                return;
            case R.id.share:
                // Only selected items are shared. Each becomes a content URI from the FileProvider
                // so the receiving app can read the file.
                List<Uri> sourceFiles = new ArrayList<Uri>();
                for (FileItem fileItem : this.photoItems) {
                    if (fileItem.isSelected()) {
                        sourceFiles.add(FileProvider.getUriForFile(activity, activity.getPackageName() + activity.getResources().getString(R.string.file_provider_name), fileItem.getFile()));
                    }
                }
                ShareFilesHelper.shareFiles(activity, sourceFiles);
                return;
            case R.id.unlock:
                // The chosen directory comes back in onActivityResult as REQUEST_FOLDER, and
                // MoveFilesTask is started there.
                startActivityIfNeeded(new Intent(this, ZenviLioDirectoryPickerActivity.class), REQUEST_FOLDER);
                return;
            case R.id.moveToFolder:
                // Collects file URIs (Uri.fromFile) of the selected items. The move handler is
                // created before the dialog opens so that its callback holds this list.
                List<Uri> sourcePath = new ArrayList<Uri>();
                for (FileItem fileItem : this.photoItems) {
                    if (fileItem.isSelected()) {
                        sourcePath.add(Uri.fromFile(fileItem.getFile()));
                    }
                }
                createMoveHandler(sourcePath);
                // The dialog is given the current folder, the image type and two false flags. Its
                // choice returns as a message to moveHandler.
                FileOperations.showMoveDialog(activity, sourcePath, moveHandler, folder, StoragePaths.TYPE_IMAGE, false, false);
                return;
            case R.id.sortMenu:
                // Builds the sort dialog. The radio buttons start from the stored preferences and
                // are written back only when OK is pressed.
                final Dialog sortDialog = new Dialog(activity);
                sortDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                sortDialog.setContentView(R.layout.dialog_clock_vault_sorting);
                sortDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                final RadioGroup ascOrDescGroup = sortDialog.findViewById(R.id.ascOrDescGroup);
                RadioButton asc = sortDialog.findViewById(R.id.ascButton);
                RadioButton desc = sortDialog.findViewById(R.id.descButton);
                // The asset font is loaded each time the dialog opens and applied to all five
                // radio buttons.
                Typeface face = Typeface.createFromAsset(getAssets(), "mlight.ttf");
                asc.setTypeface(face);
                desc.setTypeface(face);
                if (Prefs.get(activity, Prefs.KEY_SORT_ORDER).equals(StoragePaths.SORT_ASC))
                    asc.setChecked(true);
                else desc.setChecked(true);

                final RadioGroup typeGroup = sortDialog.findViewById(R.id.typeGroup);
                RadioButton name = sortDialog.findViewById(R.id.nameButton);
                RadioButton size = sortDialog.findViewById(R.id.sizeButton);
                RadioButton modified = sortDialog.findViewById(R.id.modifiedButton);
                name.setTypeface(face);
                size.setTypeface(face);
                modified.setTypeface(face);
                // Any stored KEY_SORT_BY other than name or size checks "modified", the same
                // fallback the comparators use.
                if (Prefs.get(activity, Prefs.KEY_SORT_BY).equals(StoragePaths.SORT_NAME))
                    name.setChecked(true);
                else if (Prefs.get(activity, Prefs.KEY_SORT_BY).equals(StoragePaths.SORT_SIZE))
                    size.setChecked(true);
                else modified.setChecked(true);

                // The listener keeps both radio groups and the dialog so applySortOptions can read
                // the choices and then dismiss.
                sortDialog.findViewById(R.id.okBtn).setOnClickListener(okButton -> applySortOptions(ascOrDescGroup, typeGroup, sortDialog, okButton));

                sortDialog.show();

        }
    }

    /**
     * The delete starts in the interstitial's callback, so it happens only after the ad step hands
     * control back.
     */
    private void confirmDelete(DialogInterface dialog, int which) {
        AdHelper.showInterstitial(activity, () -> deleteSelectedFiles());
    }

    /**
     * Closes the confirmation without acting; the selection stays as it was.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Writes both preferences before starting the load, because the comparators read them during
     * the sort. For example, descending plus size puts the largest file first. The reload passes
     * notify false, so the listener is not called.
     */
    private void applySortOptions(RadioGroup ascOrDescGroup, RadioGroup typeGroup, Dialog sortDialog, View view) {
        int ascId = ascOrDescGroup.getCheckedRadioButtonId();
        int typeId = typeGroup.getCheckedRadioButtonId();
        if (ascId == R.id.ascButton) {
            Prefs.put(activity, Prefs.KEY_SORT_ORDER, StoragePaths.SORT_ASC);
        } else Prefs.put(activity, Prefs.KEY_SORT_ORDER, StoragePaths.SORT_DESC);
        if (typeId == R.id.nameButton) {
            Prefs.put(activity, Prefs.KEY_SORT_BY, StoragePaths.SORT_NAME);
        } else if (typeId == R.id.sizeButton)
            Prefs.put(activity, Prefs.KEY_SORT_BY, StoragePaths.SORT_SIZE);
        else Prefs.put(activity, Prefs.KEY_SORT_BY, StoragePaths.SORT_MODIFIED);
        new FolderLoadTask(false).execute();
        sortDialog.dismiss();
    }

    /**
     * The task is given the full item list with its selection flags. deleteHandler reloads the
     * folder once the task reports.
     */
    private void deleteSelectedFiles() {
        createDeleteHandler();
        DeleteFilesTask task = new DeleteFilesTask(activity, deleteHandler, photoItems);
        task.execute();
    }

    /**
     * Called through the listener registered in onCreate when the image viewer asks for a refresh.
     * The reload then calls loadListener.
     */
    @Override
    public void onFilesReloaded() {
        new FolderLoadTask(true).execute();
    }

    /**
     * Called at the end of each load started with notify true: after a refresh, an import, a
     * delete, a move or a viewer request.
     */
    public interface FolderLoadListener {
        void onLoaded();
    }

    /**
     * Reads photoItems and mimeType of the outer activity directly. Because each load builds a new
     * adapter, an adapter only ever sees the list that was current when it was set.
     */
    public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private FileAdapter() {
        }

        // View type 0 is the grid cell used for image folders, 1 the list row for everything else
        @Override
        public int getItemViewType(int position) {
            // Every position gets the same type, because it depends on the folder-wide mimeType
            // and not on the item.
            return mimeType.equalsIgnoreCase(StoragePaths.TYPE_IMAGE) ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View type 0 inflates the grid cell; any other value inflates the list row.
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_item_multi_images_grid, parent, false);
                return new GridViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_item_multi_images_linear, parent, false);
                return new ListViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            FileItem fileItem = photoItems.get(position);
            if (mimeType.equalsIgnoreCase(StoragePaths.TYPE_IMAGE)) {
                GridViewHolder gridViewHolder = (GridViewHolder) holder;
                // The image is loaded with the disk cache off, with the empty-folder drawable as
                // placeholder and as error image.
                com.bumptech.glide.Glide.with(activity).load(fileItem.getFile()).placeholder(R.drawable.empty_folder).error(R.drawable.empty_folder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).priority(com.bumptech.glide.Priority.HIGH).into(gridViewHolder.imageView);
                // The name is shown after MediaHelper.removeDotPrefix, as the helper's name
                // suggests, not as the raw file name.
                gridViewHolder.nameText.setText(MediaHelper.removeDotPrefix(fileItem.getFile()).getName());
                // The listeners capture the position at bind time. That holds because any change
                // to the list comes with a full reload and a new adapter.
                gridViewHolder.imageView.setOnClickListener(view -> onGridItemClick(position, fileItem, view));
                gridViewHolder.imageView.setOnLongClickListener(view -> onGridItemLongClick(position, view));
                gridViewHolder.checkLayout.setOnClickListener(view -> onGridCheckClick(position, view));
                // The check overlay is shown only for selected items. Tapping it toggles the item
                // off again.
                if (fileItem.isSelected()) gridViewHolder.checkLayout.setVisibility(View.VISIBLE);
                else gridViewHolder.checkLayout.setVisibility(View.GONE);
            } else {
                ListViewHolder listViewHolder = (ListViewHolder) holder;
                // Defaults: the empty-folder icon, and the application type when detection throws
                // or returns null.
                int resource = R.drawable.empty_folder;
                String type = StoragePaths.TYPE_APPLICATION;
                try {
                    type = FileNames.getMimeType(fileItem.getFile());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (type == null) type = StoragePaths.TYPE_APPLICATION;
                // Types are matched by substring and checked in order: video, then audio, then
                // application. Anything else keeps the default icon.
                if (type.contains(StoragePaths.TYPE_VIDEO)) {
                    com.bumptech.glide.Glide.with(activity).load(fileItem.getFile()).placeholder(R.drawable.empty_folder).error(R.drawable.empty_folder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).priority(com.bumptech.glide.Priority.HIGH).into(listViewHolder.imageView);
                } else if (type.contains(StoragePaths.TYPE_AUDIO)) {
                    resource = R.drawable.music;
                    // Reads the embedded cover art while binding, on the main thread. If there is
                    // none it decodes the music drawable, and if decoding fails it sets the
                    // drawable directly.
                    MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
                    metaRetriver.setDataSource(photoItems.get(position).getFile().toString());
                    byte[] art = metaRetriver.getEmbeddedPicture();
                    try {
                        // release is wrapped because it can throw IOException here; the art bytes
                        // were already read before it.
                        metaRetriver.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Bitmap songImage;
                    if (art != null) songImage = BitmapFactory.decodeByteArray(art, 0, art.length);
                    else
                        songImage = BitmapFactory.decodeResource(activity.getResources(), R.drawable.music);
                    if (songImage != null) listViewHolder.imageView.setImageBitmap(songImage);
                    else listViewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(activity, resource));
                } else if (type.contains(StoragePaths.TYPE_APPLICATION)) {
                    resource = R.drawable.documents;
                    listViewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(activity, resource));
                } else {
                    listViewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(activity, resource));
                }
                listViewHolder.nameText.setText(MediaHelper.removeDotPrefix(fileItem.getFile()).getName());
                // The size text comes from MediaHelper.formatFileSize for the file.
                listViewHolder.sizeText.setText(MediaHelper.formatFileSize(fileItem.getFile()));
                // Tapping the icon or the detail area opens the file or toggles it. Long-pressing
                // either one toggles it, and the check overlay only toggles.
                listViewHolder.imageView.setOnClickListener(view -> onListImageClick(position, fileItem, view));
                listViewHolder.detailLayout.setOnClickListener(view -> onListNameClick(position, fileItem, view));
                listViewHolder.imageView.setOnLongClickListener(view -> onListItemLongClick(position, view));
                listViewHolder.detailLayout.setOnLongClickListener(view -> onListNameLongClick(position, view));
                listViewHolder.checkLayout.setOnClickListener(view -> onListCheckClick(position, view));
                if (fileItem.isSelected()) listViewHolder.checkLayout.setVisibility(View.VISIBLE);
                else listViewHolder.checkLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Grid tap; handleItemClick decides between toggling and opening.
         */
        private void onGridItemClick(int index, FileItem fileItem, View view) {
            handleItemClick(index, fileItem);
        }

        /**
         * Returning true consumes the long press, so no click follows it.
         */
        private boolean onGridItemLongClick(int index, View view) {
            toggleSelection(index);
            return true;
        }

        private void onGridCheckClick(int index, View view) {
            toggleSelection(index);
        }

        private void onListImageClick(int index, FileItem fileItem, View view) {
            handleItemClick(index, fileItem);
        }

        private void onListNameClick(int index, FileItem fileItem, View view) {
            handleItemClick(index, fileItem);
        }

        private boolean onListItemLongClick(int index, View view) {
            toggleSelection(index);
            return true;
        }

        private boolean onListNameLongClick(int index, View view) {
            toggleSelection(index);
            return true;
        }

        private void onListCheckClick(int index, View view) {
            toggleSelection(index);
        }

        /**
         * In selection mode a tap only toggles the item. Otherwise the interstitial runs first and
         * the file opens in its callback.
         */
        public void handleItemClick(int index, FileItem fileItem) {
            if (inSelectionMode) toggleSelection(index);
            else AdHelper.showInterstitial(activity, () -> openFile(fileItem, index));
        }

        @SuppressLint("SetTextI18n")
        public void toggleSelection(int index) {
            photoItems.get(index).setSelected(!photoItems.get(index).isSelected());
            notifyItemChanged(index);
            int selectedCount = 0;
            for (FileItem photoItem : photoItems) {
                if (photoItem.isSelected()) selectedCount++;
            }
            if (selectedCount > 0) {
                selectAllButton.setVisibility(View.VISIBLE);
                optionsLayout.setVisibility(View.VISIBLE);
                sortButton.setVisibility(View.GONE);
                fabMenu.setVisibility(View.GONE);
                backButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.close));
                titleView.setText(selectedCount + "/" + photoItems.size() + " selected");
                inSelectionMode = true;
            } else {
                titleView.setText(folder.getName());
                selectAllButton.setVisibility(View.GONE);
                optionsLayout.setVisibility(View.GONE);
                fabMenu.setVisibility(View.VISIBLE);
                sortButton.setVisibility(View.VISIBLE);
                backButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_back));
                inSelectionMode = false;
            }
            if (selectedCount == photoItems.size()) {
                allSelected = true;
                selectAllButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.select_all));
            } else {
                allSelected = false;
                selectAllButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.unselect));
            }
        }

        /**
         * Picks a viewer by the file's own detected MIME type. The image and audio viewers get the
         * folder and this index so they can page through the folder. Video gets the absolute path,
         * and anything else goes to a system chooser.
         */
        private void openFile(FileItem fileItem, int index) {
            // This local shadows the field, so the folder-wide mimeType is left alone. A null type
            // is treated as application.
            String mimeType = FileNames.getMimeType(fileItem.getFile());
            if (mimeType == null) mimeType = StoragePaths.TYPE_APPLICATION;
            if (mimeType.contains(StoragePaths.TYPE_IMAGE)) {
                Intent imageIntent = new Intent(activity, ZenviLioImageOpenActivity.class);
                imageIntent.putExtra("FolderPath", folder.toString());
                imageIntent.putExtra("Index", index);
                startActivity(imageIntent);
            } else if (mimeType.contains(StoragePaths.TYPE_VIDEO)) {
                Intent videoPlayer = new Intent(activity, ZenviLioImagePreviewActivity.class);
                videoPlayer.putExtra("video_path", fileItem.getFile().getAbsolutePath());
                startActivity(videoPlayer);
            } else if (mimeType.contains(StoragePaths.TYPE_AUDIO)) {
                Intent songIntent = new Intent(activity, ZenviLioSongPlayerActivity.class);
                songIntent.putExtra("FolderPath", folder.toString());
                songIntent.putExtra("Index", index);
                startActivity(songIntent);
            } else {
                Intent appIntent = new Intent(Intent.ACTION_VIEW);
                // A content URI from the same provider authority that sharing uses, readable by
                // the app that is chosen.
                appIntent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + activity.getResources().getString(R.string.file_provider_name), fileItem.getFile()), "application/*");
                // The read grant lets the app that is chosen open the content URI.
                appIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(appIntent, "Open file with"));
            }
        }

        /**
         * Follows photoItems, which is replaced, not resized, on each reload.
         */
        @Override
        public int getItemCount() {
            return photoItems.size();
        }

        /**
         * Grid cell: the thumbnail, the name and the check overlay.
         */
        public class GridViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;
            public TextView nameText;
            public RelativeLayout checkLayout;

            public GridViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageview);
                nameText = itemView.findViewById(R.id.name);
                checkLayout = itemView.findViewById(R.id.checkRelativeLayout);
            }
        }

        /**
         * List row: icon, name, size, the tappable detail area and the check overlay.
         */
        public class ListViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;
            public TextView nameText, sizeText;
            public LinearLayout detailLayout;
            public RelativeLayout checkLayout;

            public ListViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageview);
                nameText = itemView.findViewById(R.id.name);
                sizeText = itemView.findViewById(R.id.fileSize);
                detailLayout = itemView.findViewById(R.id.detailLayout);
                checkLayout = itemView.findViewById(R.id.checkRelativeLayout);
            }
        }
    }

    /**
     * One background load of the folder. onPreExecute and onPostExecute touch views on the main
     * thread, and doInBackground only reads the file system.
     */
    @SuppressLint("StaticFieldLeak")
    public class FolderLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Filled off the main thread and handed to photoItems in onPostExecute, so the list on
         * screen is never changed while it is read.
         */
        private final List<FileItem> loadedItems = new ArrayList<FileItem>();

        /**
         * When true, onPostExecute calls the static loadListener at the end.
         */
        public boolean notifyListener;

        public FolderLoadTask(boolean notify) {
            notifyListener = notify;
        }

        /**
         * Resets the toolbar to the normal state and leaves selection mode before the list is
         * replaced, then starts the refresh spinner.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            sortButton.setVisibility(View.VISIBLE);
            selectAllButton.setVisibility(View.GONE);
            backButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_back));
            fabMenu.setVisibility(View.VISIBLE);
            optionsLayout.setVisibility(View.GONE);
            inSelectionMode = false;
            swipeRefresh.setRefreshing(true);
        }

        @Override
        public Void doInBackground(Void... args) {
            // Builds the new list from the directory listing with every item unselected. The list
            // stays in listing order until onPostExecute sorts it.
            childFiles = folder.listFiles();
            for (File file : childFiles) {
                FileItem photoItem = new FileItem();
                photoItem.setSelected(false);
                photoItem.setFile(file);
                loadedItems.add(photoItem);
            }
            return null;
        }

        /**
         * Runs on the main thread after the listing. It swaps in the new list, sorts it, picks the
         * layout and the import buttons, then stops the spinner.
         */
        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Void args) {
            super.onPostExecute(args);
            // The list built in the background becomes the shown list, and it is sorted in place.
            photoItems = loadedItems;
            if (childFiles.length > 0) {
                if (Prefs.get(activity, Prefs.KEY_SORT_ORDER).equals(StoragePaths.SORT_ASC))
                    Collections.sort(photoItems, (c1, c2) -> compareAscending(c1, c2));
                else Collections.sort(photoItems, (c1, c2) -> compareDescending(c1, c2));
                try {
                    // The first item after sorting decides the folder type, for example
                    // "image/png" gives "image". If detection returns null, split throws and the
                    // type falls back to application. Changing the sort can therefore change the
                    // layout.
                    mimeType = FileNames.getMimeType(photoItems.get(0).getFile()).split("/")[0];
                } catch (Exception e) {
                    mimeType = StoragePaths.TYPE_APPLICATION;
                }
                // A new adapter on each load, bound to the new list.
                adapter = new FileAdapter();
                recyclerView.setAdapter(adapter);

                LinearLayoutManager layoutManager;
                // The divider of the previous load goes, so only one is drawn.
                while (recyclerView.getItemDecorationCount() > 0) recyclerView.removeItemDecorationAt(0);
                if (mimeType.equalsIgnoreCase(StoragePaths.TYPE_IMAGE)) {
                    // Image folders use a three-column grid with a custom divider drawable; other
                    // folders use a vertical list with the default divider.
                    layoutManager = new GridLayoutManager(activity, 3);
                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, layoutManager.getOrientation());
                    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.divider));
                    recyclerView.addItemDecoration(dividerItemDecoration);
                } else {
                    layoutManager = new LinearLayoutManager(activity);
                    recyclerView.addItemDecoration(new DividerItemDecoration(activity, layoutManager.getOrientation()));
                }

                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setVisibility(View.VISIBLE);
                noFilesLayout.setVisibility(View.GONE);
                // This clears all flags and briefly sets "0/N selected". The title is set back to
                // the folder name further down.
                setAllSelected(false);
            } else {
                noFilesLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                // An empty folder hides the list and clears the folder type. The old adapter stays
                // attached but is not visible.
                mimeType = "";
            }
            // Offer only the import buttons that fit the folder's content type
            fabMenu.removeAllMenuButtons();
            // Image folders offer camera and photos, video folders videos, and audio folders
            // audios. Application folders offer only other files, and any other type gets all five
            // buttons.
            if (mimeType.equalsIgnoreCase(StoragePaths.TYPE_IMAGE)) {
                fabMenu.addMenuButton(cameraFab);
                // The click listener is set again each time a button is added back to the menu.
                cameraFab.setOnClickListener(ZenviLioFolderOpenActivity.this);
                fabMenu.addMenuButton(photosFab);
                photosFab.setOnClickListener(ZenviLioFolderOpenActivity.this);
            } else if (mimeType.equalsIgnoreCase(StoragePaths.TYPE_VIDEO)) {
                fabMenu.addMenuButton(videosFab);
                videosFab.setOnClickListener(ZenviLioFolderOpenActivity.this);
            } else if (mimeType.equalsIgnoreCase(StoragePaths.TYPE_AUDIO)) {
                fabMenu.addMenuButton(audiosFab);
                audiosFab.setOnClickListener(ZenviLioFolderOpenActivity.this);
            } else {
                if (!mimeType.equalsIgnoreCase(StoragePaths.TYPE_APPLICATION)) {
                    fabMenu.addMenuButton(cameraFab);
                    cameraFab.setOnClickListener(ZenviLioFolderOpenActivity.this);
                    fabMenu.addMenuButton(photosFab);
                    photosFab.setOnClickListener(ZenviLioFolderOpenActivity.this);
                    fabMenu.addMenuButton(videosFab);
                    videosFab.setOnClickListener(ZenviLioFolderOpenActivity.this);
                    fabMenu.addMenuButton(audiosFab);
                    audiosFab.setOnClickListener(ZenviLioFolderOpenActivity.this);
                }
                fabMenu.addMenuButton(otherFab);
                otherFab.setOnClickListener(ZenviLioFolderOpenActivity.this);
            }
            titleView.setText(folder.getName());
            swipeRefresh.setRefreshing(false);
            // Runs after the views are updated, so a listener sees the finished state.
            if (notifyListener) loadListener.onLoaded();
        }

        /**
         * Reads KEY_SORT_BY on every comparison. Name order uses String.compareTo, which is
         * case-sensitive, so "Zoo" sorts before "apple". Size uses File.length and the fallback
         * uses lastModified.
         */
        private int compareAscending(FileItem c1, FileItem c2) {
            int result = 0;
            if (Prefs.get(activity, Prefs.KEY_SORT_BY).equals(StoragePaths.SORT_NAME))
                result = c1.getFile().getName().compareTo(c2.getFile().getName());
            else if (Prefs.get(activity, Prefs.KEY_SORT_BY).equals(StoragePaths.SORT_SIZE))
                result = Long.compare(c1.getFile().length(), c2.getFile().length());
            else result = Long.compare(c1.getFile().lastModified(), c2.getFile().lastModified());
            return result;
        }

        /**
         * The same three keys as compareAscending with the arguments swapped, so the result is
         * reversed. For example, a 10 MB file sorts before a 2 MB file under size.
         */
        private int compareDescending(FileItem c1, FileItem c2) {
            int result = 0;
            if (Prefs.get(activity, Prefs.KEY_SORT_BY).equals(StoragePaths.SORT_NAME))
                result = c2.getFile().getName().compareTo(c1.getFile().getName());
            else if (Prefs.get(activity, Prefs.KEY_SORT_BY).equals(StoragePaths.SORT_SIZE))
                result = Long.compare(c2.getFile().length(), c1.getFile().length());
            else result = Long.compare(c2.getFile().lastModified(), c1.getFile().lastModified());
            return result;
        }
    }
}

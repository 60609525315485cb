/*
 * Shows the vault's folders as a one-column list or a two-column grid and lets the user create
 * folders or bring in camera shots, photos, videos, audio and other files. A FolderLoadTask scans
 * the vault directory on a background thread, builds name-sorted FolderItem entries, and on the
 * main thread installs a new FolderListAdapter and refreshes the divider and layout icon. Imports
 * arrive in onActivityResult, which collects the returned Uris and passes them to
 * FileOperations.showMoveDialog with resultHandler. That handler's message names a target folder,
 * and onFilesMessage then starts a CopyFilesTask whose refreshHandler message triggers another
 * load. The Prefs value KEY_VIEW_MODE is shared with the main activity's toggle and sets the
 * column count.
 */
package com.zenvilio.photo.video.hide.locker.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvilio.photo.video.hide.locker.R;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioFolderOpenActivity;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioMainActivity;
import com.zenvilio.photo.video.hide.locker.adapter.FolderListAdapter;
import com.zenvilio.photo.video.hide.locker.fileoperations.FileOperations;
import com.zenvilio.photo.video.hide.locker.helpers.FileNames;
import com.zenvilio.photo.video.hide.locker.helpers.MediaHelper;
import com.zenvilio.photo.video.hide.locker.helpers.Prefs;
import com.zenvilio.photo.video.hide.locker.helpers.StoragePaths;
import com.zenvilio.photo.video.hide.locker.tasks.CopyFilesTask;
import com.zenvilio.photo.video.hide.locker.model.FolderItem;
import com.romainpiel.shimmer.ShimmerTextView;
import com.zenvilio.photo.video.hide.locker.util.AdHelper;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implements both activity listener interfaces so those activities can reach the live fragment
 * through the setters called in onCreateView.
 */
public class VaultFolderFragment extends Fragment implements View.OnClickListener, ZenviLioMainActivity.LayoutToggleListener, ZenviLioFolderOpenActivity.FolderLoadListener {

    /**
     * Distinct request codes let onActivityResult tell the camera result apart from the four
     * pickers, which share one branch.
     */
    private static final int REQUEST_CAMERA = 1201;
    private static final int REQUEST_PICK_IMAGE = 1202;
    private static final int REQUEST_PICK_VIDEO = 1203;
    private static final int REQUEST_PICK_AUDIO = 1204;
    private static final int REQUEST_PICK_OTHER = 1205;

    /**
     * Set by the one-argument constructor, or filled from getActivity() in onCreateView; every
     * Prefs read, dialog and task in this class uses it.
     */
    public Activity activity;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView folderRecycler;
    /**
     * Each load's onPreExecute replaces this with an empty list, and its onPostExecute replaces it
     * again with the scanned list.
     */
    public List<FolderItem> folders;
    /**
     * Rebuilt before every copy by initRefreshHandler; any message it receives starts a reload.
     */
    public Handler refreshHandler;

    private FloatingActionMenu fabMenu;
    /**
     * Capture target, set in onClick just before the camera starts and read back in
     * onActivityResult.
     */
    private File cameraFile;
    /**
     * Replaced on every import result, so it always belongs to the latest batch of Uris.
     */
    private Handler resultHandler;
    /**
     * Replaced on every layout toggle; updateLayoutMenuIcon takes the divider orientation from it.
     */
    private GridLayoutManager gridManager;

    public VaultFolderFragment() {
    }

    /**
     * When the system recreates the fragment it uses the no-argument constructor instead, leaving
     * activity null until onCreateView fills it.
     */
    public VaultFolderFragment(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_clock_vault, container, false);
        if (activity == null) activity = getActivity();
        // A photo being taken when the screen was recreated is still picked up on return.
        if (savedInstanceState != null) cameraFile = (File) savedInstanceState.getSerializable("cameraFile");

        RelativeLayout lnr_adview = view.findViewById(R.id.lnr_adview);
        ShimmerTextView shimmerTextView = view.findViewById(R.id.txt_adload);
        AdHelper.loadBannerAd(activity, lnr_adview, shimmerTextView);

        // Registers this fragment so those activities can call onToggleLayout and onLoaded,
        // both of which reload or relayout this list.
        ZenviLioFolderOpenActivity.setLoadListener(this);
        ZenviLioMainActivity.setLayoutToggleListener(this);

        folderRecycler = view.findViewById(R.id.recyclerView);
        // Mode 1 gives two columns and any other value, including 0, gives one column.
        gridManager = Prefs.getInt(activity, Prefs.KEY_VIEW_MODE) == 1 ? new GridLayoutManager(activity, 2) : new GridLayoutManager(activity, 1);
        folderRecycler.setLayoutManager(gridManager);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh runs a new FolderLoadTask, the same path as the first load.
        swipeRefresh.setOnRefreshListener(this::reloadFolders);
        // The refresh spinner stays on until this load's onPostExecute.
        new FolderLoadTask().execute();

        fabMenu = view.findViewById(R.id.floatingActionMenu);
        fabMenu.setClosedOnTouchOutside(true);

        // All six menu entries share onClick, which dispatches on the view id.
        view.findViewById(R.id.newFolder).setOnClickListener(this);
        view.findViewById(R.id.camera).setOnClickListener(this);
        view.findViewById(R.id.importPhotos).setOnClickListener(this);
        view.findViewById(R.id.importVideos).setOnClickListener(this);
        view.findViewById(R.id.importAudios).setOnClickListener(this);
        view.findViewById(R.id.importOthers).setOnClickListener(this);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so the capture path survives recreation and is restored in
        // onCreateView.
        outState.putSerializable("cameraFile", cameraFile);
    }

    /**
     * Closes the dialog without creating anything; wired to the Cancel button.
     */
    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Builds a full-width, untitled dialog with the keyboard shown; Create runs createFolder,
     * which leaves the dialog open when the name is rejected.
     */
    private void showCreateFolderDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_clock_vault_rename_folder);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        TextView title = dialog.findViewById(R.id.title);
        title.setText("New Folder");

        EditText editText = dialog.findViewById(R.id.inoutBox);
        editText.setHint("enter folder name");

        dialog.findViewById(R.id.cancelBtn).setOnClickListener(v -> dismissDialog(dialog, v));

        TextView okBtn = dialog.findViewById(R.id.okBtn);
        okBtn.setText("Create");
        okBtn.setOnClickListener(v -> createFolder(editText, dialog, v));

        dialog.show();
    }

    /**
     * Static entry point that FolderLoadTask.onPostExecute calls with VaultFolderFragment.this.
     */
    public static void refreshLayoutMenuIcon(VaultFolderFragment vaultFragment) {
        vaultFragment.updateLayoutMenuIcon();
    }

    /**
     * In grid mode (1) adds a divider and shows the list icon; otherwise it shows the grid icon,
     * so the icon names the mode a tap switches to. Exceptions are printed and swallowed.
     */
    private void updateLayoutMenuIcon() {

        try {
            // The divider of the previous call goes, so grid mode has one and list mode none.
            while (folderRecycler.getItemDecorationCount() > 0) folderRecycler.removeItemDecorationAt(0);
            if (Prefs.getInt(activity, Prefs.KEY_VIEW_MODE) == 1) {
                // The divider follows the current manager's orientation.
                DividerItemDecoration divider = new DividerItemDecoration(activity, gridManager.getOrientation());
                divider.setDrawable(ContextCompat.getDrawable(activity, R.drawable.divider));
                folderRecycler.addItemDecoration(divider);

                // Without the main activity's menu item only the icon is skipped; the divider
                // added above stays.
                if (ZenviLioMainActivity.layoutMenuItem == null) {
                    return;
                }

                Drawable listIcon = ContextCompat.getDrawable(activity, R.drawable.ic_list_view);
                // SRC_IN keeps the icon's shape and paints it white.
                listIcon.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
                ZenviLioMainActivity.layoutMenuItem.setIcon(listIcon);

            } else {
                if (ZenviLioMainActivity.layoutMenuItem == null) {
                    return;
                }

                Drawable gridIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_grid_view);
                gridIcon.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
                ZenviLioMainActivity.layoutMenuItem.setIcon(gridIcon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handler(Callback) binds to the calling thread's Looper; onFilesMessage calls this from
     * resultHandler's message, so it runs on that same thread.
     */
    public void initRefreshHandler() {
        this.refreshHandler = new Handler(msg -> onLoadMessage(msg));
    }

    /**
     * The lambda captures this result's Uri list, so the later message copies exactly those files.
     */
    private void setResultHandler(final List<Uri> files) {
        this.resultHandler = new Handler(msg -> onFilesMessage(files, msg));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    final ArrayList<Uri> capturedFiles = new ArrayList<>();
                    // The camera writes to cameraFile through EXTRA_OUTPUT, so the result Intent
                    // is not read; the Uri is built from the stored path.
                    capturedFiles.add(Uri.fromFile(cameraFile));

                    setResultHandler(capturedFiles);
                    // This call differs from the picker call only in its sixth argument: true
                    // here, false there.
                    FileOperations.showMoveDialog(activity, capturedFiles, this.resultHandler, new File(""), "", true, true);
                    break;

                case REQUEST_PICK_IMAGE:
                case REQUEST_PICK_VIDEO:
                case REQUEST_PICK_AUDIO:
                case REQUEST_PICK_OTHER:
                    if (data != null) {
                        ArrayList<Uri> files = new ArrayList<>();
                        // A multi-select returns ClipData, so three picked photos give three Uris;
                        // a single pick may arrive only through getData.
                        if (data.getClipData() != null) {
                            ClipData clipData = data.getClipData();
                            for (int i = 0; i < clipData.getItemCount(); ++i) {
                                ClipData.Item item = clipData.getItemAt(i);
                                files.add(item.getUri());
                            }
                        } else if (data.getData() != null) {
                            files.add(data.getData());
                        } else {
                            // No Uri in either place: a toast is shown and no move dialog opens.
                            MediaHelper.showToast("Please select again !!!");
                            return;
                        }

                        setResultHandler(files);
                        FileOperations.showMoveDialog(activity, files, this.resultHandler, new File(""), "", false, true);
                    } else {
                        MediaHelper.showToast("Please select again !!!");
                    }

                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.newFolder:
                fabMenu.close(true);
                showCreateFolderDialog();
                break;

            case R.id.camera:
                fabMenu.close(true);
                // The capture file is made first so the FileProvider Uri can point at it;
                // getUriForFile throws if the authority built below matches no declared
                // FileProvider.
                cameraFile = MediaHelper.createCaptureFile(activity);
                String fileProvider = activity.getPackageName() + activity.getResources().getString(R.string.file_provider_name);
                Uri uri = FileProvider.getUriForFile(activity, fileProvider, cameraFile);

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Grants the receiving camera app read access to the content Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, REQUEST_CAMERA);
                break;

            case R.id.importPhotos:
                fabMenu.close(true);
                Intent intentImages = new Intent(Intent.ACTION_PICK);
                intentImages.setType("image/*");
                // Allowing multiple selection is what makes the ClipData branch in
                // onActivityResult reachable.
                intentImages.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intentImages.putExtra(Intent.CATEGORY_OPENABLE, true);
                Intent chooserImages = Intent.createChooser(intentImages, "Select Image");
                startActivityForResult(chooserImages, REQUEST_PICK_IMAGE);
                break;

            case R.id.importVideos:
                fabMenu.close(true);
                Intent intentVideo = new Intent(Intent.ACTION_PICK);
                intentVideo.setType("video/*");
                intentVideo.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intentVideo.putExtra(Intent.CATEGORY_OPENABLE, true);
                Intent chooserVideo = Intent.createChooser(intentVideo, "Select Video");
                startActivityForResult(chooserVideo, REQUEST_PICK_VIDEO);
                break;

            case R.id.importAudios:
                fabMenu.close(true);
                Intent intentAudio = new Intent(Intent.ACTION_PICK);
                intentAudio.setType("audio/*");
                intentAudio.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intentAudio.putExtra(Intent.CATEGORY_OPENABLE, true);
                Intent chooserAudio = Intent.createChooser(intentAudio, "Select Audio");
                startActivityForResult(chooserAudio, REQUEST_PICK_AUDIO);
                break;

            case R.id.importOthers:
                fabMenu.close(true);
                Intent intentOther = new Intent(Intent.ACTION_GET_CONTENT);
                intentOther.setType("*/*");
                intentOther.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                Intent chooserOther = Intent.createChooser(intentOther, "Select File");
                startActivityForResult(chooserOther, REQUEST_PICK_OTHER);
                break;
        }

    }

    /**
     * A new task each time, since an AsyncTask instance can execute only once.
     */
    private void reloadFolders() {
        new FolderLoadTask().execute();
    }

    /**
     * Flips the stored mode between 0 and 1 and installs a matching manager. For example, stored 0
     * becomes 1, two columns, a divider and the list icon.
     */
    @Override
    public void onToggleLayout() {
        if (Prefs.getInt(activity, Prefs.KEY_VIEW_MODE) == 0) {
            Prefs.putInt(activity, Prefs.KEY_VIEW_MODE, 1);
            gridManager = new GridLayoutManager(activity, 2);
        } else {
            Prefs.putInt(activity, Prefs.KEY_VIEW_MODE, 0);
            gridManager = new GridLayoutManager(activity, 1);
        }
        folderRecycler.setLayoutManager(gridManager);
        updateLayoutMenuIcon();
    }

    @Override
    public void onLoaded() {
        new FolderLoadTask().execute();
    }

    @Override
    public boolean getUserVisibleHint() {
        fabMenu.close(true);
        return super.getUserVisibleHint();
    }

    /**
     * Trims the name, so "  Trips " becomes "Trips". An empty or existing name sets an error on
     * the box and keeps the dialog open.
     */
    private void createFolder(EditText editText, Dialog dialog, View v) {
        String newFolder = editText.getText().toString().trim();
        if (newFolder.equalsIgnoreCase("")) {
            editText.setError("Enter folder name");
        } else {
            File file = new File(StoragePaths.getZenvilioDir(activity), newFolder);
            if (file.exists()) {
                editText.setError("Folder already exists");
            } else {
                // After creating vault/Trips, moveFile is called with that folder and
                // vault/Trips/Trips; the done dialog appears only if it returns true.
                file.mkdir();
                File to = new File(file, file.getName());
                if (MediaHelper.moveFile(activity, file, to)) {
                    MediaHelper.showDoneDialog(activity, "1 File(s) successfully hide");
                }
                // The reload started next resets folders in onPreExecute and fills it from its own
                // scan, so this entry only lasts until that run.
                folders.add(new FolderItem(file, ""));
                new FolderLoadTask().execute();
                dialog.dismiss();
            }
        }
    }

    /**
     * Any message from a finished copy reloads the list; returning false lets the Handler's own
     * handleMessage run too.
     */
    private boolean onLoadMessage(Message msg) {
        new FolderLoadTask().execute();
        return false;
    }

    /**
     * msg.obj names the target folder under the vault directory. For example, "Videos" copies the
     * Uris into <vault>/Videos, and refreshHandler then reloads.
     */
    private boolean onFilesMessage(List<Uri> files, Message msg) {
        this.initRefreshHandler();
        CopyFilesTask task = new CopyFilesTask(activity, this.refreshHandler, files, new File(StoragePaths.getZenvilioDir(activity), msg.obj.toString()));
        task.execute();
        return false;
    }

    /**
     * Runs on the main thread before and after a background scan of the vault directory.
     */
    public class FolderLoadTask extends AsyncTask<Void, Void, Void> {
        // This run's own list, handed to folders in onPostExecute, so runs that overlap do not mix
        private final List<FolderItem> loadedFolders = new ArrayList<>();

        /**
         * Compares lowercased names, so "documents" sorts before "Pictures".
         */
        private int compareByName(FolderItem lhs, FolderItem rhs) {
            return lhs.getFile().getName().toLowerCase().compareTo(rhs.getFile().getName().toLowerCase());
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The spinner starts and folders is emptied on the main thread before the scan begins.
            swipeRefresh.setRefreshing(true);
            folders = new ArrayList<>();
        }

        @Override
        public Void doInBackground(Void... voids) {

            // Types for the default folders; index i here pairs with name i in initialNames.
            String[] types = new String[]{StoragePaths.TYPE_IMAGE, StoragePaths.TYPE_VIDEO,
                    StoragePaths.TYPE_AUDIO, StoragePaths.TYPE_APPLICATION};

            // Default folders, matched by index to the types above
            ArrayList<String> initialNames = new ArrayList<String>();
            initialNames.add("Pictures");
            initialNames.add("Videos");
            initialNames.add("Musics");
            initialNames.add("Documents");

            try {
                File file = new File(StoragePaths.getZenvilioDir(activity));
                // On first run the vault is missing, so it and the four default folders are made.
                // For example, "Videos" at index 1 gets TYPE_VIDEO.
                if (!file.exists()) {
                    file.mkdirs();
                    for (int i = 0; i < initialNames.size(); i++) {
                        FolderItem folderItem = new FolderItem(new File(file, initialNames.get(i)), types[i]);
                        folderItem.getFile().mkdirs();
                        loadedFolders.add(folderItem);
                    }
                } else {
                    ArrayList<String> dirs = new ArrayList<>();
                    // Only subdirectories become folders; plain files at the vault root are
                    // skipped.
                    for (File child : file.listFiles()) if (child.isDirectory()) dirs.add(child.getName());

                    for (String dir : dirs) {
                        File folder = new File(file, dir);
                        List<File> files = Arrays.asList(folder.listFiles());

                        FolderItem folderItem;
                        // A non-empty folder takes the top-level part of its first file's MIME
                        // type, so "video/mp4" gives "video". listFiles order is unspecified, so a
                        // folder of mixed files can take any of their types.
                        if (files.size() > 0)
                            folderItem = new FolderItem(folder, FileNames.getMimeType(files.get(0)).split("/")[0]);
                        else {
                            // An empty folder keeps its default type if its name matches a default
                            // name; otherwise its type is "".
                            int index = initialNames.indexOf(dir);
                            folderItem = (index == -1) ? new FolderItem(folder, "") : new FolderItem(folder, types[index]);
                        }

                        loadedFolders.add(folderItem);
                    }
                }

                // Sorting happens once, after every folder is collected.
                Collections.sort(loadedFolders, (lhs, rhs) -> compareByName(lhs, rhs));
            } catch (Exception exc) {
                // Any failure is printed, and the entries added before it are still shown.
                exc.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // This run's list becomes folders and gets a fresh adapter; the icon refresh then
            // matches the current view mode.
            folders = loadedFolders;
            folderRecycler.setAdapter(new FolderListAdapter(activity, folders));
            swipeRefresh.setRefreshing(false);

            refreshLayoutMenuIcon(VaultFolderFragment.this);
        }
    }
}

/*
 * Lets the user browse folders under the external storage root and return one path to the caller.
 * Three pieces of state move together: currentPath, the entries list that backs the grid's
 * adapter, and pathLayout, a row of breadcrumb TextViews, each tagged with the full path it leads
 * to. Tapping a folder appends a segment and a breadcrumb. The up button trims the last segment,
 * and tapping a breadcrumb jumps to its path and drops the crumbs after it. onCreate calls
 * initViews, which finds the grid before loadDirectory gives it an adapter. The menu either
 * creates a folder inside currentPath or returns currentPath with RESULT_OK.
 */
package com.zenvilio.photo.video.hide.locker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenvilio.photo.video.hide.locker.R;
import com.zenvilio.photo.video.hide.locker.helpers.MediaHelper;
import com.zenvilio.photo.video.hide.locker.util.StorageFolderLister;

import java.io.File;
import java.util.ArrayList;

public class ZenviLioDirectoryPickerActivity extends AppCompatActivity {


    /**
     * Key under which the Done menu item puts the chosen path in the result Intent.
     */
    public static final String CHOSEN_DIRECTORY_EXTRA = "ChosenDirectory";
    /**
     * Absolute path of the folder being shown. loadDirectory sets it to the storage root, and
     * every navigation handler rewrites it before or after reloading entries.
     */
    public String currentPath = "";
    public String pathSeparator = File.separator;
    public StorageFolderLister fileLister = null;
    /**
     * This is the same list object that loadDirectory hands to the ArrayAdapter, which uses it as
     * its backing data. Handlers therefore refill it in place with clear and addAll and then call
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    public ArrayList<StorageFolderLister.FolderItem> entries;
    public GridView gridView = null;
    public TextView rootPathView = null;
    public ArrayList<TextView> pathViews;
    public ImageView upButton;
    public LinearLayout pathLayout;
    public ArrayAdapter<StorageFolderLister.FolderItem> folderAdapter;

    public OnClickListener upClickListener =
            new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trims currentPath at its last separator, so
                    // "/storage/emulated/0/DCIM/Camera" becomes "/storage/emulated/0/DCIM". This
                    // needs a separator in the path; the button is disabled at the root, which
                    // keeps it from trimming above the storage root.
                    int currentPathSeparatorIndex =
                            currentPath.lastIndexOf(pathSeparator);
                    currentPath =
                            currentPath.substring(0, currentPathSeparatorIndex);

                    entries.clear();
                    entries.addAll(fileLister.listFolders(currentPath));
                    folderAdapter.notifyDataSetChanged();

                    // Back at the storage root there is nothing above, so the up button, the root
                    // crumb and the view at index 1 of pathLayout are disabled.
                    if (currentPath.equals(Environment.getExternalStorageDirectory().getPath())) {
                        upButton.setEnabled(false);
                        rootPathView.setEnabled(false);
                        pathLayout.getChildAt(1).setEnabled(false);
                    }
                    // This must run after currentPath is updated, because it compares the last
                    // crumb's tag against the new path.
                    ZenviLioDirectoryPickerActivity.this.removeStalePathViews();
                }
            };

    public OnClickListener pathClickListener =
            new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the full path to list.
                    TextView tab = (TextView) v;
                    // A crumb's tag is a full absolute path set by createPathView, so it can be
                    // listed directly without rebuilding it from segments.
                    entries.clear();
                    entries.addAll(fileLister.listFolders(tab.getTag().toString()));
                    ZenviLioDirectoryPickerActivity.this.currentPath = tab.getTag().toString();
                    folderAdapter.notifyDataSetChanged();

                    // Drop every path segment after the one that was tapped
                    int clickedPathIndex;
                    // The match is on the view itself, so of two segments with the same name the
                    // tapped one wins. If nothing matches, the index ends at getChildCount() and
                    // no views are removed.
                    for (clickedPathIndex = 0; clickedPathIndex <
                            pathLayout.getChildCount(); clickedPathIndex++) {
                        if (tab == pathLayout.getChildAt(clickedPathIndex))
                            break;
                    }
                    // Removes from the end back to just after the tapped crumb. Going backwards
                    // keeps the remaining indexes valid while views are removed.
                    for (int i = pathLayout.getChildCount() - 1; i > clickedPathIndex; i--) {
                        pathLayout.removeViewAt(i);
                    }
                    // Only the root crumb has the bare separator as its text; folder crumbs read
                    // "name/". Tapping the root therefore disables the root crumb and the up
                    // button, as the up handler does.
                    if (tab.getText().toString().equals(pathSeparator)) {
                        rootPathView.setEnabled(false);
                        upButton.setEnabled(false);
                    }
                }
            };

    /**
     * Builds one breadcrumb: the tag holds the full path to navigate to and the text is the
     * visible label. Every crumb shares pathClickListener, which reads the tag back.
     */
    public TextView createPathView(String tag, String text) {
        TextView tab = new TextView(this);
        tab.setTag(tag);
        tab.setText(text);
        tab.setTextColor(Color.WHITE);
        tab.setOnClickListener(pathClickListener);
        return tab;
    }

    public String getCurrentPath() {
        return currentPath;
    }

    /**
     * Only the last child is checked, and it is removed only when its tag no longer equals
     * currentPath. A call therefore removes at most one crumb, which matches one up step. Example:
     * going up from ".../DCIM/Camera" to ".../DCIM" removes the crumb tagged ".../DCIM/Camera" and
     * leaves the ".../DCIM" crumb last.
     */
    public void removeStalePathViews() {
        for (int index = 0; index < pathLayout.getChildCount(); index++) {
            View child = pathLayout.getChildAt(index);
            if (!(child instanceof ImageView) && child instanceof TextView) {
                TextView pathView = (TextView) child;
                if (index == pathLayout.getChildCount() - 1) {
                    if (!pathView.getTag().toString().equals(currentPath)) {
                        // After this removal, index equals the new child count, so the loop ends.
                        pathLayout.removeViewAt(index);
                    }
                }
            }
        }
    }

    public OnItemClickListener itemClickListener =
            new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent,
                                        View view,
                                        int position,
                                        long id) {
                    StorageFolderLister.FolderItem currentFolder = (StorageFolderLister.FolderItem) parent
                            .getItemAtPosition(position);
                    // Taps on anything that is not a directory are ignored.
                    if (currentFolder.isDirectory()) {
                        // Example: "/storage/emulated/0" plus "/" plus "DCIM" gives
                        // "/storage/emulated/0/DCIM", which is also the new crumb's tag.
                        currentPath =
                                currentPath + pathSeparator + currentFolder.getName();
                        TextView pathView =
                                createPathView(currentPath,
                                        currentFolder.getName() + pathSeparator);
                        pathViews.add(pathView);
                        pathLayout.addView(pathView);
                        // Once below the root, the root crumb, the up button and the view at index
                        // 1 become usable again.
                        rootPathView.setEnabled(true);
                        entries.clear();
                        entries.addAll(fileLister.listFolders(currentPath));
                        folderAdapter.notifyDataSetChanged();
                        upButton.setEnabled(true);
                        pathLayout.getChildAt(1).setEnabled(true);
                    }
                }
            };



    /**
     * Resets the picker to the storage root, then builds a new lister and a new adapter over the
     * list returned by listRootFolders. Breadcrumbs already in pathLayout are left as they are.
     */
    public void loadDirectory() {
        currentPath = Environment.getExternalStorageDirectory().getPath();
        fileLister = new StorageFolderLister(this);
        entries =
                fileLister.listRootFolders();
        // simple_list_item_1 shows each FolderItem through its toString().
        folderAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, entries);
        gridView.setAdapter(folderAdapter);


    }

    /**
     * The root crumb is tagged with the storage root path and labelled with the separator, and it
     * starts disabled because the picker opens at the root. gridView must be found before
     * loadDirectory calls setAdapter on it, and the listeners are attached last.
     */
    public void initViews() {
        pathViews = new ArrayList<TextView>();
        pathLayout = (LinearLayout) findViewById(R.id.directoryFilePicker_currentPath);
        rootPathView =
                createPathView(Environment.getExternalStorageDirectory().getPath(),
                        pathSeparator);
        rootPathView.setEnabled(false);
        pathViews.add(rootPathView);
        pathLayout.addView(rootPathView);
        gridView =
                (GridView) this.findViewById(R.id.directory_picker_gridview);
        upButton = (ImageView) findViewById(R.id.directoryFilePicker_upLevel);
        upButton.setEnabled(false);

        loadDirectory();

        gridView.setOnItemClickListener(itemClickListener);
        upButton.setOnClickListener(upClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply for request code 1000 reloads the listing, and it reloads from
        // the storage root.
        if ((resultCode == RESULT_OK) && (requestCode == 1000))
            loadDirectory();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.directory_clock_vault_picker);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.file_picker_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        // Opens a dialog for creating a folder inside currentPath.
        if (menuItemId == R.id.mainMnu_addDirectory) {
            final Dialog dialog = new Dialog(ZenviLioDirectoryPickerActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_clock_vault_rename_folder);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText("Create New Folder");
            final EditText input = (EditText) dialog.findViewById(R.id.inoutBox);
            input.setHint("enter folder name");
            dialog.findViewById(R.id.cancelBtn).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView createBtn = (TextView) dialog.findViewById(R.id.okBtn);
            createBtn.setText("Create");
            createBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String newFolder = input.getText().toString().trim();

                    // The name is trimmed first, so a blank or whitespace-only name shows an error
                    // and the dialog stays open.
                    if (newFolder.equalsIgnoreCase("")) {
                        input.setError("Enter folder name");
                    } else {

                        File f = new File(currentPath, newFolder);
                        // Returning before dismiss keeps the dialog open so the name can be
                        // corrected.
                        if (f.exists()) {
                            input.setError("Folder already exists");
                            return;
                        } else {
                            // mkdir creates a single level under currentPath. On success, the
                            // listing is refreshed so the new folder appears in the grid; on
                            // failure, only a toast is shown. The dialog closes in both cases.
                            if (f.mkdir()) {
                                MediaHelper.showToast("Directory created successfully");
                                entries.clear();
                                entries.addAll(fileLister.listFolders(ZenviLioDirectoryPickerActivity.this.currentPath));
                                folderAdapter.notifyDataSetChanged();
                            } else {
                                MediaHelper.showToast("Error while creating new folder !!!");
                            }
                        }
                        dialog.dismiss();
                    }

                }
            });
            dialog.show();
            return true;
        } else if (menuItemId == R.id.mnuDone) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(
                    CHOSEN_DIRECTORY_EXTRA,
                    getCurrentPath());
            setResult(RESULT_OK, resultIntent);
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}

/*
 * Shows a three-column grid of other apps, fetched as JSON from a remote endpoint, and opens each
 * app's link when its cell is tapped. onCreate sets up the RecyclerView with a GridLayoutManager
 * and an AppsAdapter. fetchApps then shows a progress dialog that cannot be cancelled and issues
 * an asynchronous GET. On success, Gson parses the response's ads_data string into the static apps
 * list, which the adapter reads for its count, names, icons and links, and notifyDataSetChanged
 * redraws the grid.
 */
package com.zenvilio.photo.video.hide.locker.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvilio.photo.video.hide.locker.R;
import androidx.annotation.NonNull;
import com.zenvilio.photo.video.hide.locker.helpers.MediaHelper;
import com.zenvilio.photo.video.hide.locker.model.AppInfo;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ZenviLioMoreAppsActivity extends AppCompatActivity {

    /**
     * Static and replaced as a whole on each successful fetch. It starts empty, so the grid shows
     * no cells until data arrives.
     */
    public static ArrayList<AppInfo> apps = new ArrayList<>();
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public AppsAdapter adapter;
    public int screenWidth, screenHeight;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreapps);

        recyclerView = this.findViewById(R.id.recyclerview_main_list);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        recyclerView.setHasFixedSize(true);
        // Three columns: with 7 apps, for example, the rows hold 3, 3 and 1 cells.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new AppsAdapter(this);
        recyclerView.setAdapter(adapter);

        ImageView imgBack = this.findViewById(R.id.img_back);
        imgBack.setOnClickListener(view -> closeScreen(view));
        fetchApps();
    }

    @Override
    public void onDestroy() {
        // The request may still be loading; its callbacks then find no dialog to dismiss.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroy();
    }

    private void closeScreen(View view) {
        onBackPressed();
    }

    public void fetchApps() {
        progressDialog = new ProgressDialog(ZenviLioMoreAppsActivity.this);
        progressDialog.setMessage("Please Wait...");
        // Cannot be cancelled, so the user waits for the request to finish before using the
        // screen.
        progressDialog.setCancelable(false);
        progressDialog.show();

        AsyncHttpClient client = new AsyncHttpClient();
        // The URL is the value from MediaHelper.getCipherCheck, followed by a slash and this app's
        // package name.
        client.get(MediaHelper.getCipherCheck(this) + "/" + getPackageName(), new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // onFinish and onSuccess both dismiss the dialog. The null and isShowing checks
                // make whichever runs second do nothing, and setting the field to null marks it as
                // gone.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                try {
                    // ads_data is read as a string that holds a JSON array, which Gson then
                    // parses. A missing key or malformed JSON throws, the exception is only
                    // printed, and the previous list stays in place.
                    String adsData = response.getString("ads_data");

                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass is created so that getType can
                        // give Gson the generic List<AppInfo> type, which a plain class literal
                        // cannot express.
                        apps = gson.fromJson(adsData,
                                new TypeToken<List<AppInfo>>() {
                                }.getType());
                        // The adapter reads the static list on every bind and count, so replacing
                        // the list and then notifying is enough to refresh the grid.
                        adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppViewHolder> {
        public Context context;

        public AppsAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            // position indexes the same static apps list whose size getItemCount reports.
            holder.nameView.setText(apps.get(position).getName());
            // Glide fetches the icon URL into this cell's ImageView, tied to the adapter's
            // context.
            Glide.with(context).load(apps.get(position).getIconUrl()).into(holder.iconView);
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_moreapps, viewGroup, false);
            return new AppViewHolder(view);
        }

        public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView nameView;
            public ImageView iconView;


            public AppViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_appname);
                // Selecting the TextView lets a marquee ellipsize scroll long names, if the row
                // layout uses one.
                nameView.setSelected(true);
                iconView = (ImageView) itemView.findViewById(R.id.iv_app);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();
                // Opens the app's link with a generic VIEW intent, so the system chooses which
                // installed app handles it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).getLink())));
            }
        }

    }
}

/*
 * Robolectric tests for the more-apps screen, which loads a list of apps over HTTP and shows it in
 * a grid. The NoNetwork shadow takes the place of AsyncHttpClient's sendRequest, so no request is
 * sent. It keeps the request and the response handler in static fields, and each test calls the
 * handler's callbacks itself to act as the server. setUp clears the screen's static list and the
 * saved handler and builds a new screen, so each test starts with the wait dialog showing and one
 * captured request.
 */
package com.zenvilio.photo.video.hide.locker;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioMoreAppsActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.HttpContext;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MoreAppsTest.NoNetwork.class)
public class MoreAppsTest {

    /** Keeps the request the library would send, instead of sending it. */
    @Implements(AsyncHttpClient.class)
    public static class NoNetwork {
        /**
         * Static so the shadow instance can write them and the tests can read them; each new
         * request overwrites the last one.
         */
        static HttpUriRequest request;
        static JsonHttpResponseHandler handler;

        @Implementation
        protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext context, HttpUriRequest uriRequest,
                                            String contentType, ResponseHandlerInterface responseHandler, Context c) {
            request = uriRequest;
            handler = (JsonHttpResponseHandler) responseHandler;
            // Returns no handle, so nothing can cancel the captured request.
            return null;
        }
    }

    private ZenviLioMoreAppsActivity a;

    @Before
    public void setUp() {
        // apps is static on the screen class; resetting it stops entries from an earlier test from
        // showing.
        ZenviLioMoreAppsActivity.apps = new ArrayList<>();
        NoNetwork.handler = null;
        Application app = RuntimeEnvironment.getApplication();
        // an installed app is signed
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("3082")};
        a = Robolectric.buildActivity(ZenviLioMoreAppsActivity.class).setup().get();
        // Runs posted work so the request has been sent before the test inspects it.
        ShadowLooper.idleMainLooper();
    }

    private int cells() {
        // RecyclerView creates child views only during layout, so a fixed 900x2000 measure and
        // layout makes the child count equal the cells shown for a short list.
        a.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        a.recyclerView.layout(0, 0, 900, 2000);
        return a.recyclerView.getChildCount();
    }

    @Test
    public void askedListFillsGridAndOpensLink() throws Exception {
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals("GET", NoNetwork.request.getMethod());
        // The request URL ends with "/" followed by the app's package name.
        assertTrue(NoNetwork.request.getURI().toString().endsWith("/" + a.getPackageName()));
        assertEquals(0, cells());
        // ads_data holds a JSON array encoded as a string, not as a nested array.
        NoNetwork.handler.onSuccess(200, null, new JSONObject().put("ads_data",
                "[{\"name\":\"Notes\",\"link\":\"market://details?id=n.app\"},{\"name\":\"Radio\",\"link\":\"market://details?id=r.app\"}]"));
        ShadowLooper.idleMainLooper();
        assertFalse(wait.isShowing());
        // Two entries give two cells, in list order; clicking the second opens its link with
        // ACTION_VIEW.
        assertEquals(2, cells());
        assertEquals("Radio", ((TextView) a.recyclerView.getChildAt(1).findViewById(R.id.tv_appname)).getText().toString());
        a.recyclerView.getChildAt(1).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=r.app", view.getDataString());
    }

    @Test
    public void noListLeavesGridEmptyAndDialogGone() throws Exception {
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        // A reply without ads_data still closes the dialog and leaves the grid empty.
        NoNetwork.handler.onSuccess(200, null, new JSONObject().put("error", "none"));
        assertFalse(wait.isShowing());
        assertEquals(0, cells());
        // Calling setUp again gives a fresh screen and handler for the next case.
        setUp();
        wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        // onFinish alone, with no onSuccess, also dismisses the dialog.
        NoNetwork.handler.onFinish();
        assertFalse(wait.isShowing());
        assertEquals(0, cells());
        a.findViewById(R.id.img_back).performClick();
        assertTrue(a.isFinishing());
        // the screen goes (rotation, back) while the list is still loading
        ActivityController<ZenviLioMoreAppsActivity> c = Robolectric.buildActivity(ZenviLioMoreAppsActivity.class).setup();
        wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Destroying the screen while the request is pending dismisses the dialog, and the late
        // onFinish afterwards must not throw.
        c.pause().stop().destroy();
        assertFalse(wait.isShowing());
        NoNetwork.handler.onFinish();
    }
}

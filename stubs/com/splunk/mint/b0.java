package com.splunk.mint;

import android.app.Application;
import android.webkit.WebView;

/**
 * Stand-in for the Splunk Mint crash and usage reporting service's web view bridge (not served
 * here), which analytics.MintWebView exposes to pages as "mintBridge". The service is not
 * rebuilt: the bridge offers pages no calls and collects nothing.
 */
public class b0 {

    public b0(Application application, WebView webView) {
    }

    /**
     * The address MintWebViewClient loads at every page start: a script that does nothing, since
     * there is no service to report the page to.
     */
    public static String d() {
        return "javascript:void(0);";
    }
}

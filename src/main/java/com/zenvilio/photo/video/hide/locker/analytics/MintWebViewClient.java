/*
 * A WebViewClient that keeps the default page-start handling and then makes the view load the
 * string returned by b0.d().
 */
package com.zenvilio.photo.video.hide.locker.analytics;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.splunk.mint.b0;

public class MintWebViewClient extends WebViewClient {

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap favicon) {
		super.onPageStarted(webView, url, favicon);
		webView.loadUrl(b0.d());
	}

}

/*
 * A WebView built on an Application context. Every constructor calls the same setup, which turns
 * on JavaScript, exposes a b0 instance to page scripts under the name mintBridge, and installs a
 * MintWebViewClient.
 */
package com.zenvilio.photo.video.hide.locker.analytics;

import android.app.Application;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.splunk.mint.b0;

public class MintWebView extends WebView {

	private b0 bridge;

	public MintWebView(Application application, AttributeSet attrs) {
		super(application, attrs);
		setupBridge(application);
	}

	public MintWebView(Application application, AttributeSet attrs,
			int defStyle) {
		super(application, attrs, defStyle);
		setupBridge(application);
	}

	public MintWebView(Application application) {
		super(application);
		setupBridge(application);
	}

	/**
	 * Runs after super so the settings exist; scripts can reach the added interface only because
	 * JavaScript is enabled first.
	 */
	private void setupBridge(Application application) {
		bridge = new b0(application, this);
		getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface(bridge, "mintBridge");
		setWebViewClient(new MintWebViewClient());
	}
}

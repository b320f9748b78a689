/*
 * Keeps every link inside the same WebView by loading it there and reporting the load as handled.
 */
package com.dratabex.englishtogermandictionary;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class UrlWebViewClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		view.loadUrl(url);
		return true;
	}
}

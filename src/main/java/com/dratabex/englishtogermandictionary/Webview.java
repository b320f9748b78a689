/*
 * Shows one fixed web page in a WebView with JavaScript enabled. The intent extras sent by the
 * about screen are not read here.
 */
package com.dratabex.englishtogermandictionary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class Webview extends AppCompatActivity {
	private WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// With a client set, navigation decisions go to UrlWebViewClient instead of the default
		// behaviour of handing links to an outside browser.
		webView.setWebViewClient(new UrlWebViewClient());

		webView.loadUrl("https://about-page.example/view/info");

		}

	
}

/*
 * Copies the start and end of each page load into the content fragment's loading flag and
 * callbacks, and decides itself where every link goes. Dial, mail, map and store links are sent to
 * other apps through intents. Other links the user tapped go to LinkHelper. If an intent fails, or
 * the navigation did not come from a tap, the URL loads inside the view.
 */
package com.mivorio.dev50010.app386433;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ContentWebViewClient extends WebViewClient {
	final RSSContentFragment fragment;
	
	ContentWebViewClient(final RSSContentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageFinished(final WebView view, final String url) {
		this.fragment.loading = false;
		this.fragment.onLoadingFinished();
	}

	@Override
	public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		this.fragment.loading = true;
		this.fragment.onLoadingStarted();
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		// These three schemes open with ACTION_VIEW; tel: is handled apart with ACTION_DIAL.
		boolean validLink = url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://");
		if (url.startsWith("tel:")) {
			try {
				Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				this.fragment.startActivity(i);
			} catch (Exception e) {
				view.loadUrl(url);
			}
		} else if (validLink) {
			try {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				this.fragment.startActivity(i);
			} catch (Exception e) {
				view.loadUrl(url);
			}
		} else {
			boolean loadLinks = false;
			WebView.HitTestResult hitTestResult = view.getHitTestResult();
			// Any hit-test type other than UNKNOWN_TYPE means a touch on page content started this
			// navigation; otherwise the URL just loads in place.
			if (hitTestResult != null && hitTestResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
				loadLinks = true;
			}
			if (loadLinks) {
				try {
					// Asset URLs are always kept inside the web view.
					if (!URLUtil.isAssetUrl(url)) {
						try {
							LinkHelper.openLink(view.getContext(), url);
						} catch (ActivityNotFoundException anf) {
							view.loadUrl(url);
						}
					} else {
						view.loadUrl(url);
					}
				} catch (Exception e) {
					view.loadUrl(url);
				}
			} else {
				view.loadUrl(url);
			}
		}
		// Returning true means the WebView never loads the URL on its own; only the explicit
		// loadUrl calls above load anything.
		return true;
	}
}

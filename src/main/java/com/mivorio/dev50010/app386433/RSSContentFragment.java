/*
 * Builds its page from its arguments alone, so a recreated fragment can rebuild the same page.
 * newInstance packs title, link, content, date and the LinkAction ordinal into a Bundle.
 * onCreateView then either loads the link or wraps the other fields in a small HTML page. The two
 * loading methods show and hide the progress view for the WebViewClient, which is handed this
 * fragment.
 */
package com.mivorio.dev50010.app386433;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * One article's page: its title, date and content, or with OPEN_LINK_IN_APP the page at its
 * link.
 */
public final class RSSContentFragment extends Fragment {
	/**
	 * True while the WebView loads a page; ContentWebViewClient sets it.
	 */
	boolean loading = false;
	private View progressView;

	public static RSSContentFragment newInstance(final String title, final String link, final String content, final String date, final LinkAction displayOptions) {
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("link", link);
		args.putString("content", content);
		args.putString("date", date);
		// Stored as an ordinal and compared by ordinal in onCreateView; it is never turned back
		// into a LinkAction.
		args.putInt("displayOptions", displayOptions.ordinal());
		RSSContentFragment fragment = new RSSContentFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.rss_content_fragment, container, false);
		progressView = view.findViewById(R.id.feed_progress);
		WebView webView = (WebView) view.findViewById(R.id.feed_webview);
		webView.setWebViewClient(new ContentWebViewClient(this));

		Bundle args = getArguments();
		String link = args.getString("link");
		if (args.getInt("displayOptions") == LinkAction.OPEN_LINK_IN_APP.ordinal()) {
			// Loads the article's own page instead, so the title, date and content are not shown.
			webView.loadUrl(link);
		} else {
			// The link is the base address, so the content's relative links and images resolve.
			String html = "<html><body><h2>" + text(args.getString("title")) + "</h2><p><small>" + args.getString("date")
					+ "</small></p>" + text(args.getString("content")) + "</body></html>";
			// Title, date and content are inserted as HTML, so any markup in them renders; text
			// only turns a null into an empty string.
			webView.loadDataWithBaseURL(link, html, "text/html", "utf-8", null);
		}
		return view;
	}

	void onLoadingStarted() {
		// progressView is set in onCreateView, so these two methods need the view to exist first.
		progressView.setVisibility(View.VISIBLE);
	}

	void onLoadingFinished() {
		progressView.setVisibility(View.GONE);
	}

	private static String text(final String s) {
		return s == null ? "" : s;
	}
}

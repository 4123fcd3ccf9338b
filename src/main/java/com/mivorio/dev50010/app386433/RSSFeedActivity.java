/*
 * Shows the provider's articles in a pull-to-refresh list and keeps at most one FeedRefreshTask
 * running; its callback clears refreshTask and ends the header's refreshing state. The activity
 * never queries again itself: the provider marks its cursors with the articles uri and notifies
 * that uri after each batch. A tap either opens the link in another app or pages through the
 * articles, as link_action says.
 */
package com.mivorio.dev50010.app386433;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The article list. A pull refreshes the feed, and so does opening the list while it has no
 * article.
 */
public class RSSFeedActivity extends SherlockActivity implements RefreshCallback, AdapterView.OnItemClickListener {
	PullToRefreshListView pullToRefreshView;
	ListView listView;
	RssEntryAdapter adapter;
	/**
	 * The running refresh; null when none runs.
	 */
	FeedRefreshTask refreshTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_feed_list);

		pullToRefreshView = (PullToRefreshListView) findViewById(R.id.feed_list);
		listView = pullToRefreshView.getRefreshableView();
		// Default order, _id DESC, the same as the pager screen's query, so list positions and
		// pages match.
		Cursor cursor = getContentResolver().query(ArticleContract.ARTICLES_URI, null, null, null, null);
		adapter = new RssEntryAdapter(this, cursor, listView, R.layout.rss_entry_row, (byte) 0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		pullToRefreshView.setEmptyView(findViewById(R.id.feed_empty));
		pullToRefreshView.setOnRefreshListener(this);

		if (cursor.getCount() == 0) {
			// Started from code rather than by a pull, so the header is not in its refreshing
			// state and the later onRefreshComplete does nothing.
			onRefresh();
		}
	}

	@Override
	protected void onDestroy() {
		adapter.changeCursor(null);
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		// A pull while a refresh runs waits for that one to end.
		if (refreshTask == null) {
			refreshTask = new FeedRefreshTask(this, new Runnable() {
				@Override
				public void run() {
					// Runs on the main thread from onPostExecute, like the null check in
					// onRefresh, so the two never race.
					refreshTask = null;
					pullToRefreshView.onRefreshComplete();
				}
			});
			refreshTask.execute();
		}
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// Read again on every tap, from the same integer resource that the pager screen reads.
		LinkAction action = LinkAction.values()[getResources().getInteger(R.integer.link_action)];
		if (action == LinkAction.OPEN_LINK_IN_BROWSER) {
			// The cast requires the adapter's item at that position to be a Cursor placed on that
			// row.
			Cursor cursor = (Cursor) parent.getItemAtPosition(position);
			LinkHelper.openLink(this, cursor.getString(cursor.getColumnIndexOrThrow("link")));
		} else {
			Intent intent = new Intent(this, RSSClassicContentActivity.class);
			// id must be the row's _id, because the pager screen looks the article up by _id.
			intent.setData(ContentUris.withAppendedId(ArticleContract.ARTICLES_URI, id));
			startActivity(intent);
		}
	}
}

/*
 * Opens a cursor over every article and gives it to a pager adapter that builds one page per row.
 * It then scans the cursor for the _id in the intent's data uri and starts on that page. The
 * cursor lives as long as the activity and is closed in onDestroy.
 */
package com.mivorio.dev50010.app386433;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * One page per article, in the list's order, opened at the article of the intent's data uri.
 */
public class RSSClassicContentActivity extends SherlockFragmentActivity {
	/**
	 * How an article's page shows it, from the integer resource link_action.
	 */
	LinkAction displayOptions;
	ViewPager pager;
	private Cursor cursor;

	/**
	 * The article's content, or its summary where the content is empty.
	 */
	static String getContent(final Cursor cursor) {
		String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
		if (content == null || content.equals("")) {
			content = cursor.getString(cursor.getColumnIndexOrThrow("summary"));
		}
		return content;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The resource holds an ordinal of LinkAction, so it must lie between 0 and the number of
		// values minus one, or values() throws ArrayIndexOutOfBoundsException.
		displayOptions = LinkAction.values()[getResources().getInteger(R.integer.link_action)];
		setContentView(R.layout.rss_content_pager);

		// The same query as the list's, so the pages come in the list's order.
		cursor = getContentResolver().query(ArticleContract.ARTICLES_URI, null, null, null, null);
		pager = (ViewPager) findViewById(R.id.feed_pager);
		pager.setAdapter(new RssFragmentAdapter(this, this, getSupportFragmentManager(), cursor));

		// The data uri must end in a numeric id, which parseId reads from its last segment.
		long id = ContentUris.parseId(getIntent().getData());
		int idColumn = cursor.getColumnIndexOrThrow("_id");
		// moveToPosition returns false past the last row, which ends the loop; with no match, the
		// pager stays on page 0.
		for (int i = 0; cursor.moveToPosition(i); i++) {
			if (cursor.getLong(idColumn) == id) {
				pager.setCurrentItem(i, false);
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cursor.close();
	}
}

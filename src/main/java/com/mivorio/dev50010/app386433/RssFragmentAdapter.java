/*
 * Builds one RSSContentFragment per cursor row for a pager. It reads the title, link and pubdate
 * columns, gets the body from RSSClassicContentActivity.getContent, and passes along the
 * activity's displayOptions.
 */
package com.mivorio.dev50010.app386433;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

/**
 * Adapter to create fragments for each article.
 *
 */
public final class RssFragmentAdapter extends CursorPagerAdapter {
	final RSSClassicContentActivity activity;
	
	public RssFragmentAdapter(final RSSClassicContentActivity activity, final Context context, final FragmentManager fm, final Cursor cursor) {
		super(context, fm, cursor);
		this.activity = activity;
	}

	@Override
	public Fragment createFragment(final Cursor cursor) {
        // getColumnIndexOrThrow throws if the cursor has no such column.
        String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        String content = RSSClassicContentActivity.getContent(cursor);
        // Stays empty when the date is missing or DateHelper cannot parse it; otherwise it is
        // formatted relative to the current time.
        String formattedDate = "";
        String pubDate = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
        if (pubDate != null && !pubDate.equals("")) {
            Date dt = DateHelper.parseDate(pubDate);
            Date today = new Date();
            if (dt != null) {
                formattedDate = DateHelper.formatRelative(dt, today);
            }
        }        
		return RSSContentFragment.newInstance(title, link, content, formattedDate, activity.displayOptions);
	}
}

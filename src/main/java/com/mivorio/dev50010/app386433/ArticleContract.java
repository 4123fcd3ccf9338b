/*
 * Holds the articles content uri, which RSSFeedProvider's matcher maps to its ARTICLES case; the
 * _id column name comes from BaseColumns.
 */
package com.mivorio.dev50010.app386433;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Content contract for RSS feed articles.
 */
public final class ArticleContract implements BaseColumns {
	public static final Uri ARTICLES_URI = Uri.parse("content://com.mivorio.dev50010.app386433.provider.RSSFeed/articles");
}

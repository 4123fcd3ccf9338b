package com.mivorio.dev50010.app386433;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Content contract for RSS feed channels.
 * 
 * 
 */
public final class FeedContract implements BaseColumns {
	///////////////////////////
	//                       //
	// Content Providers Uri //
	//                       //
	///////////////////////////  
	
	public static final Uri CHANNELS_URI = Uri.parse("content://com.mivorio.dev50010.app386433.provider.RSSFeed/channels");
}

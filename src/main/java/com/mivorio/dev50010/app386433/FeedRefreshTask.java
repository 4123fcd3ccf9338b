/*
 * Works in three steps on a background thread. doInBackground reads the first channel's id and url
 * from the provider. parse turns the downloaded XML into one ContentValues per item. store matches
 * those items by link against the channel's stored articles and applies the inserts, updates and
 * deletes as one batch. Any IOException, XML error or batch failure ends the work quietly, and
 * onPostExecute then runs the callback on the main thread. An AsyncTask runs only once, so each
 * refresh needs a new instance.
 */
package com.mivorio.dev50010.app386433;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Downloads the first channel's RSS 2.0 feed and puts its items in place of the channel's
 * articles. A feed that can't be had or read leaves the articles as they are; the callback runs
 * on the main thread either way.
 */
final class FeedRefreshTask extends AsyncTask<Void, Void, Void> {
	/**
	 * These namespace uris are compared exactly with getNamespace, so a feed that binds the
	 * modules to other uris gives no content, thumbnail or media link.
	 */
	private static final String CONTENT_NS = "http://purl.org/rss/1.0/modules/content/";
	private static final String MEDIA_NS = "http://search.yahoo.com/mrss/";
	/**
	 * parse sets each of these columns to null first; store adds channel later.
	 */
	private static final String[] COLUMNS = { "title", "summary", "link", "content", "pubdate", "thumb", "media_link" };
	private final ContentResolver resolver;
	private final Runnable callback;

	FeedRefreshTask(final Context context, final Runnable callback) {
		this.resolver = context.getContentResolver();
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(final Void... params) {
		// With no sort order given, the provider sorts channels by _id ascending, so moveToFirst
		// picks the lowest id. With no channel at all, url stays null, new URL throws
		// MalformedURLException, which is an IOException, and nothing is stored.
		Cursor cursor = resolver.query(FeedContract.CHANNELS_URI, new String[] { "_id", "url" }, null, null, null);
		long channel = -1;
		String url = null;
		if (cursor.moveToFirst()) {
			channel = cursor.getLong(0);
			url = cursor.getString(1);
		}
		cursor.close();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			List<ContentValues> items;
			try {
				InputStream in = connection.getInputStream();
				items = parse(in);
				in.close();
			} finally {
				connection.disconnect();
			}
			// store runs only after the whole feed has been parsed and the connection closed, so a
			// read that fails halfway leaves every article as it was.
			store(channel, items);
		} catch (IOException e) {
		} catch (XmlPullParserException e) {
		} catch (RemoteException e) {
		} catch (OperationApplicationException e) {
		}
		return null;
	}

	@Override
	protected void onPostExecute(final Void result) {
		// Runs after every finished doInBackground, failed or not, so the caller always hears that
		// the refresh has ended.
		callback.run();
	}

	/**
	 * One ContentValues per item, with every article column present (null where the item has
	 * none), so that an update also clears what an item no longer has.
	 */
	private static List<ContentValues> parse(final InputStream in) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		// With namespaces on, getName gives the local name and getNamespace gives "" for plain RSS
		// tags; the equals("") checks below depend on this.
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		// A null encoding lets the parser take the encoding from the XML declaration.
		parser.setInput(in, null);
		List<ContentValues> items = new ArrayList<ContentValues>();
		ContentValues item = null;
		// One pass over all events. An item's thumb comes from the first media thumbnail or image
		// enclosure; String.valueOf turns a missing type attribute into "null", so an enclosure
		// without a type is never taken.
		for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			// Text and other events are skipped here; text is read only through nextText on its
			// start tag.
			if (event != XmlPullParser.START_TAG && event != XmlPullParser.END_TAG) {
				continue;
			}
			String ns = parser.getNamespace();
			String name = parser.getName();
			if (event == XmlPullParser.END_TAG) {
				// Requiring a non-null item means a stray </item> outside any item adds nothing.
				if (item != null && ns.equals("") && name.equals("item")) {
					items.add(item);
					item = null;
				}
			} else if (ns.equals("") && name.equals("item")) {
				item = new ContentValues();
				for (String column : COLUMNS) {
					item.putNull(column);
				}
			} else if (item == null) {
				// Tags outside any item, such as the channel's own title and link, are ignored.
				continue;
			} else if (ns.equals("") && (name.equals("title") || name.equals("link"))) {
				// nextText consumes the text and the end tag, so these tags never reach the
				// END_TAG branch; only </item> matters there.
				item.put(name, parser.nextText());
			} else if (ns.equals("") && name.equals("description")) {
				item.put("summary", parser.nextText());
			} else if (ns.equals("") && name.equals("pubDate")) {
				// pubdate keeps the raw feed text; nothing here parses it.
				item.put("pubdate", parser.nextText());
			} else if (ns.equals(CONTENT_NS) && name.equals("encoded")) {
				item.put("content", parser.nextText());
			} else if (item.getAsString("thumb") == null && (ns.equals(MEDIA_NS) && name.equals("thumbnail")
					|| ns.equals("") && name.equals("enclosure") && String.valueOf(parser.getAttributeValue(null, "type")).startsWith("image/"))) {
				// The first thumbnail or image enclosure; feeds often list several sizes.
				item.put("thumb", parser.getAttributeValue(null, "url"));
			} else if (item.getAsString("media_link") == null && ns.equals(MEDIA_NS) && name.equals("content")) {
				// Only the first media content url is kept, whatever its type.
				item.put("media_link", parser.getAttributeValue(null, "url"));
			}
		}
		// An item still open at END_DOCUMENT is dropped, because only </item> adds an item to the
		// list.
		return items;
	}

	/**
	 * In one batch: articles whose link comes again keep their _id, so the list can keep its
	 * place; new ones are inserted from the feed's last item to its first, and the rest are
	 * deleted.
	 */
	private void store(final long channel, final List<ContentValues> items) throws RemoteException, OperationApplicationException {
		Map<String, Long> idsByLink = new HashMap<String, Long>();
		Set<Long> stale = new HashSet<Long>();
		// The channel id is bound as text; the column's INTEGER affinity lets SQLite compare it as
		// a number.
		Cursor cursor = resolver.query(ArticleContract.ARTICLES_URI, new String[] { "_id", "link" }, "channel = ?", new String[] { Long.toString(channel) }, null);
		while (cursor.moveToNext()) {
			// If two stored rows share a link, the id read last stays in the map; the other row is
			// never claimed and is deleted below.
			idsByLink.put(cursor.getString(1), cursor.getLong(0));
			stale.add(cursor.getLong(0));
		}
		cursor.close();
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		// Walking backwards gives the feed's last item the smallest new id, so the provider's _id
		// DESC order lists the feed's first item first. For example, new items A, B, C get ids 7,
		// 8, 9 for C, B, A, and the list shows A, B, C.
		for (int i = items.size() - 1; i >= 0; i--) {
			ContentValues item = items.get(i);
			// Added to every item, so inserts get their channel and updates write the same channel
			// again.
			item.put("channel", channel);
			// remove rather than get: when two items share a link, only the one handled first (the
			// later one in the feed) updates the old row, and the other is inserted.
			Long id = idsByLink.remove(item.getAsString("link"));
			if (id != null) {
				stale.remove(id);
				// The values hold every column, nulls included, so the update clears fields that
				// the item no longer has while the row keeps its _id.
				operations.add(ContentProviderOperation.newUpdate(ArticleContract.ARTICLES_URI).withSelection("_id = ?", new String[] { id.toString() }).withValues(item).build());
			} else {
				operations.add(ContentProviderOperation.newInsert(ArticleContract.ARTICLES_URI).withValues(item).build());
			}
		}
		// Every stored article that no item claimed is deleted; an empty items list therefore
		// empties the channel.
		for (Long id : stale) {
			operations.add(ContentProviderOperation.newDelete(ArticleContract.ARTICLES_URI).withSelection("_id = ?", new String[] { id.toString() }).build());
		}
		// The authority is taken from the articles uri, so the batch goes to
		// RSSFeedProvider.applyBatch, which runs it in one transaction.
		resolver.applyBatch(ArticleContract.ARTICLES_URI.getAuthority(), operations);
	}
}

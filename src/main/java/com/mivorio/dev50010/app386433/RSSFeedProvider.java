/*
 * Serves two SQLite tables through four uri shapes: a list uri for each table, and one ending in a
 * row id. query, update and delete go through table, where and args, which turn an id uri into an
 * extra "_id = ?" term. Each single write notifies the uri at once unless it runs inside
 * applyBatch, which runs the whole batch in one transaction and notifies each distinct uri
 * afterwards. openFile finds an article's image address, downloads the image once into the cache
 * dir and returns a read-only descriptor.
 */
package com.mivorio.dev50010.app386433;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Channels and their articles, kept in SQLite. openFile on an article gives its thumbnail image.
 */
public final class RSSFeedProvider extends ContentProvider {
	private static final String AUTHORITY = "com.mivorio.dev50010.app386433.provider.RSSFeed";
	/**
	 * The codes the matcher returns; table, where and args switch on them, and NO_MATCH reaches
	 * the exception in table.
	 */
	private static final int CHANNELS = 1, CHANNEL_ID = 2, ARTICLES = 3, ARTICLE_ID = 4;
	/**
	 * Filled once in the static block; "#" matches only a numeric segment.
	 */
	private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		matcher.addURI(AUTHORITY, "channels", CHANNELS);
		matcher.addURI(AUTHORITY, "channels/#", CHANNEL_ID);
		matcher.addURI(AUTHORITY, "articles", ARTICLES);
		matcher.addURI(AUTHORITY, "articles/#", ARTICLE_ID);
	}

	private DatabaseHelper helper;

	@Override
	public boolean onCreate() {
		helper = new DatabaseHelper(getContext());
		// Returns at once; the database file is opened, or created, on the first call to
		// getReadableDatabase or getWritableDatabase.
		return true;
	}

	@Override
	public String getType(final Uri uri) {
		// No MIME type is given for any uri.
		return null;
	}

	@Override
	public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, String sortOrder) {
		int match = matcher.match(uri);
		if (sortOrder == null) {
			// Newest first: the refresh inserts a feed's new items from the last to the first, so
			// this is the feed's own order.
			sortOrder = match == ARTICLES || match == ARTICLE_ID ? "_id DESC" : "_id";
		}
		// No group by or having; a uri outside the four shapes throws IllegalArgumentException
		// from table.
		Cursor cursor = helper.getReadableDatabase().query(table(match), projection, where(match, selection), args(uri, match, selectionArgs), null, null, sortOrder);
		// Cursors watch the uri they were queried with, so a list cursor on the articles uri hears
		// each notifyChange for that uri.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public Uri insert(final Uri uri, final ContentValues values) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// Values are written as given, and an id at the end of the uri is ignored. A failed insert
		// returns -1, so the returned uri then ends in /-1.
		long id = db.insert(table(matcher.match(uri)), null, values);
		changed(db, uri);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
		int match = matcher.match(uri);
		SQLiteDatabase db = helper.getWritableDatabase();
		int count = db.update(table(match), values, where(match, selection), args(uri, match, selectionArgs));
		changed(db, uri);
		return count;
	}

	@Override
	public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
		int match = matcher.match(uri);
		SQLiteDatabase db = helper.getWritableDatabase();
		int count = db.delete(table(match), where(match, selection), args(uri, match, selectionArgs));
		changed(db, uri);
		return count;
	}

	/**
	 * All or nothing, and told once per uri when done, so a list never shows a half-made batch.
	 */
	@Override
	public ContentProviderResult[] applyBatch(final ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
		// Uses the same helper database that insert, update and delete use. Their writes, run by
		// super.applyBatch on this thread, join this transaction, and an exception from any of
		// them skips setTransactionSuccessful, so endTransaction rolls back all of them.
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentProviderResult[] results;
		db.beginTransaction();
		try {
			// Calls insert, update or delete for each operation; each of them finds inTransaction
			// true and skips its own notification.
			results = super.applyBatch(operations);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		// A set, so many operations on one uri cause one notification; if the batch threw, no
		// notification is sent at all.
		Set<Uri> uris = new HashSet<Uri>();
		for (ContentProviderOperation operation : operations) {
			uris.add(operation.getUri());
		}
		for (Uri uri : uris) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return results;
	}

	/**
	 * Tells the uri's cursors of a change, but not inside this thread's applyBatch, which tells
	 * them at its end.
	 */
	private void changed(final SQLiteDatabase db, final Uri uri) {
		// inTransaction reports only this thread's transaction.
		if (!db.inTransaction()) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
	}

	/**
	 * The article's thumb image, else its media_link one, fetched once into the cache dir under a
	 * name made from its address.
	 */
	@Override
	public ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException {
		String url = null;
		if (matcher.match(uri) == ARTICLE_ID) {
			// The id comes from the uri's last segment, passed as a bound argument.
			Cursor cursor = helper.getReadableDatabase().query("articles", new String[] { "thumb", "media_link" }, "_id = ?", new String[] { uri.getLastPathSegment() }, null, null, null);
			if (cursor.moveToFirst()) {
				url = TextUtils.isEmpty(cursor.getString(0)) ? cursor.getString(1) : cursor.getString(0);
			}
			cursor.close();
		}
		if (TextUtils.isEmpty(url)) {
			// Also thrown for list uris, for unknown ids, and for articles with no image address.
			throw new FileNotFoundException(uri.toString());
		}
		// toHexString treats the hash as unsigned, so a negative hash gives eight hex digits; for
		// example, hash 255 gives "thumb_ff".
		File file = new File(getContext().getCacheDir(), "thumb_" + Integer.toHexString(url.hashCode()));
		// A file already in the cache is never fetched again, even if the image at the address
		// changes.
		if (!file.exists()) {
			download(url, file);
		}
		// Opened read-only, whatever mode the caller asked for.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	/**
	 * Writes beside the file first, so a broken download leaves no file that would be taken for
	 * the image.
	 */
	private static void download(final String url, final File file) throws FileNotFoundException {
		File part = new File(file.getPath() + ".part");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(part);
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			// Any read or write failure deletes the partial file and is reported as
			// FileNotFoundException, the only checked exception openFile may throw.
			part.delete();
			throw new FileNotFoundException(url);
		}
		// If the rename fails, no cached file exists, and the open in openFile throws
		// FileNotFoundException.
		part.renameTo(file);
	}

	private static String table(final int match) {
		switch (match) {
		case CHANNELS:
		case CHANNEL_ID:
			return "channels";
		case ARTICLES:
		case ARTICLE_ID:
			return "articles";
		default:
			// Reached for NO_MATCH, so every entry point rejects an unknown uri before any SQL
			// runs.
			throw new IllegalArgumentException("Unknown URI");
		}
	}

	/**
	 * A uri ending in an id narrows the selection to that row; its id is the last argument.
	 */
	private static String where(final int match, final String selection) {
		if (match != CHANNEL_ID && match != ARTICLE_ID) {
			return selection;
		}
		// For example, "channel = ?" on articles/5 becomes "(channel = ?) AND _id = ?"; the
		// parentheses keep an OR in the caller's selection from escaping the id test.
		return TextUtils.isEmpty(selection) ? "_id = ?" : "(" + selection + ") AND _id = ?";
	}

	private static String[] args(final Uri uri, final int match, final String[] selectionArgs) {
		if (match != CHANNEL_ID && match != ARTICLE_ID) {
			return selectionArgs;
		}
		// For example, the args {"2"} on articles/5 become {"2", "5"}, matching the order of the
		// "?" marks that where builds.
		int n = selectionArgs == null ? 0 : selectionArgs.length;
		String[] args = new String[n + 1];
		if (n > 0) {
			System.arraycopy(selectionArgs, 0, args, 0, n);
		}
		args[n] = uri.getLastPathSegment();
		return args;
	}

	static final class DatabaseHelper extends SQLiteOpenHelper {
		/**
		 * Kept for the two strings that onCreate puts in the first channel.
		 */
		private final Context context;

		DatabaseHelper(final Context context) {
			// Version 1, and onUpgrade does nothing, so raising the version would leave the old
			// tables as they are.
			super(context, "rssfeed.db", null, 1);
			this.context = context;
		}

		@Override
		public void onCreate(final SQLiteDatabase db) {
			// AUTOINCREMENT: ids are never used again, so a new article always sorts above the rest.
			db.execSQL("CREATE TABLE channels (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT)");
			// channel holds a channels _id as a plain integer; no foreign key links the two
			// tables.
			db.execSQL("CREATE TABLE articles (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel INTEGER, title TEXT, summary TEXT, link TEXT, content TEXT, pubdate TEXT, thumb TEXT, media_link TEXT)");
			ContentValues values = new ContentValues();
			values.put("title", context.getString(R.string.feed_title));
			values.put("url", context.getString(R.string.feed_url));
			// In a new database this row gets _id 1, so it is the first channel by _id and the one
			// FeedRefreshTask refreshes.
			db.insert("channels", null, values);
		}

		@Override
		public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		}
	}
}

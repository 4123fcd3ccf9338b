/*
 * Loads an article thumbnail off the UI thread by decoding the stream that the content resolver
 * opens for the article URI. Back on the UI thread it caches the bitmap in
 * RssEntryAdapter.bitmapCache and shows it, or shows the default icon if decoding failed. The
 * ImageView is held weakly and is updated only if its tag still points to this task, so a view
 * rebound to another row keeps its new image.
 */
package com.mivorio.dev50010.app386433;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask<Uri, Void, Bitmap> {
	final RssEntryAdapter owner;
	private final WeakReference<ImageView> imageViewRef;
	private Uri uri;
	
	public ThumbnailLoadTask(final RssEntryAdapter owner, final ImageView imgView) {
		this.owner = owner;
		imageViewRef = new WeakReference<ImageView>(imgView);
	}
	
	@Override
	protected Bitmap doInBackground(Uri... uris) {
		// Only the first URI is used; it is kept as the cache key for onPostExecute.
		this.uri = uris[0];
		Bitmap bitmap = null;
		try {
			InputStream istream = this.owner.context.getContentResolver().openInputStream(uri);
			BufferedInputStream bistream = new BufferedInputStream(istream, 4096);
			bitmap = BitmapFactory.decodeStream(bistream);
			bistream.close();
			istream.close();
		} catch (Exception e) {}
		return bitmap;
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		if (result != null) {
			RssEntryAdapter.bitmapCache.put(uri.toString(), new SoftReference<Bitmap>(result));
		}
		if (imageViewRef != null) {
			ImageView imageView = imageViewRef.get();
			if (imageView != null && this == imageView.getTag()) {
				if (result != null) {
					imageView.setImageBitmap(result);
				} else {
					imageView.setImageResource(R.drawable.rss_feed_default);
				}
				imageView.setTag(null);
			}
		}
	}	
}

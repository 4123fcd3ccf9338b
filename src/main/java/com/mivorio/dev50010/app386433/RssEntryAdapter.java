/*
 * Binds rows of an article cursor to list item views. Each row shows a title rendered from HTML, a
 * summary that is hidden when empty or equal to the title, a relative publication date and,
 * optionally, a thumbnail. newView inflates the layout and stores a ViewHolder in the view's tag,
 * which bindView then reads. Thumbnails come from a static soft-reference cache keyed by the
 * article URI, or are loaded by a ThumbnailLoadTask kept in the ImageView's tag. onContentChanged
 * keeps the same article at the top of the list when the data changes.
 */
package com.mivorio.dev50010.app386433;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class RssEntryAdapter extends CursorAdapter {
	/**
	 * A shared transparent drawable that PlaceholderImageGetter returns, so img tags in titles
	 * take up no visible space.
	 */
	protected static ColorDrawable placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);
	protected Context context;
	protected final LayoutInflater inflater;
	/**
	 * Column indexes are found once in the constructor, so every cursor later used by bindView and
	 * onContentChanged must have the same column layout.
	 */
	protected int idColumn, titleColumn, summaryColumn, linkColumn, contentColumn, pubDateColumn, thumbColumn, mediaLinkColumn;
	protected int titleViewId, descriptionViewId, dateViewId, thumbnailViewId, layoutId;
	/**
	 * hasThumbnail is true after the five-argument constructor. preferMediaLink makes a non-empty
	 * media_link value win over the thumb column.
	 */
	protected boolean hasThumbnail = false, preferMediaLink = false;
	/**
	 * When true, the list has one header row, so a list position is one more than the matching
	 * cursor position.
	 */
	protected boolean hasHeaderView;
	/**
	 * A fixed thumbnail size is applied in newView only when both width and height are non-zero.
	 */
	protected int thumbWidth = 0;
	protected int thumbHeight = 0;
	protected int thumbGravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
	protected ListView listView;
	/**
	 * Shared by all instances and keyed by the article URI string. Values are held softly, so the
	 * system may reclaim the bitmaps; a cleared entry is removed the next time it is looked up.
	 */
	protected final static ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(15);
	/**
	 * Turns img tags in titles into the transparent placeholder instead of fetching them.
	 */
	static Html.ImageGetter imageGetter = new PlaceholderImageGetter();
	
	/**
	 * Builds an adapter without thumbnails. getColumnIndexOrThrow throws IllegalArgumentException
	 * if the cursor lacks any of the listed columns, so the query must include them all.
	 */
	public RssEntryAdapter(final Context context, final Cursor cursor, final ListView listView, final int layoutId) {
		// autoRequery true makes the base adapter requery the cursor when its content changes, and
		// that runs onContentChanged below.
		super(context, cursor, true);

		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
		this.idColumn = cursor.getColumnIndexOrThrow(BaseColumns._ID);
		this.titleColumn = cursor.getColumnIndexOrThrow("title");
		this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
		this.linkColumn = cursor.getColumnIndexOrThrow("link");
		this.contentColumn = cursor.getColumnIndexOrThrow("content");
		this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
		this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
		this.mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
		this.titleViewId = R.id.entry_title;
		this.descriptionViewId = R.id.entry_description;
		this.dateViewId = R.id.entry_date;
		this.listView = listView;
		
		this.hasHeaderView = false;
	}	
	
	/**
	 * The byte argument only selects this overload, which turns on thumbnails taken from the
	 * R.id.thumbnail view.
	 */
	public RssEntryAdapter(final Context context, final Cursor cursor, final ListView listView, final int layoutId, byte nothing) {
		super(context, cursor, true);

		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
		this.idColumn = cursor.getColumnIndexOrThrow(BaseColumns._ID);
		this.titleColumn = cursor.getColumnIndexOrThrow("title");
		this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
		this.linkColumn = cursor.getColumnIndexOrThrow("link");
		this.contentColumn = cursor.getColumnIndexOrThrow("content");
		this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
		this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
		this.mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
		this.titleViewId = R.id.entry_title;
		this.descriptionViewId = R.id.entry_description;
		this.dateViewId = R.id.entry_date;		
		this.thumbnailViewId = R.id.thumbnail;
		this.hasThumbnail = true;
		this.listView = listView;

		this.hasHeaderView = false;
	}

	@Override
	public void bindView(final View view, final Context context, final Cursor cursor) {
		if (view != null && cursor != null) {
			ViewHolder holder = (ViewHolder) view.getTag();
			
			if (holder != null) {
				
				// Saved so onContentChanged can tell which article is at the top of the list.
				holder.entryId = cursor.getInt(idColumn);
				
				// Check if thumbnail is needed
                if (hasThumbnail && holder.thumbnailView != null) {
                	ImageView imgThumb = holder.thumbnailView;
                	if (imgThumb != null && cursor != null) {
                		// Clearing the tag first detaches any task started for this view's
                		// previous row, so that task's result is dropped in onPostExecute.
                		imgThumb.setTag(null);
                        try {
                        	// Both the cache key and the load task use the article content URI,
                        	// for example ARTICLES_URI with /42 appended for id 42, not the
                        	// thumbnail URL.
                        	Uri articleUri = ContentUris.withAppendedId(ArticleContract.ARTICLES_URI, cursor.getInt(idColumn));
                        	if (articleUri != null) {
                        		String articleUriString = articleUri.toString();
	                            Bitmap bitmap = null;
	                            SoftReference<Bitmap> ref = bitmapCache.get(articleUriString);
	                            if (ref != null) {
                                    bitmap = ref.get();
                                    // A cleared soft reference leaves a dead entry; removing it
                                    // lets the bitmap be loaded again below.
                                    if (bitmap == null) {
                                        bitmapCache.remove(articleUriString);
                                    }
	                            }
	                            if (bitmap != null) {
	                            	imgThumb.setImageBitmap(bitmap);
	                            	imgThumb.setTag(null);
	                            } else {
	                            	// Example: with preferMediaLink set and an empty media_link,
	                            	// the thumb column is used; if both are null or empty, the
	                            	// default feed icon is shown and nothing is loaded.
	                            	String thumbUrl;
	                            	if (preferMediaLink) {
	                            		thumbUrl = cursor.getString(mediaLinkColumn);
	                            		if (thumbUrl == null || thumbUrl.equals("")) {
	                            			thumbUrl = cursor.getString(thumbColumn);
	                            		}
	                            	} else {
	                            		thumbUrl = cursor.getString(thumbColumn);
	                            	}
	                            	if (thumbUrl != null && !thumbUrl.equals("")) {
	                            		// Blanks the image so a recycled view does not show the
	                            		// previous row's thumbnail while the new one loads.
	                            		imgThumb.setImageBitmap(null);
	                            		ThumbnailLoadTask task = new ThumbnailLoadTask(this, imgThumb);
	                            		// The tag points to the task, which checks it when it
	                            		// finishes to confirm the view still belongs to this row.
	                            		imgThumb.setTag(task);
	                            		task.execute(articleUri);
	                            	} else {
	                            		imgThumb.setImageResource(R.drawable.rss_feed_default);
	                            	}
	                            }
	                        }
                        } catch (Exception e) { }
                	}
                }

                if (holder.titleView != null) {
					String title = cursor.getString(titleColumn);
					if (title != null) {
						// Titles may hold HTML; markup and entities are rendered, and images
						// become the placeholder.
						holder.titleView.setText(Html.fromHtml(title, imageGetter, null));
					} else {
						holder.titleView.setText("");
					}
				}
                if (holder.summaryView != null) {
					String summary = cursor.getString(summaryColumn);
					if (summary != null) {
						String title = cursor.getString(titleColumn);
						// Hidden when empty or identical to the title, so the same text is not
						// shown twice; otherwise leading whitespace is stripped, e.g. "  News"
						// shows as "News".
						if (!summary.equals(title) && !summary.equals("")) {
							holder.summaryView.setText(summary.replaceAll("^\\s+", ""));
							// Makes a recycled view visible again if an earlier row had hidden it.
							if (holder.summaryView.getVisibility() != View.VISIBLE) {
								holder.summaryView.setVisibility(View.VISIBLE);
							}
						} else {
							holder.summaryView.setVisibility(View.GONE);
						}
					} else {
						holder.summaryView.setVisibility(View.GONE);
					}
				}
                if (holder.dateView != null) {
					String pubDate = cursor.getString(pubDateColumn);
					if (pubDate != null && !pubDate.equals("")) {
						// Shown relative to the current time; an empty or unparseable date clears
						// the text but leaves the visibility unchanged.
						Date dt = DateHelper.parseDate(pubDate);
						Date today = new Date();
						if (dt != null) {
							pubDate = DateHelper.formatRelative(dt, today);
							holder.dateView.setText(pubDate);
							holder.dateView.setVisibility(View.VISIBLE);
						} else {
							holder.dateView.setText("");
						}
					} else {
						holder.dateView.setText("");
					}
				}
			}
		}
	}

	@Override
	public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
		// attachToRoot is false because the list attaches the row itself; the parent is still
		// passed so the layout params from the XML are kept.
		View view = inflater.inflate(layoutId, parent, false);
		if (view != null) {
			ViewHolder holder = new ViewHolder();
			holder.titleView = (TextView) view.findViewById(titleViewId);
			holder.summaryView = (TextView) view.findViewById(descriptionViewId);
			holder.dateView = (TextView) view.findViewById(dateViewId);
			if (hasThumbnail) {
				holder.thumbnailView = (ImageView) view.findViewById(thumbnailViewId);
			} else {
				holder.thumbnailView = null;
			}
			
			// The thumbnail and its selector overlay both get the same fixed size, centred.
			if (thumbWidth != 0 && thumbHeight != 0) {
				if (holder.thumbnailView != null) {
					FrameLayout.LayoutParams thumbnailParams = new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
					holder.thumbnailView.setLayoutParams(thumbnailParams);
					
					ImageView imgSelector = (ImageView) view.findViewById(R.id.thumbnail_selector);
					if (imgSelector != null) {
						FrameLayout.LayoutParams selectorParams = new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
						imgSelector.setLayoutParams(selectorParams);
					}
				}
			}
			
			// bindView depends on this tag; a view without a holder is left unbound.
			view.setTag(holder);
		}
		return view;
	}

	// Try to keep your place in the list so that when this is called, the listview doesn't jump to the top
	@Override
	protected void onContentChanged() {
		// pos will hold the cursor position of the first visible row, and topId that row's article
		// id, or -1 when it is unknown.
		int pos = 0;
		int top = 0;
		int topId = -1;

		if (listView != null) {
			pos = listView.getFirstVisiblePosition();
			// Takes the header out; if the header itself is the first visible row, pos becomes -1
			// and no anchor is recorded.
			if (hasHeaderView) {
				pos = pos - 1;
			}
			if (pos >= 0) {
				// Child 0 is the first visible row, the same row as getFirstVisiblePosition.
				View topView = listView.getChildAt(0);
				if (topView != null) {
					ViewHolder holder = (ViewHolder) topView.getTag();
					if (holder != null) {
						topId = holder.entryId;
					}
				}
			}
		}

		// The anchor must be captured before this call, because the base class requeries the
		// cursor here.
		super.onContentChanged();

		if (topId != -1 && listView != null) {
			Cursor cur = getCursor();
			if (cur != null && !cur.isClosed()) {
				if (cur.moveToFirst()) {
					int i = 0;
					// Searches the cursor in order for the anchor article's new index i.
					do {
						int id = cur.getInt(idColumn);
						
						if (id == topId) {
							// Example: the anchor was at pos 5 and is now at i 8 after three rows
							// were added above it. With first visible position 5, newPos is 5 + 3
							// = 8, and the top child's pixel offset is kept, so the visible
							// content does not shift.
							if (i != pos) {
								int newPos = listView.getFirstVisiblePosition() + (i - pos);
								
								top = 0;
								View topView = listView.getChildAt(0);
								if (topView != null) {
									top = topView.getTop();
								}
								
								listView.setSelectionFromTop(newPos, top);
							}
							// Stops at the first match; if the anchor article is gone, the list
							// stays wherever the base class left it.
							return;
						}
						
						i += 1;
					} while (cur.moveToNext());
				}
			}
		}
	}
	
}

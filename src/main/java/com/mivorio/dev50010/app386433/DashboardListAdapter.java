/*
 * Lists dashboard entries whose titles and subtitles come from string arrays and whose icons are
 * loaded off the main thread from a typed array. getView() reuses rows through a RowViewHolder and
 * takes an icon from the ThumbnailLoader's cache when there is one. Otherwise it queues a
 * LoadRequest and starts or restarts the loader's worker thread, and the result reaches the row
 * through an ImageViewTarget keyed by position. The row count is the length of the titles array,
 * so the subtitles array must be at least as long.
 */
package com.mivorio.dev50010.app386433;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class DashboardListAdapter extends BaseAdapter
{
    private final Context context;
    protected final LayoutInflater inflater;
    /**
     * The row layout and view ids are protected and non-final, so a subclass can point the adapter
     * at a different row layout.
     */
    protected int rowLayoutId = R.layout.mivorio_dashboard_list_row;
    protected int thumbnailId = R.id.dashboard_thumbnail;
    protected int titleId = R.id.dashboard_title;
    protected int subtitleId = R.id.dashboard_subtitle;
    private ThumbnailLoader iconLoader = null;
    private String[] titles;
    private String[] subtitles;
    private TypedArray iconsArray;
    private Bitmap placeholder = null;
    private int accentColor;
    private final boolean showSubtitle;

    /**
     * Recycles the typed arrays held by this adapter and its loader. The null checks let it run
     * even when resources were missing at construction.
     */
    public final void release()
    {
        if (this.iconsArray != null) {
            this.iconsArray.recycle();
        }
        if (this.iconLoader != null)
            this.iconLoader.recycleIcons();
    }

    /**
     * Swaps in a fresh icon array from the given context's resources. It does nothing when the
     * context, the loader or the resources are null.
     */
    public final void refreshResources(Context context)
    {
        if ((context != null) && (this.iconLoader != null)) {
            Resources resources = context.getResources();
            if (resources != null)
                this.iconLoader.loadIcons(resources);
        }
    }

    public DashboardListAdapter(Context context)
    {
        this.showSubtitle = true;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        Resources resources = context.getResources();

        // This is the default accent. If R.color.secondary_color is missing, the lookup below
        // throws NotFoundException, the exception is swallowed, and this value stays.
        this.accentColor = 0xFF0084C1;

        if (resources != null) {
            // titles and subtitles are set only here, and getView() indexes both by list position.
            this.titles = resources.getStringArray(R.array.activity_000_titles);
            this.subtitles = resources.getStringArray(R.array.activity_000_subtitles);
            this.iconLoader = new ThumbnailLoader(new LruDrawableCache(context), this.context);
            try {
                this.accentColor = resources.getColor(R.color.secondary_color); } catch (Resources.NotFoundException e) {
            }
        }
    }

    @Override
    public int getCount() {
        return this.titles.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids. hasStableIds() can report them stable because the arrays do not
        // change after construction.
        return position;
    }

    @Override
    public boolean hasStableIds()
    {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = convertView;

        if (row == null) {
            // attachToRoot is false, so the row gets the parent's layout params without being
            // added to it; the list adds the row itself.
            row = this.inflater.inflate(this.rowLayoutId, parent, false);

            if (row != null)
            {
                RowViewHolder holder = new RowViewHolder();

                holder.titleView = ((TextView)row.findViewById(this.titleId));
                holder.subtitleView = ((TextView)row.findViewById(this.subtitleId));
                holder.thumbView = ((ImageView)row.findViewById(this.thumbnailId));

                row.setTag(holder);
            }
        }

        if (row != null) {
            RowViewHolder holder = (RowViewHolder)row.getTag();

            if (holder != null) {
                if (holder.thumbView != null)
                {
                    ImageViewTarget target = new ImageViewTarget(holder.thumbView, position);
                    // The Integer tag records which position this ImageView is waiting for.
                    // ImageViewTarget applies a late result only if the tag still equals its
                    // position, so a recycled row ignores the old row's load.
                    holder.thumbView.setTag(Integer.valueOf(position));

                    // Use the cached icon if there is one, otherwise queue a background load
                    ThumbnailLoader loader = this.iconLoader;
                    Drawable drawable = null;
                    // getDrawable can still return null after contains() is true, for example once
                    // the cache's context is gone. That case falls through to a queued load.
                    if (loader.cache.contains(position)) {
                        drawable = loader.cache.getDrawable(position);
                    }

                    if (drawable == null) {
                        LoadRequest request = new LoadRequest(loader);
                        request.position = position;
                        request.target = target;
                        loader.queue.add(request);

                        // A Thread can be started only once. NEW starts the first thread, and
                        // TERMINATED means the last drain finished, so a fresh Thread wraps the
                        // same worker. A thread in any other state is left as it is.
                        if (loader.thread.getState() == Thread.State.NEW) {
                            loader.thread.start();
                        } else if (loader.thread.getState() == Thread.State.TERMINATED) {
                            loader.thread = new Thread(loader.worker);
                            loader.thread.start();
                        }
                    }

                    if (drawable != null) {
                        holder.thumbView.setImageDrawable(drawable);
                        // Clearing the tag stops an in-flight load for this view from replacing
                        // the cached icon.
                        holder.thumbView.setTag(null);
                    }
                    else
                    {
                        // The thumbnail stays blank until the target delivers the icon.
                        holder.thumbView.setImageBitmap(null);
                    }
                }

                if (holder.subtitleView != null) {
                    String subtitle = this.subtitles[position];
                    holder.subtitleView.setText(subtitle);

                    // Hidden for empty subtitles.
                    if ((!this.showSubtitle) || (subtitle.equals(""))) {
                        holder.subtitleView.setVisibility(View.GONE);
                    } else {
                        holder.subtitleView.setVisibility(View.VISIBLE);
                    }
                }

                if (holder.titleView != null) {
                    holder.titleView.setText(this.titles[position]);
                }
            }
        }

        return row;
    }
}

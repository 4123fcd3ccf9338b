/*
 * Gives Html.fromHtml the adapter's one shared transparent drawable for every image, whatever its
 * source.
 */
package com.mivorio.dev50010.app386433;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter {
	@Override
	public Drawable getDrawable(String source) {
		return RssEntryAdapter.placeholderDrawable;
	}
}

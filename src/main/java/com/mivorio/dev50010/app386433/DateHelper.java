/*
 * Turns feed date strings into Dates by trying a fixed list of patterns, and turns Dates into
 * relative phrases for display.
 */
package com.mivorio.dev50010.app386433;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.util.Date;

final class DateHelper {
	/**
	 * Tried in this order; the longer form of each pattern comes first, since a parse ignores
	 * text left over at the end.
	 */
	private static final String[] PATTERNS = {
		"EEE, dd MMM yyyy HH:mm:ss Z", "EEE, dd MMM yyyy HH:mm Z", "dd MMM yyyy HH:mm:ss Z",
		"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"
	};

	/**
	 * Parses the RFC 822 dates of RSS and ISO 8601 dates; null for anything else. A date without
	 * a zone is read as UTC.
	 */
	static Date parseDate(final String text) {
		// ISO zones "Z" and "+01:00" become "+0000" and "+0100", which the Z pattern reads.
		String s = text.trim().replaceFirst("(\\d)Z$", "$1+0000").replaceFirst("T(.*[+-]\\d\\d):(\\d\\d)$", "T$1$2");
		// The first pattern that parses without a ParseException wins. For example, text ending
		// "07:08:09+01:00" is rewritten to end "07:08:09+0100". It fails the three RFC 822
		// patterns, then fails the SSSZ pattern at the missing ".", and then matches
		// "yyyy-MM-dd'T'HH:mm:ssZ".
		for (String pattern : PATTERNS) {
			try {
				return DateFormatCache.getFormat(pattern, false).parse(s);
			} catch (ParseException e) { }
		}
		return null;
	}

	/**
	 * For example "2 hours ago", or "in 5 minutes" for a date after now.
	 */
	static String formatRelative(final Date date, final Date now) {
		// For a gap of a week or more, the result is a date rather than a count.
		return DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(), DateUtils.MINUTE_IN_MILLIS).toString();
	}
}

/*
 * Hands out SimpleDateFormat instances cached per thread and per pattern, because SimpleDateFormat
 * is not thread-safe. The per-thread map sits behind a SoftReference, so under memory pressure it
 * is dropped and rebuilt on the next call.
 */
package com.mivorio.dev50010.app386433;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache
{
    private static final ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> formatCache = new FormatMapThreadLocal();

    public static SimpleDateFormat getFormat(String pattern, boolean localized)
    {
        // formatCache.get() must return a non-null reference here. Only the map inside it may be
        // null, once collected.
        Map<String, SimpleDateFormat> formatMap = formatCache.get().get();
        if (formatMap == null) {
            formatMap = new HashMap<String, SimpleDateFormat>();
            formatCache.set(new SoftReference<Map<String, SimpleDateFormat>>(formatMap));
        }

        // The key is the pattern alone, so the localized flag of the first call decides the locale
        // for that pattern on this thread.
        SimpleDateFormat format = formatMap.get(pattern);
        if (format == null) {
            if (localized)
                format = new SimpleDateFormat(pattern, Locale.getDefault());
            else {
                format = new SimpleDateFormat(pattern, Locale.US);
            }

            // Every cached format parses and prints in UTC, whatever its locale.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            formatMap.put(pattern, format);
        }

        return format;
    }
}

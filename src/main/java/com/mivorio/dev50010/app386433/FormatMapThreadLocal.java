/*
 * A ThreadLocal whose first get on a thread builds an empty HashMap wrapped in a SoftReference.
 * Each thread keeps its own SimpleDateFormat instances, which are not thread-safe, and the
 * collector may clear a map under memory pressure.
 */
package com.mivorio.dev50010.app386433;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Gives each thread its own softly held map of formats, empty at first.
 */
final class FormatMapThreadLocal extends ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>>
{
    @Override
    protected SoftReference<Map<String, SimpleDateFormat>> initialValue()
    {
        return new SoftReference<Map<String, SimpleDateFormat>>(new HashMap<String, SimpleDateFormat>());
    }
}

package com.mivorio.dev50010.app386433;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Gives each thread its own softly held map of formats, empty at first.
 */
final class FormatMapThreadLocal extends ThreadLocal
{
    @Override
    protected Object initialValue()
    {
        return new SoftReference(new HashMap());
    }
}

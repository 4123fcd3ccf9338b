package com.mivorio.dev50010.app386433;

public final class Sentinel
{
    private Sentinel()
    {
    }

    /**
     * Package-visible constructor; the byte argument is ignored.
     */
    Sentinel(byte marker)
    {
        this();
    }
}

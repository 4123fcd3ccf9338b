/*
 * Final class with no state and a package-private constructor, so only this package creates
 * instances.
 */
package com.mivorio.dev50010.app386433;

public final class Sentinel
{
    Sentinel()
    {
    }
}

/*
 * Holds one shared Sentinel, created when this class is first initialised.
 */
package com.mivorio.dev50010.app386433;

final class SentinelHolder
{
    public static final Sentinel sentinel = new Sentinel();
}

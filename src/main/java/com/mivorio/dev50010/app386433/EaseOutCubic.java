/*
 * Cubic ease-out: for time t of duration d it returns c·((t/d−1)³+1), so t = d/2 gives 0.875c.
 */
package com.mivorio.dev50010.app386433;

public final class EaseOutCubic
{
    public static float easeOutCubic(float t, float c, float d)
    {
        t /= d;
        t -= 1.0F;
        return c * (t * t * t + 1.0F);
    }
}

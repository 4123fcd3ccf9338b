/*
 * Mutable request for the icon at one position and the target that should receive it, tied to its
 * loader.
 */
package com.mivorio.dev50010.app386433;

final class LoadRequest
{
    public int position;
    public DrawableTarget target;
    final ThumbnailLoader loader;

    LoadRequest(ThumbnailLoader loader)
    {
        this.loader = loader;
    }
}

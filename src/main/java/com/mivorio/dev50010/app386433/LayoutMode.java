/*
 * One of these values is passed to setupContentLayout and from there to each section's show.
 */
package com.mivorio.dev50010.app386433;

/**
 * How a shown section leaves the screen: sliding up, sliding down, or not at all.
 */
public enum LayoutMode {
	UP, DOWN, NONE
}

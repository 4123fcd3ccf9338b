/*
 * Marker interface that adds no members to ClassNamesProvider.
 */
package com.mivorio.dev50010.app386433;

public interface ExtendedPullListener extends ClassNamesProvider {
	
}

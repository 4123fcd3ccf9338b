/*
 * Declares no methods; types implement it only to carry the marker.
 */
package com.mivorio.dev50010.app386433;

public interface Tagged {
	
}

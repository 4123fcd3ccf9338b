/*
 * Lists the three actions a link can lead to, as named by its constants.
 */
package com.mivorio.dev50010.app386433;

public enum LinkAction {
	SHOW_RSS_CONTENT, OPEN_LINK_IN_APP, OPEN_LINK_IN_BROWSER
}

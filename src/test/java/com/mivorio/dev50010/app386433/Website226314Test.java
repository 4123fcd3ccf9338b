package com.mivorio.dev50010.app386433;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Website226314Test {
	@Test
	public void aPageOutsideTheAssetFolderLoadsTheStartPageInstead() {
		Intent intent = new Intent().putExtra("com.mivorio.dev50010.app386433.NAVIGATION_PAGE", "/../Website226306/index.html");
		Website226314 activity = Robolectric.buildActivity(Website226314.class, intent).setup().get();
		WebView webView = (WebView) activity.findViewById(R.id.webView1);
		assertEquals("file:///android_asset/Website226314/index.html", shadowOf(webView).getLastLoadedUrl());
	}
}

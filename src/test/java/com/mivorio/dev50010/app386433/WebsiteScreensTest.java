/*
 * Runs one set of screen tests once for each of four Website activities, with the class's simple
 * name as the parameter. open builds the activity from an intent that may carry a NAVIGATION_PAGE
 * extra. The tests read the WebView's recorded loads, history and clients through Robolectric
 * shadows. They check loading from the screen's asset folder, refresh and its spinner, back
 * navigation, downloads, geolocation, the up and about items, and saved state.
 */
package com.mivorio.dev50010.app386433;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** One screen of each of the four groups of Website screens, opened as the start screen does. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class WebsiteScreensTest {
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> screens() {
		// Each name is also the screen's folder under android_asset.
		return Arrays.asList(new Object[][] { { "Website226306" }, { "Website226310" }, { "Website226314" },
				{ "Website226318" } });
	}

	private final String name;
	private final String startPage;

	public WebsiteScreensTest(String name) {
		this.name = name;
		// The URL expected when no page is given or the given page is refused.
		this.startPage = "file:///android_asset/" + name + "/index.html";
	}

	private ActivityController<? extends Activity> open(String page) throws Exception {
		Intent intent = new Intent();
		if (page != null) {
			intent.putExtra("com.mivorio.dev50010.app386433.NAVIGATION_PAGE", page);
		}
		// The class is found by name in this test's package, which is the package the screens are
		// in.
		Class<? extends Activity> screen = Class.forName(getClass().getPackage().getName() + "." + name)
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup();
	}

	private static WebView webView(Activity activity) {
		return (WebView) activity.findViewById(R.id.webView1);
	}

	@Test
	public void opensItsStartPageAndShowsNoSection() throws Exception {
		Activity activity = open(null).get();
		assertEquals(startPage, shadowOf(webView(activity)).getLastLoadedUrl());
		// A single child in the content layout shows that nothing besides it was added when no
		// page is given.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.contentLayout)).getChildCount());
	}

	@Test
	public void navigationPageLoadsFromTheScreensAssetFolder() throws Exception {
		Activity activity = open("/about.html").get();
		assertEquals("file:///android_asset/" + name + "/about.html", shadowOf(webView(activity)).getLastLoadedUrl());
	}

	@Test
	public void aPageOutsideTheAssetFolderLoadsTheStartPageInstead() throws Exception {
		// A path that climbs out of the folder with ".." must not reach another screen's assets,
		// so the start page loads instead.
		Activity activity = open("/../Website226307/index.html").get();
		assertEquals(startPage, shadowOf(webView(activity)).getLastLoadedUrl());
	}

	@Test
	public void refreshReloads() throws Exception {
		Activity activity = open(null).get();
		assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
		// Refresh must call reload exactly once instead of loading a URL again.
		assertEquals(1, shadowOf(webView(activity)).getReloadInvocations());
	}

	@Test
	public void refreshShowsTheSpinnerWhileAPageLoads() throws Exception {
		Activity activity = open(null).get();
		WebView webView = webView(activity);
		// The page starts loading before the menu is made, as it does when the screen opens.
		shadowOf(webView).getWebViewClient().onPageStarted(webView, startPage, null);
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		assertNotNull(menu.findItem(R.id.refresh).getActionView());
		// Finishing must take the action view off a menu that already exists.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, startPage);
		assertNull(menu.findItem(R.id.refresh).getActionView());
	}

	@Test
	public void backGoesBackInThePageHistory() throws Exception {
		Activity activity = open(null).get();
		ShadowWebView shadow = shadowOf(webView(activity));
		// Two history entries give the WebView a page to return to, so back must reach the start
		// page and leave the activity open.
		shadow.pushEntryToHistory(startPage);
		shadow.pushEntryToHistory("file:///android_asset/" + name + "/about.html");
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(startPage, webView(activity).getUrl());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aDownloadGoesToAnotherApp() throws Exception {
		Activity activity = open(null).get();
		// The download must go out as a VIEW intent with the URL as its data.
		shadowOf(webView(activity)).getDownloadListener().onDownloadStart("http://localhost/a.pdf", "agent", "", "application/pdf", 10);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://localhost/a.pdf"), started.getData());
	}

	@Test
	public void geolocationIsRefusedWhileTheScreenHasItOff() throws Exception {
		Activity activity = open(null).get();
		// An array lets the anonymous callback store its answer, and if the callback never runs it
		// stays null, which also fails the check against false.
		final Object[] answer = new Object[1];
		shadowOf(webView(activity)).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://localhost",
				new GeolocationPermissions.Callback() {
					@Override
					public void invoke(String origin, boolean allow, boolean retain) {
						answer[0] = allow;
					}
				});
		assertEquals(false, answer[0]);
	}

	@Test
	public void upReturnsToTheStartScreen() throws Exception {
		Activity activity = open(null).get();
		// Home is the up button, and it must start DashboardActivity.
		assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
		assertEquals(DashboardActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aboutShowsDialogZero() throws Exception {
		Activity activity = open(null).get();
		assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
		// The about item must show dialog id 0.
		assertEquals(Integer.valueOf(0), shadowOf(activity).getLastShownDialogId());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void savedPageHistoryComesBackWhenRecreated() throws Exception {
		ActivityController<? extends Activity> controller = open(null);
		String about = "file:///android_asset/" + name + "/about.html";
		// A page pushed before recreate must still be the current page afterwards, so history
		// survives recreation.
		shadowOf(webView(controller.get())).pushEntryToHistory(about);
		controller.recreate();
		assertEquals(about, webView(controller.get()).getUrl());
	}

	@Test
	public void theViewsStateIsSavedForRecreation() throws Exception {
		Bundle state = new Bundle();
		open(null).saveInstanceState(state);
		// "android:viewHierarchyState" is the key under which an Activity saves its views' state,
		// so its presence shows that the views were saved.
		assertNotNull(state.getBundle("android:viewHierarchyState"));
	}
}

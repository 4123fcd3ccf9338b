/*
 * Runs the RSS reader end to end in Robolectric against a local HTTP server that serves a
 * generated feed and a small PNG thumbnail. Before each test the server starts on a free port and
 * the feed string is built. pointAt writes the feed address into the channels provider. openList
 * starts RSSFeedActivity and waits until its refresh has ended and rows exist, and openSecond taps
 * a row to open RSSClassicContentActivity. The server thread reads the feed field on each request,
 * so a test replaces it before calling onRefresh to serve different content.
 */
package com.mivorio.dev50010.app386433;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class FeedReaderTest {
	private HttpServer server;
	private String base;
	/**
	 * Volatile because the server's handler thread reads it on every request while the test thread
	 * replaces it.
	 */
	private volatile String feed;

	@Before
	public void serve() throws IOException {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 4x3 image, so the thumbnail check can recognise the served picture by its width of 4.
		ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
		// Port 0 lets the system choose a free port, and base is then built from the port that was
		// actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/feed.xml", ex -> send(ex, feed.getBytes("UTF-8")));
		server.createContext("/thumb.png", ex -> send(ex, png.toByteArray()));
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		// Built only after base is set, because the item links and the thumbnail URL embed it.
		feed = rss(items());
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private static void send(HttpExchange ex, byte[] body) throws IOException {
		// The length is sent up front, so the client reads exactly the body's bytes, and closing
		// the body stream ends the exchange.
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String rss(String items) {
		// Declares the content and media namespaces, so content:encoded and media:thumbnail in the
		// items parse as those elements.
		return "<?xml version=\"1.0\"?><rss version=\"2.0\" xmlns:content=\"http://purl.org/rss/1.0/modules/content/\""
				+ " xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><title>T</title>" + items + "</channel></rss>";
	}

	private String items() {
		// Covers three cases that the list test checks: a summary plus a media thumbnail, a
		// description equal to the title, and an empty description with its body in
		// content:encoded, escaped so that the XML stays well formed.
		return item("First", "First summary", 2, "<media:thumbnail url=\"" + base + "/thumb.png\"/>")
				+ item("Second", "Second", 3, "")
				+ item("Third", "", 4, "<content:encoded>&lt;p&gt;Third body&lt;/p&gt;</content:encoded>");
	}

	private String item(String title, String summary, int hoursAgo, String extra) {
		// Dates are relative to now, so "2 hours ago" holds whenever the test runs, and Locale.US
		// keeps day and month names in English. The long literal keeps the product in long, so 2
		// hours gives 7200000 ms before now.
		SimpleDateFormat rfc822 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
		return "<item><title>" + title + "</title><link>" + base + "/" + title + "</link><description>" + summary
				+ "</description><pubDate>" + rfc822.format(new Date(System.currentTimeMillis() - hoursAgo * 3600000L))
				+ "</pubDate>" + extra + "</item>";
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// Polls up to 200 times 25 ms apart, about 5 seconds, and runs queued main-looper work
		// each time so that results posted from background threads are delivered. The final assert
		// fails the test if the condition never became true.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private void pointAt(String path) {
		ContentValues values = new ContentValues();
		values.put("url", base + path);
		// The list reads its address from this provider, so the next refresh fetches base plus
		// path.
		RuntimeEnvironment.getApplication().getContentResolver().update(FeedContract.CHANNELS_URI, values, null, null);
	}

	/** The list opened with no article, which refreshes it from the test's feed. */
	private RSSFeedActivity openList() throws InterruptedException {
		pointAt("/feed.xml");
		RSSFeedActivity activity = Robolectric.buildActivity(RSSFeedActivity.class).setup().get();
		// Done only when the refresh task has been cleared and at least the three rows of the
		// default feed are laid out.
		await(() -> activity.refreshTask == null && activity.listView.getChildCount() >= 3);
		return activity;
	}

	private static String text(View row, int id) {
		TextView view = (TextView) row.findViewById(id);
		// Reports a view that is not visible as "(hidden)", so a test can tell a hidden
		// description from an empty one.
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "(hidden)";
	}

	private static Drawable thumb(View row) {
		return ((ImageView) row.findViewById(R.id.thumbnail)).getDrawable();
	}

	@Test
	public void refreshShowsTheFeed() throws Exception {
		RSSFeedActivity activity = openList();
		View first = activity.listView.getChildAt(0), second = activity.listView.getChildAt(1);
		assertEquals("First", text(first, R.id.entry_title));
		assertEquals("First summary", text(first, R.id.entry_description));
		assertEquals("2 hours ago", text(first, R.id.entry_date));
		// The second item's description equals its title and the third's is empty, and both are
		// expected to be hidden.
		assertEquals("(hidden)", text(second, R.id.entry_description));
		assertEquals("(hidden)", text(activity.listView.getChildAt(2), R.id.entry_description));
		// The thumbnail arrives asynchronously, so the test waits for a real bitmap before
		// measuring it.
		await(() -> thumb(first) instanceof BitmapDrawable && ((BitmapDrawable) thumb(first)).getBitmap() != null);
		assertEquals(4, ((BitmapDrawable) thumb(first)).getBitmap().getWidth());
		// An item without media:thumbnail keeps the default drawable.
		assertEquals(R.drawable.rss_feed_default, shadowOf(thumb(second)).getCreatedFromResId());
	}

	@Test
	public void aFailingAddressLeavesTheList() throws Exception {
		RSSFeedActivity activity = openList();
		// The server has no context for this path and answers it with an error, so the refresh
		// must end and leave the three old rows in place.
		pointAt("/missing.xml");
		activity.onRefresh();
		await(() -> activity.refreshTask == null);
		assertEquals(3, activity.listView.getCount());
		assertEquals("First", text(activity.listView.getChildAt(0), R.id.entry_title));
	}

	@Test
	public void aNewArticleOnTopKeepsTheTopArticleInPlace() throws Exception {
		// Enough articles to fill the list, so that it can scroll.
		String more = "";
		// Adds Item5 to Item19, each i hours old and so older than the first three, which gives 18
		// items in all.
		for (int i = 5; i < 20; i++) {
			more += item("Item" + i, "", i, "");
		}
		feed = rss(items() + more);
		RSSFeedActivity activity = openList();
		feed = rss(item("Zeroth", "New", 1, "") + items() + more);
		activity.onRefresh();
		// The new item goes above the others, and the list must keep First, which was on top, as
		// the first visible row, so the first visible position becomes 1.
		await(() -> activity.refreshTask == null && activity.listView.getFirstVisiblePosition() == 1);
		// 18 old items plus Zeroth makes 19.
		assertEquals(19, activity.listView.getCount());
		assertEquals("First", text(activity.listView.getChildAt(0), R.id.entry_title));
	}

	/** Taps the list's second article and opens its page. */
	private RSSClassicContentActivity openSecond() throws InterruptedException {
		RSSFeedActivity list = openList();
		// Passes the adapter's id for position 1, as a real tap would.
		list.listView.performItemClick(list.listView.getChildAt(1), 1, list.adapter.getItemId(1));
		// Robolectric only records the started intent, so the content activity is built from it by
		// hand.
		Intent intent = shadowOf(list).getNextStartedActivity();
		RSSClassicContentActivity activity = Robolectric.buildActivity(RSSClassicContentActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static WebView page(RSSClassicContentActivity activity) {
		int position = activity.pager.getCurrentItem();
		long id = ((RssFragmentAdapter) activity.pager.getAdapter()).getItemId(position);
		// Finds the current page's fragment by the tag the pager's adapter gives it, made of the
		// pager id and the item id, and takes its WebView.
		return (WebView) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.feed_pager + ":" + id)
				.getView().findViewById(R.id.feed_webview);
	}

	@Test
	public void tappingOpensTheArticleAndSwipingTheNext() throws Exception {
		RSSClassicContentActivity activity = openSecond();
		assertEquals(1, activity.pager.getCurrentItem());
		// Articles load as data with the item link as the base URL, which is what identifies the
		// page shown.
		assertEquals(base + "/Second", shadowOf(page(activity)).getLastLoadDataWithBaseURL().baseUrl);
		activity.pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		ShadowWebView.LoadDataWithBaseURL third = shadowOf(page(activity)).getLastLoadDataWithBaseURL();
		assertEquals(base + "/Third", third.baseUrl);
		// The escaped content:encoded body must arrive unescaped in the page data.
		assertTrue(third.data, third.data.contains("<p>Third body</p>"));
	}

	@Test
	public void linksInAnArticleGoToTheirApps() throws Exception {
		RSSClassicContentActivity activity = openSecond();
		WebView webView = page(activity);
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// A mailto link must leave as an ACTION_VIEW intent, and a tel link below as ACTION_DIAL.
		client.shouldOverrideUrlLoading(webView, "mailto:a@example.com");
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " mailto:a@example.com", mail.getAction() + " " + mail.getDataString());
		client.shouldOverrideUrlLoading(webView, "tel:123");
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:123", dial.getAction() + " " + dial.getDataString());
		// Marks the next load as coming from a tapped anchor, so the web link must open a VIEW
		// intent while the WebView itself loads nothing.
		shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, base));
		client.shouldOverrideUrlLoading(webView, base + "/web");
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " " + base + "/web", web.getAction() + " " + web.getDataString());
		assertEquals(null, shadowOf(webView).getLastLoadedUrl());
	}
}

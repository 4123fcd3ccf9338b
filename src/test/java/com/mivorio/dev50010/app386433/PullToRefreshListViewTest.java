/*
 * Drives PullToRefreshListView with synthetic touches in Robolectric and checks the header's
 * scroll offset, the refresh count and the header label. setUp attaches a plain ArrayAdapter,
 * counts onRefresh calls and measures the header after layout. drag sends a down, two moves and an
 * up through the parent, and settle advances the looper clock so that the smooth scroll finishes.
 * The tests cover a pull shorter than the header, a pull past it, completing a refresh, a drag
 * while the list is scrolled away from its top, and the empty view.
 */
package com.mivorio.dev50010.app386433;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Instrumented so that SmoothScrollRunnable's System.currentTimeMillis follows the looper's clock.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.mivorio.dev50010.app386433")
public class PullToRefreshListViewTest {
	private Activity activity;
	private PullToRefreshListView ptr;
	private final List<String> rows = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private int refreshes;
	private int headerHeight;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ptr = new PullToRefreshListView(activity);
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows);
		ptr.getRefreshableView().setAdapter(adapter);
		ptr.setOnRefreshListener(new RefreshCallback() {
			@Override
			public void onRefresh() {
				refreshes++;
			}
		});
		activity.setContentView(ptr);
		shadowOf(Looper.getMainLooper()).idle();
		// The header is the first child, and its laid-out height is the pull distance that the
		// tests measure against.
		headerHeight = ptr.getChildAt(0).getHeight();
	}

	private void touch(int action, float y) {
		// Down time and event time are 0 and x stays at 100, so only y changes between events.
		MotionEvent e = MotionEvent.obtain(0, 0, action, 100, y, 0);
		// Through the parent, which stops sending a gesture whose down nobody took.
		((View) ptr.getParent()).dispatchTouchEvent(e);
		e.recycle();
	}

	/** Drags down by the given distance in two moves, the first one past the touch slop. */
	private void drag(int by) {
		touch(MotionEvent.ACTION_DOWN, 50);
		touch(MotionEvent.ACTION_MOVE, 50 + by / 2);
		touch(MotionEvent.ACTION_MOVE, 50 + by);
		touch(MotionEvent.ACTION_UP, 50 + by);
	}

	/** Lets the smooth scroll run to its end. */
	private void settle() {
		// 250 ms of looper time, enough for the scroll animation to reach its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
	}

	private String label() {
		return ((TextView) ptr.findViewById(R.id.pull_to_refresh_text)).getText().toString();
	}

	private void addRows(int n) {
		for (int i = 0; i < n; i++) {
			rows.add("row " + i);
		}
		adapter.notifyDataSetChanged();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pullPastHeaderRefreshesOnceAndShortPullScrollsBack() {
		addRows(5);
		assertTrue(headerHeight > 20);
		// One pixel short of the header, the view follows the finger to -(headerHeight - 1) but
		// triggers no refresh and scrolls back to 0.
		drag(headerHeight - 1);
		assertEquals(-(headerHeight - 1), ptr.getScrollY());
		settle();
		assertEquals(0, ptr.getScrollY());
		assertEquals(0, refreshes);

		// Twice the header height triggers exactly one refresh on release, and the header then
		// settles fully shown at -headerHeight.
		drag(2 * headerHeight);
		assertEquals(1, refreshes);
		assertEquals(activity.getString(R.string.pull_to_refresh_refreshing_label), label());
		settle();
		assertEquals(-headerHeight, ptr.getScrollY());
	}

	@Test
	public void refreshCompleteHidesHeaderAndShowsPullLabel() {
		drag(2 * headerHeight);
		settle();
		// Completion must scroll the header away and reset the label and the spinner for the next
		// pull.
		ptr.onRefreshComplete();
		settle();
		assertEquals(0, ptr.getScrollY());
		assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), label());
		assertEquals(View.GONE, ptr.findViewById(R.id.pull_to_refresh_progress).getVisibility());
	}

	@Test
	public void dragBelowListTopScrollsListNotHeader() {
		addRows(60);
		ListView list = ptr.getRefreshableView();
		list.setSelection(30);
		shadowOf(Looper.getMainLooper()).idle();
		// With row 30 at the top, the drag must scroll the list back toward row 0 instead of
		// pulling the header, so no refresh runs.
		drag(3 * headerHeight);
		assertEquals(0, ptr.getScrollY());
		assertEquals(0, refreshes);
		assertTrue(list.getFirstVisiblePosition() < 30);
	}

	@Test
	public void emptyViewShowsBesideListUntilRowsArriveAndPulls() {
		ListView list = ptr.getRefreshableView();
		TextView empty = new TextView(activity);
		list.setEmptyView(empty);
		// setEmptyView must place the empty view in the list's own parent, beside the list.
		assertSame(list.getParent(), empty.getParent());
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(View.GONE, list.getVisibility());
		// A pull over the empty view, which takes no touch, still refreshes.
		shadowOf(Looper.getMainLooper()).idle();
		drag(2 * headerHeight);
		assertEquals(1, refreshes);
		// Once rows arrive, the list shows again and the empty view is gone.
		addRows(2);
		assertEquals(View.GONE, empty.getVisibility());
		assertEquals(View.VISIBLE, list.getVisibility());
	}
}

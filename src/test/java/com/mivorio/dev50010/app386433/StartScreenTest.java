/*
 * Launches the app through the package manager's launch intent, checks the dashboard rows, saves a
 * rendered PNG of the window and checks that tapping rows starts the right screens. The icon loop
 * feeds the main looper because icons are delivered to it from another thread. NATIVE graphics
 * mode draws real pixels into the picture.
 */
package com.mivorio.dev50010.app386433;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone does, through the activity that the manifest marks MAIN/LAUNCHER, and
 * saves a picture of its screen as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {
	@Test
	public void launchingListsEveryScreenAndATapOpensIt() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		// The launcher class is looked up by name, so the test follows whatever activity the
		// manifest marks.
		Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(start, launch).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.dashboard_list);
		// 17 rows, with News last at index 16.
		assertEquals(17, list.getAdapter().getCount());

		// The icons are loaded off the main thread and handed back to it.
		View first = list.getChildAt(0);
		ImageView icon = (ImageView) first.findViewById(R.id.dashboard_thumbnail);
		// Up to 100 tries 20 ms apart, about 2 seconds.
		for (int i = 0; i < 100 && icon.getDrawable() == null; i++) {
			SystemClock.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(icon.getDrawable());
		assertEquals("Page 1", ((TextView) first.findViewById(R.id.dashboard_title)).getText().toString());
		assertEquals(View.VISIBLE, first.findViewById(R.id.dashboard_subtitle).getVisibility());
		// Row 16 may lie below the laid-out rows, so its view is built straight from the adapter.
		View news = list.getAdapter().getView(16, null, list);
		assertEquals("News", ((TextView) news.findViewById(R.id.dashboard_title)).getText().toString());
		// News has no subtitle, so that view is GONE while row 0 shows one.
		assertEquals(View.GONE, news.findViewById(R.id.dashboard_subtitle).getVisibility());

		View root = activity.getWindow().getDecorView();
		// Sized to the decor view, so the whole window is drawn.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// mkdirs makes sure the folder exists, so the file can be written even in a clean build
		// folder.
		new File("target").mkdirs();
		FileOutputStream out = new FileOutputStream("target/start-screen.png");
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		// Row 0 must start Website226306 and row 16 must start RSSFeedActivity.
		shadowOf(list).performItemClick(0);
		assertEquals(Website226306.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(list).performItemClick(16);
		assertEquals(RSSFeedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}

package com.mivorio.dev50010.app386433;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website226315 extends SherlockActivity {
	/* ICON ResId */
	int iconResId = -1;

	private int reservedResId = -1;

	/* Helper class for dynamic action bar icon retrieval */
	private static IconLoader iconLoader = new IconLoader();

	WebView webView;
	boolean loadingFlag = false;

	/**
	 * True, if the "progress throb" should be shown in the action bar when the
	 * options menu is created.
	 */
	boolean showMenuProgress = false;

	/**
	 * True, if geolocation should be active for this WebView.
	 */
	boolean geolocationEnabled = false;

	/**
	 * True, if zoom should be active for this web page.
	 */
	private boolean zoomEnabled = true;

	/**
	 * Reflection wrapper. Call a method on a webview by it's name. If the
	 * method doesn't exist in the current version, just do nothing.
	 */
	private void callWebViewMethod(String method) {
		// This does nothing until onCreate assigns webView. Only public methods with no arguments
		// are found, and every failure is swallowed, including exceptions thrown by the invoked
		// method.
		if (webView != null) {
			try {
				Method methodToCall = WebView.class.getMethod(method);
				methodToCall.invoke(webView);
			} catch (NoSuchMethodException e) {
				/*
				 * Do nothing, the method may not be available on this
				 * platform version.
				 */
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	/**
	 * Returns true, if the given asset URL contains no parent directory
	 * references in its path.
	 */
	private static boolean isAssetPage(String url) {
		String path = Uri.parse(url).getPath();
		// A URL without a path part is never treated as an asset page.
		if (path == null) {
			return false;
		}
		// Backslashes become slashes before splitting, so "..\" is caught as well. For example,
		// "/Website226315/../x.html" splits into "", "Website226315", "..", "x.html" and is
		// rejected.
		for (String segment : path.replace('\\', '/').split("/")) {
			if (segment.equals("..")) {
				return false;
			}
		}
		return true;
	}

	/* Show the progress view in the action bar. */
	protected final void showActionProgress() {
		if (this.refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	private MenuItem refreshItem;

	/*
	 * Normalize the refresh menu after waiting for the webview execution to
	 * finish.
	 */
	protected final void hideActionProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.handleBackPressed(this);
		super.onBackPressed();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.website226315);

		// -1 means not yet resolved, so a value assigned before onCreate is kept.
		if (iconResId == -1) {
			iconResId = ActionBarHelper.resolveIconResId(this);
		}

		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {

			ActionBarHelper.setup(actionBar, false,
					iconLoader.loadIcon(this, "list"));

			ActionBarHelper.setIconResId(actionBar, iconResId);
		}

		// getInstance() in onPause and onResume relies on this instance already existing.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new WebChromeHandler226315(this));

		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new WebViewHandler226315(this));
		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);

		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath(
				"/data/data/" + this.getPackageName() + "/databases/");

		webView.getSettings().setDomStorageEnabled(true);

		// setPluginState is only called on versions above ECLAIR_MR1.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// One flag drives all four zoom and viewport settings, so they always agree.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new DownloadHandler226315(this));

		// ********************************************
		// Start the contained Webpage in the WebView.
		// ********************************************

		String webPage = "";
		Intent intent = getIntent();

		if (intent != null) {
			webPage = intent
					.getStringExtra("com.mivorio.dev50010.app386433.NAVIGATION_PAGE");
		}

		// A non-empty page extra always wins over saved state. restoreState runs only when no page
		// was requested and a bundle exists.
		if (webPage == null || webPage.equals("")) {
			if (savedInstanceState != null) {
				// Restore the state
				webView.restoreState(savedInstanceState);
			} else {
				webPage = this
						.getString(R.string.Website226315_webview_content);
				webView.loadUrl(webPage);
			}
		} else {
			webPage = "file:///android_asset/" + "Website226315" + webPage;
			// If any segment is "..", the default page is loaded instead of the requested one.
			if (!isAssetPage(webPage)) {
				webPage = this
						.getString(R.string.Website226315_webview_content);
			}
			webView.loadUrl(webPage);
		}

		ActivityLifecycleHelper.setupContentLayout(this,
				(LinearLayout) findViewById(R.id.contentLayout),
				LayoutMode.NONE, false);

		StartupHelper.initialize(this);

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			dialog = DialogFactory.createDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = this.getSupportMenuInflater();

		menuInflater.inflate(R.menu.webview_options_menu, menu);
		menuInflater.inflate(R.menu.default_options_menu, menu);

		// refreshItem stays null until the menu exists, so showActionProgress and
		// hideActionProgress do nothing before then.
		this.refreshItem = menu.findItem(R.id.refresh);

		if (this.showMenuProgress) {
			showActionProgress();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.handleDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back walks the WebView history first, and the activity handles the key only when no
		// history is left. This assumes onCreate has set webView.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean actionHandled = true;

		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}

			break;
		default:
			// The helper gets first claim on every item except refresh. Refresh is always reported
			// as handled, even when there is no WebView.
			if (ActionBarHelper.handleMenuItem(this, item)) {
				return true;
			}
			if (!super.onOptionsItemSelected(item)) {
				actionHandled = false;
			}
			break;
		}

		return actionHandled;
	}

	@Override
	protected void onPause() {
		ActivityLifecycleHelper.handlePause();
		ActivityLifecycleHelper.handlePauseActivity(this);

		super.onPause();

		/*
		 * Pause the WebView through reflection, if the method is available.
		 */
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		ActivityLifecycleHelper.handleResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The WebView's state is written to the bundle after the views' and dialogs'. onCreate
		// hands it back to restoreState.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();

		ActivityLifecycleHelper.handleStart(this);
		ActionBarHelper.applyIconResId(this.getSupportActionBar(), iconResId);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.handleStop();
	}

}

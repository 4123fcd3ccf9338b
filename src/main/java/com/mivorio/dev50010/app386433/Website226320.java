/*
 * Shows web content for one section of the app in a WebView hosted by an ActionBarSherlock
 * activity. onCreate configures the WebView's clients, JavaScript, storage, zoom and downloads. It
 * then loads a page under the Website226320 asset folder named by the intent, or otherwise the
 * saved history, or otherwise the default URL string resource. The lifecycle callbacks forward to
 * ActivityLifecycleHelper and pause or resume both the WebView and cookie syncing. The refresh
 * menu item also acts as a progress spinner, and the back key uses the WebView history before it
 * leaves.
 */
package com.mivorio.dev50010.app386433;

import android.app.Dialog;
import android.content.Intent;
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

public class Website226320 extends SherlockActivity {
	
	/**
	 * Static, so every instance of this activity shares one loader; onCreate uses it for the
	 * "list" icon.
	 */
	private static IconLoader iconLoader = new IconLoader();
	/**
	 * Null until onCreateOptionsMenu finds refresh; showProgress and hideProgress skip their work
	 * while it is null.
	 */
	private MenuItem refreshItem;
	WebView webView;
	int iconResId = -1;
	private int savedMode = -1;
	boolean pageLoaded = false;
	/**
	 * When this is set as the menu is created, the spinner appears at once, covering a load that
	 * started before the menu existed.
	 */
	boolean loadingOnMenu = false;
	/**
	 * Only onCreate reads this, ahead of the first load, so changing it afterwards has no effect
	 * on the current WebView.
	 */
	boolean geolocationEnabled = false;
	/**
	 * Controls four settings together in onCreate: zoom controls, zoom support, overview mode and
	 * wide viewport.
	 */
	private boolean zoomEnabled = true;
	
	// Calls a no-argument WebView method by name, if it exists on this platform
	private void invokeWebViewMethod(String name) {
		// getMethod includes inherited public methods. Any missing, inaccessible or throwing
		// method has its exception dropped, leaving a no-op, which is also what happens before
		// webView is set.
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	protected final void showProgress() {
		if (refreshItem != null) {
		    // Swaps in an indeterminate progress layout for the refresh icon; hideProgress
		    // restores the item by passing null.
		    refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
		
	protected final void hideProgress() {
		if (refreshItem != null) {
		    refreshItem.setActionView(null);
		}
	}
	
	@Override
	public void onBackPressed() {
		// The helper runs ahead of super because super.onBackPressed finishes the activity by
		// default.
		ActivityLifecycleHelper.handleBackPressed(this);
		super.onBackPressed();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.website226320);
		// -1 means no icon resolved yet, so the default is looked up only then.
		if (iconResId == -1) {
			iconResId = ActionBarHelper.resolveIconResId(this);
		}
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setup(actionBar, false, iconLoader.loadIcon(this, "list"));
			ActionBarHelper.setIconResId(actionBar, iconResId);
		}
		// Has to precede the CookieSyncManager.getInstance() calls in onPause and onResume, which
		// throw IllegalStateException if no instance was created.
		CookieSyncManager.createInstance(this);
		
		// Clients and settings are all in place before any loadUrl below, so the first page uses
		// them.
		webView = (WebView)findViewById(R.id.webView1);
		webView.setWebChromeClient(new Website226320ChromeClient(this));

		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);    //geolocation
		}
		webView.setWebViewClient(new Website226320ViewClient(this));

		webView.getSettings().setJavaScriptEnabled(true);   //javascript
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		//To save HTML5 databases
		webView.getSettings().setDatabaseEnabled(true);
		// The path points into the app's own data directory, built from the package name.
		webView.getSettings().setDatabasePath("/data/data/" +
		             getPackageName() + "/databases/");

		webView.getSettings().setDomStorageEnabled(true);

		// Platforms at or below Eclair MR1 (API 7) skip this call.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
		    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		// Handles file downloads
		webView.setDownloadListener(new Website226320DownloadListener(this));
		// Turns null when the intent has no extra; the next test treats null the same as "".
		String navigatedPage = "";
		Intent intent = getIntent();
		if (intent != null) {
			navigatedPage = intent.getStringExtra("com.mivorio.dev50010.app386433.NAVIGATION_PAGE");
		}
		// The intent page beats saved state, so a recreated activity started with a page reloads
		// that page and drops its history.
		if (navigatedPage != null && !navigatedPage.equals("")) {
			String url = "file:///android_asset/Website226320" + navigatedPage;
			// A page with a ".." segment is outside the asset folder: the default page loads instead.
			if (ActivityUtil.leavesAssetFolder(url)) {
				url = getString(R.string.Website226320_webview_content);
			}
		    webView.loadUrl(url);
		} else if (savedInstanceState != null) {
            // Restores the back/forward list saved by onSaveInstanceState through
            // webView.saveState.
            webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Website226320_webview_content));
		}
		
		ActivityLifecycleHelper.setupContentLayout(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE, false);
		StartupHelper.initialize(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			// Id 0 comes from DialogFactory; every other id falls back to the platform default.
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
        MenuInflater inflater = getSupportMenuInflater();
        // Both resources are inflated into one menu, so refresh may come from either; findItem
        // returns null if it is in neither.
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		if (this.loadingOnMenu) {
			showProgress();
		}
        return super.onCreateOptionsMenu(menu);
    }
	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.handleDestroy(this);
		super.onDestroy();
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // Back goes through the WebView history first and consumes the key; default handling runs
        // only once the history is empty. webView has no null check, so onCreate must have run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean result = true;
        switch (item.getItemId()) {
        case R.id.refresh:
    		if (webView != null) {
    			// result stays true, so refresh is reported as handled even when webView is null.
    			webView.reload();
    		}
        	break;
        default:
        	// Short-circuit evaluation means super runs only if the helper returns false.
        	result = ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
        }
        return result;
    }

	@Override
	protected void onPause() {
		// Helpers before super.onPause; the WebView pause and the cookie sync stop follow it.
		ActivityLifecycleHelper.handlePause();
		ActivityLifecycleHelper.handlePauseActivity(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reverses onPause: super, then the WebView, then cookie sync, then the helper.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		ActivityLifecycleHelper.handleResume(this);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Puts the WebView history into the bundle that onCreate passes to restoreState.
		webView.saveState(outState);
	}
	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.handleStart(this);
		// Runs on every start, not just at creation, with the id that onCreate resolved.
		ActionBarHelper.applyIconResId(getSupportActionBar(), iconResId);
	}
	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.handleStop();
	}
}

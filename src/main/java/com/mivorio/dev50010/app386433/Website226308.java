/*
 * Shows bundled web content in a WebView inside an action-bar activity. onCreate configures the
 * action bar, the page, chrome and download clients and the WebView settings, then loads a page:
 * an intent path under this screen's asset folder, else the state kept by onSaveInstanceState,
 * else the default content string. Lifecycle callbacks hand off to ActivityLifecycleHelper and
 * pause or resume the WebView and cookie syncing with the activity. The refresh menu item reloads
 * the page and may carry a spinner.
 */
package com.mivorio.dev50010.app386433;

import android.app.Dialog;
import android.content.Intent;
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

public class Website226308 extends SherlockActivity {
	/**
	 * Assigned in onCreate; onKeyDown and onSaveInstanceState dereference it directly, so they
	 * need onCreate done.
	 */
	WebView webView;

	
	// refresh item
	private MenuItem refreshItem;
	
	// action bar icon
	int iconResId = -1;
	private int pendingStyle = -1;
	
	boolean debugLogging = false;	
	/**
	 * Consulted only in onCreateOptionsMenu; when true, the refresh item shows the spinner from
	 * the start.
	 */
	boolean progressVisible = false;
	/**
	 * Checked once in onCreate; later changes have no effect on the WebView.
	 */
	boolean geolocationEnabled = false;
	/**
	 * Controls four settings at once: zoom controls, zoom support, overview mode and wide
	 * viewport.
	 */
	private boolean zoomEnabled = true;
	
	private static IconLoader iconLoader = new IconLoader();
	
	// calls a no-argument WebView method by name, ignoring it where unavailable
	private void invokeWebViewMethod(String methodName) {
		// A no-op before the view is set; an absent or throwing WebView method is swallowed too,
		// so callers need not check the platform version.
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	protected final void showProgress() {
		// Before onCreateOptionsMenu there is no refresh item, so the call does nothing.
		if (refreshItem != null) {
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
		ActivityLifecycleHelper.handleBackPressed(this);
		super.onBackPressed();
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.website226308);

		// get the screen's own icon
		if (iconResId == -1) {
			// The icon is read only while it is still -1, so a value already assigned is kept.
			iconResId = ActionBarHelper.resolveIconResId(this);
		}
		
		// set up action bar
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setup(actionBar, false, iconLoader.loadIcon(this, "list"));
			ActionBarHelper.setIconResId(actionBar, iconResId);
		}

		// configure web view
		CookieSyncManager.createInstance(this);
	    
	    // Unchecked cast; the layout has to provide a WebView under this id.
	    webView = (WebView) findViewById(R.id.webView1);	    
	    webView.setWebChromeClient(new Website226308ChromeClient(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
	    
	    webView.setWebViewClient(new Website226308WebViewClient(this));	    
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		// Only on API level 8 or later, since ECLAIR_MR1 is level 7.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new Website226308DownloadListener(this));

        // page requested by the intent, else saved state, else the default content
        String url = "";
		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("com.mivorio.dev50010.app386433.NAVIGATION_PAGE");
		}

		if (url != null && !url.equals("")) {
			url = "file:///android_asset/Website226308" + url;
			// A page with a ".." segment is outside the asset folder: the default page loads instead.
			if (ActivityUtil.leavesAssetFolder(url)) {
				url = getString(R.string.Website226308_webview_content);
			}
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			// Only with no requested page, so a request takes priority over saved history after
			// recreation.
			webView.restoreState(savedInstanceState);
		} else {
			url = getString(R.string.Website226308_webview_content);
			webView.loadUrl(url);
		}

		// set up content layout
		ActivityLifecycleHelper.setupContentLayout(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE, false);
		
		// startup
    	StartupHelper.initialize(this);    
	} 
	
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 0:
			// Builds dialog id 0 only; other ids are left to the superclass.
			return DialogFactory.createDialog(this);
		}
		return super.onCreateDialog(id);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		// create menu
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		
		// get menu items
		refreshItem = menu.findItem(R.id.refresh);
		
		// apply menu contents
		if (progressVisible) {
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back uses WebView history while any remains; otherwise the superclass handles the key.
	    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Refresh is reported handled; other items go to ActionBarHelper, then the superclass,
		// whose result is returned.
		boolean handled = true;
		
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			break;
		default:
			if (!ActionBarHelper.handleMenuItem(this, item)) {
				handled = super.onOptionsItemSelected(item);
			}
			break;
		}

		return handled;
	}
	
	@Override
	protected void onPause() {
		ActivityLifecycleHelper.handlePause();
		ActivityLifecycleHelper.handlePauseActivity(this);
		super.onPause();
		
		// Looked up by name so WebView.onPause is used where present; the cookie line needs
		// createInstance from onCreate.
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

		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();		
		ActivityLifecycleHelper.handleResume(this);
	}

	@Override
	protected void onSaveInstanceState (Bundle outState) {
		super.onSaveInstanceState(outState);
		// History goes into the bundle that onCreate later hands to restoreState.
		webView.saveState(outState);
	}	
	
	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.handleStart(this);
	    // Reapplies the icon from onCreate whenever the screen starts.
	    ActionBarHelper.applyIconResId(getSupportActionBar(), iconResId);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.handleStop();
	}	
}

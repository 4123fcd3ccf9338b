/*
 * Shows one web page in an ActionBarSherlock activity and keeps the WebView in step with the
 * activity lifecycle. onCreate sets up the action bar icon and the WebView settings. It then loads
 * an asset page named by the intent's navigation extra, or else the state saved by
 * onSaveInstanceState, or else the default URL resource. onPause and onResume pause and resume the
 * WebView and cookie syncing, and the refresh menu item reloads the page and can carry a progress
 * view.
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

public class Website226313 extends SherlockActivity {
    /**
     * Action bar icon resource id. -1 marks it as not yet resolved, so onCreate resolves it only
     * in that case, and onStart reapplies whatever value it holds on every start.
     */
    int iconResId = -1;
    private int pendingNavigationMode = -1;
    boolean unusedFlag = false;
    /**
     * When true, onCreateOptionsMenu shows the progress view as soon as the refresh item exists,
     * since showProgress has no effect while refreshItem is still null.
     */
    boolean showProgressOnMenu = false;

    /**
     * Static, so a single loader is shared by every instance of this activity.
     */
    private static IconLoader iconLoader = new IconLoader();
    private MenuItem refreshItem;
    
    boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    
    /**
     * Assigned in onCreate. onKeyDown and onSaveInstanceState use it without a null check, so they
     * rely on onCreate having run first.
     */
    WebView webView;

    /**
     * Calls a no-argument WebView method by name through reflection, so a name the runtime WebView
     * class lacks is skipped without error. Exceptions thrown inside the called method arrive
     * wrapped in InvocationTargetException and are swallowed too.
     */
    private void invokeWebViewMethod(final String methodName) {
        if (webView == null) {
            return;
        }

        try {
            Method toInvoke = WebView.class.getMethod(methodName);
            toInvoke.invoke(webView);
        }
        catch (NoSuchMethodException nsme) {
            // Just ignore
        }
        catch (IllegalAccessException iae) {
            // Just ignore
        }
        catch (InvocationTargetException ite) {
            // Just ignore
        }

        
    }
    
    /**
     * Swaps the refresh item's icon for the indeterminate progress layout, and hideProgress undoes
     * it.
     */
    protected final void showProgress() {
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
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.website226313);

        // -1 means no icon has been resolved yet, so an icon set before onCreate is kept.
        if (iconResId == -1) {
            iconResId = ActionBarHelper.resolveIconResId(this);
        }

        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            ActionBarHelper.setup(actionBar, false, iconLoader.loadIcon(this, "list"));
            ActionBarHelper.setIconResId(actionBar, iconResId);
        }

        // The sync manager must exist before onResume and onPause call getInstance, which fails if
        // createInstance was never called.
        CookieSyncManager.createInstance(this);

        webView = (WebView)findViewById(R.id.webView1);
        webView.setWebChromeClient(new Website226313ChromeClient(this));
        if (geolocationEnabled)
        {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new Website226313WebViewClient(this));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The path is built from the package name, so package "a.b" stores its databases under
        // "/data/data/a.b/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // All four zoom and viewport settings follow one flag. With its initial value of true they
        // are all on, and false turns all four off.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new Website226313DownloadListener(this));

        String urlPath = "";

        final Intent intent = getIntent();

        if (intent != null)
        {
            urlPath = intent.getStringExtra("com.mivorio.dev50010.app386433.NAVIGATION_PAGE");
        }

        // A page extra wins even over saved state, so a recreated activity that was started with
        // an extra reloads that page instead of restoring its history.
        if ((urlPath == null) || (urlPath.equals("")))
        {
           if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
           }
           else {
                webView.loadUrl(getString(R.string.Website226313_webview_content));
           }
        }
        else
        {
            String fileUrl = "file:///android_asset/Website226313" + urlPath;
            // A page with a ".." segment is outside the asset folder: the default page loads instead.
            if (ActivityUtil.leavesAssetFolder(fileUrl))
            {
                fileUrl = getString(R.string.Website226313_webview_content);
            }
            webView.loadUrl(fileUrl);
        }
        ActivityLifecycleHelper.setupContentLayout(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE, false);

        StartupHelper.initialize(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;

        // Id 0 builds the dialog through DialogFactory. Other ids go to Activity's default, which
        // returns null for ids it does not know.
        switch (id) {
            case 0:
            {
                dialog = DialogFactory.createDialog(this);
                break;
            }
            default:
            {
                dialog = super.onCreateDialog(id);
                break;
            }
        }

        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);

        refreshItem = menu.findItem(R.id.refresh);

        if (showProgressOnMenu) {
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
        // Back steps through the WebView's history first, and returning true keeps the activity
        // open. Only when there is no earlier page does super take the key.
        boolean processed = false;

        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            processed = true;
        }
        else {
            processed = super.onKeyDown(keyCode, event);
        }

        return processed;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true so the refresh case reports the item as handled. In the default case it
        // stays true if the helper handled the item, and otherwise super decides.
        boolean processed = true;

        switch (item.getItemId()) {
            case R.id.refresh:
            {
                if (webView != null) {
                    webView.reload();
                }
                break;
            }
            default:
            {
                if (!ActionBarHelper.handleMenuItem(this, item)) {
                    processed = super.onOptionsItemSelected(item);
                }
                break;
            }
        }

        return processed;
    }

    @Override
    protected void onPause() {
        ActivityLifecycleHelper.handlePause();

        ActivityLifecycleHelper.handlePauseActivity(this);

        super.onPause();
        // Pauses the WebView through the reflective helper. stopSync pairs with startSync in
        // onResume, so cookie syncing runs only while the activity is resumed.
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the WebView's state so it can be restored in onCreate
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        ActivityLifecycleHelper.handleStart(this);

        // Runs on every start rather than only at creation, so the icon id is reapplied when the
        // activity comes back from the background.
        ActionBarHelper.applyIconResId(getSupportActionBar(), iconResId);
    }

    @Override
    protected void onStop() {
        super.onStop();

        ActivityLifecycleHelper.handleStop();
    }
}

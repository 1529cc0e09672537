/*
 * Hosts a pull-to-refresh web view in an activity. Overriding setContentView finds the views and
 * wires the refresh listener, then configures the web view and registers the JavaScript bridge, so
 * the layout must contain both view ids. Links are routed three ways: "js" links go to
 * UrlParseUtils, links containing "_self=1" load in place, and all others open a new
 * WebViewActivity. Page progress drives the progress bar, and the page title fills titleTextView
 * when the base class has one. The lifecycle overrides pause, resume and destroy the web view
 * along with the activity.
 */
package com.melnelio.dwjx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.melnelio.dwjx.base.util.AppLogger;
import com.melnelio.dwjx.base.util.NetWorkUtils;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.ui.JsAppBridge;
import com.melnelio.dwjx.ui.WebViewActivity;
import com.melnelio.dwjx.util.UrlParseUtils;

/**
 * Activity twin of BaseWebViewFragment: a layout with a PullToRefreshWebView "webview" and a
 * ProgressBar "wb_loading". The views are set up right after setContentView, so a subclass can
 * use webView, refreshView and pageUrl from then on.
 */
public class BaseWebViewActivity extends BaseCompatActivity {

    protected PullToRefreshWebView refreshView;
    protected WebView webView;
    protected ProgressBar progressBar;
    protected String pageUrl;
    protected JsAppBridge jsInterface;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // The cast needs R.id.webview to be a PullToRefreshWebView. A layout without that id
        // leaves refreshView null, and the next line throws.
        refreshView = (PullToRefreshWebView) findViewById(R.id.webview);
        refreshView.setOnRefreshListener(WebViewActivityRefreshListener.create(this));
        webView = refreshView.getRefreshableView();
        progressBar = (ProgressBar) findViewById(R.id.wb_loading);
        // A max of 100 matches the 0–100 progress that onProgressChanged reports.
        progressBar.setMax(100);
        // Both setup steps run only after webView is assigned, so a subclass overriding either of
        // them always sees a non-null webView.
        setupWebView();
        setupJsInterface();
    }

    /**
     * Pull to refresh reloads the current page.
     */
    void onPullRefresh(PullToRefreshBase view) {
        // The pull indicator is closed at once rather than after the reload, and the progress bar
        // shows the loading instead.
        refreshView.onRefreshComplete();
        webView.reload();
    }

    /**
     * Hands the session cookies of the HTTP client to the web view for the page about to load.
     */
    protected void handlePageUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            // Cookie copying is shared with BaseWebViewFragment.syncCookies, so the activity and
            // the fragment fill the web view the same way. An empty url skips it.
            BaseWebViewFragment.syncCookies(context, url);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void setupWebView() {
        webView.setKeepScreenOn(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is made visible on every update so that it reappears for a new page
                // after being hidden. For example, progress 40 shows 40% and 100 hides the bar.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleTextView != null) titleTextView.setText(title);
                super.onReceivedTitle(view, title);
            }
        });

        // The mode is an API 21 setting. The constant from the platform WebSettings is passed to
        // the X5 settings as an int, and older systems skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(
                    android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppLogger.d("url=>" + url);
                // Any url starting with "js" is treated as an app command and handed to
                // UrlParseUtils with the content root, the refresh view and isPortrait. Its
                // exceptions are only printed, so a bad command does not end the activity.
                if (url.startsWith("js")) {
                    try {
                        UrlParseUtils.parseUrl((ViewGroup) findViewById(android.R.id.content),
                                BaseWebViewActivity.this, url, refreshView, isPortrait);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.contains("_self=1")) {
                    view.loadUrl(url);
                } else {
                    // Every other link opens in a new WebViewActivity, so the current page stays
                    // where it is.
                    WebViewActivity.startWithUrlAndRefresh(BaseWebViewActivity.this, url, false);
                }
                // Returning true in every branch means the web view never follows a link by
                // itself; only the "_self=1" branch loads into this view.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The toast with error code and description is shown only while a network is
                // available, so errors while offline pass without a message.
                if (NetWorkUtils.isNetworkAvailable(BaseWebViewActivity.this)) {
                    XLTToast.makeText(getApplicationContext(), errorCode + "/" + description,
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so that page is not shown.
                handler.cancel();
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    protected void setupJsInterface() {
        jsInterface = new JsAppBridge(this);
        // Page scripts reach the bridge under the name "client". It is registered after
        // setupWebView, so JavaScript is already enabled by then.
        webView.addJavascriptInterface(jsInterface, "client");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // resumeTimers restarts JavaScript timers before onResume resumes this view.
            webView.resumeTimers();
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            // The web view pauses before the activity's own onPause, the reverse of the order in
            // onResume.
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Nulling the field after destroy lets the null checks in onResume and onPause skip
            // the destroyed view if they run later.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}

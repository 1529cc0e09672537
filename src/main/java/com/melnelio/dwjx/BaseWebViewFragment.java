/*
 * Hosts an X5 WebView inside a pull-to-refresh wrapper, sets it up, and sends each page navigation
 * to a native URL parser, to this same view, or to a new WebViewActivity. onCreateView finds the
 * views, then setupWebView and setupJsInterface configure them. The lifecycle methods, and
 * EventBus events from course and video playback, pause and resume JavaScript timers and call page
 * hooks. Pull-to-refresh stays disabled except after a load error, and onPageFinished turns it off
 * again. All methods share the webView field, which onDestroy sets to null.
 */
package com.melnelio.dwjx;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.melnelio.dwjx.base.ApiConfig;
import com.melnelio.dwjx.base.okhttp.GsonProvider;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.AppLogger;
import com.melnelio.dwjx.base.util.FileUtil;
import com.melnelio.dwjx.base.util.NetWorkUtils;
import com.melnelio.dwjx.base.util.SystemUtil;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.holder.KindHolder;
import com.melnelio.dwjx.holder.TaskToken;
import com.melnelio.dwjx.ui.JsAppBridge;
import com.melnelio.dwjx.ui.WebViewActivity;
import com.melnelio.dwjx.ui.course.audio.AudioRecorder;
import com.melnelio.dwjx.util.UrlParseUtils;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class BaseWebViewFragment extends BaseCompatFragment {
    protected PullToRefreshWebView pullToRefreshWebView;
    protected WebView webView;
    protected ProgressBar progressBar;

    protected String url;
    protected boolean loaded;
    protected JsAppBridge jsInterface;
    /**
     * Read only once, in setupWebView, so a subclass must set it before onCreateView runs for it
     * to take effect.
     */
    protected boolean disableZoom;

    ViewGroup rootView;
    ProgressDialog progressDialog2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Views are looked up in the container itself, not in an inflated layout, so the container
        // must already hold R.id.webview and R.id.wb_loading; otherwise the lookups return null
        // and the next call throws.
        rootView = container;
        pullToRefreshWebView = (PullToRefreshWebView) container.findViewById(R.id.webview);
        // Pull-to-refresh starts disabled; onReceivedError enables it so the user can retry, and
        // onPageFinished disables it again.
        pullToRefreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefreshWebView.setOnRefreshListener(this::onPullRefresh);
        webView = pullToRefreshWebView.getRefreshableView();
        progressBar = (ProgressBar) container.findViewById(R.id.wb_loading);
        progressBar.setMax(100);
        // Both setup steps work on webView, so it must be assigned first.
        setupWebView();
        setupJsInterface();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; the two @Subscribe methods receive events only
        // between these calls.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void setupWebView() {

        // X5 video playback parameters
        Bundle bundle = new Bundle();
        bundle.putBoolean("standardFullScreen", false);
        bundle.putBoolean("supportLiteWnd", false);
        bundle.putInt("DefaultVideoScreen", 1);
        // The video parameters are applied only when the X5 extension object is present; otherwise
        // this step is skipped.
        if (webView.getX5WebViewExtension() != null) {
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", bundle);
        }

        //保持屏幕常亮
        webView.setKeepScreenOn(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is shown on every progress update and hidden once progress reaches 100,
                // so each new load shows it again.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // titleTextView comes from the base class and may be null, in which case the page
                // title is simply not shown.
                if (titleTextView != null) titleTextView.setText(title);
                super.onReceivedTitle(view, title);
            }

        });

        // block active mixed content such as scripts
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppLogger.d("url=>" + url);
                if (url.startsWith("js")) {
                    try {
                        // The cast requires the host activity to be a BaseCompatActivity, whose
                        // isPortrait flag is passed along. Parse failures are only printed, and
                        // the page stays where it is.
                        UrlParseUtils.parseUrl(rootView, getContext(), url, pullToRefreshWebView, ((BaseCompatActivity) getActivity()).isPortrait);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (url.indexOf("_self=1") >= 0)
                        view.loadUrl(url);
                    else
                        WebViewActivity.startWithUrlAndRefresh(getContext(), url, false);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The error toast and retry only happen when the network is available and the
                // failing URL is not on one fixed host. When offline, nothing is shown and
                // pull-to-refresh stays off.
                if (NetWorkUtils.isNetworkAvailable(getContext()) &&
                        (failingUrl == null || !failingUrl.contains("211.138.251.204"))) {
                    XLTToast.makeText(LsgApplication.getAppContext(), errorCode + "/" + description,
                            Toast.LENGTH_LONG).show();
                    pullToRefreshWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // The newer callback forwards to the older overload, so both share one error path.
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(),
                        req.getUrl().toString());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Every finished load, including one after an error, turns pull-to-refresh off
                // again.
                pullToRefreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // The application cache lives in the web view data directory from FileUtil and is capped
        // at ApiConfig.APP_CACHE_MAX_SIZE.
        webSettings.setAppCachePath(FileUtil.getCacheWebViewDataDir(getContext()).getAbsolutePath());
        webSettings.setAppCacheMaxSize(ApiConfig.APP_CACHE_MAX_SIZE);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        if (disableZoom) {
            webSettings.setSupportZoom(false);
        } else {
            webSettings.setSupportZoom(true);
        }
        webSettings.setBuiltInZoomControls(false);

        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    protected void setupJsInterface() {
        jsInterface = new JsAppBridge(getContext());
        // Page scripts reach the bridge's exposed methods through the global JavaScript name
        // "client".
        webView.addJavascriptInterface(jsInterface, "client");
    }

    @Override
    public void onResume() {
        webView.resumeTimers();
        // Restarts the timers paused in onPause, then calls both page-level and yjAcApi resume
        // hooks.
        webView.loadUrl("javascript: onResume()");
        webView.loadUrl("javascript: yjAcApi.onResume()");
        super.onResume();
    }

    @Override
    public void onPause() {
        // pauseTimers stops JavaScript timers for every WebView in the process, not just this one;
        // onResume restarts them.
        webView.pauseTimers();
        webView.loadUrl("javascript: onPause()");
        webView.loadUrl("javascript: yjAcApi.onPause()");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The recorder is stopped and the view destroyed before the field is set to null.
        // onPlayVideoCompleteEvent checks for null, so events that arrive later are ignored.
        if (progressDialog2 != null) progressDialog2.dismiss();
        AudioRecorder.getInstance().stopRecording();
        webView.destroy();
        webView = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void clearWebView() {
        // Clears back history and the cache, disk files included, then loads a blank page so none
        // of the old page stays visible.
        webView.clearHistory();
        webView.clearCache(true);

        webView.loadUrl("about:blank");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            AppLogger.d("game fragment portrait");
        } else {
            AppLogger.d("game fragment landscape");
        }
    }

    public void onPullRefresh(PullToRefreshBase refreshView) {
        // The refresh indicator closes at once rather than when the reload finishes.
        pullToRefreshWebView.onRefreshComplete();
        webView.reload();
    }

    /**
     * Syncs cookies between the HTTP client and the web view.
     */
    public static void syncCookies(Context context, String url) {
        // Session cookies are removed before the HTTP client's cookies for url are copied in, so
        // the copies are not wiped. The final sync writes them to storage.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        GsonProvider.getInstance().syncCookies(cookieManager, url);
        CookieSyncManager.getInstance().sync();
    }

    protected String prefixHttp(String url) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            return "http://" + url;
        }
        return url;
    }

    protected String appendCommonParams(String url, long aid) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("?")) {
                url += "?";
            } else {
                url += "&";
            }
            url += "aid=" + aid + "&uid=" + LoginManager.getUserInfo2().getUid() + "&os=android&ver=" + SystemUtil.getVersionCode() + "&url=/dwjxapi/v20";
        }
        return url;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopPlayCourseEvent(TaskToken taskToken) {
        // Any non-null token pauses the page through onPause, which stops JavaScript timers and
        // calls the page's pause hooks.
        if (taskToken != null) {
            onPause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayVideoCompleteEvent(KindHolder kind) {
        // webView is null after onDestroy, so late events are dropped; kinds other than 1 and 2 do
        // nothing.
        if (kind != null && webView != null) {
            if (kind.getKind() == 1) {
                // a video started playing over the page: pause the page's own media
                webView.onPause();
            } else if (kind.getKind() == 2) {
                // the video player closed: the page plays on
                webView.onResume();
            }

        }
    }
}

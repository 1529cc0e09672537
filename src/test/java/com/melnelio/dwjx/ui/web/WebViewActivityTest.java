/*
 * Robolectric tests that open WebViewActivity through its own start helper and check the URL the
 * page loads, the pull-to-refresh reload and the handling of links. open builds a plain host
 * activity and takes the intent that startWithUrlAndRefresh asks it to start. It then builds
 * WebViewActivity from that intent and takes the system WebView out of the PullToRefreshWebView
 * layout. Every controller open makes goes into the static OPENED list, which only closeAll
 * empties, and tearDown runs it after each test.
 */
package com.melnelio.dwjx.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** A web page in WebViewActivity: common parameters, pull to refresh, links to a new page or in place. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server starts for each test, and relative page paths resolve against its base
        // URL, as the assertion on the loaded URL shows.
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        // The pages are destroyed before the server stops, so no page from this test stays alive
        // into the next one.
        closeAll();
        StandIn.stop(server);
    }

    /**
     * This list is static and shared by every test in the class, so any page that open creates
     * stays listed until closeAll runs.
     */
    private static final List<ActivityController<WebViewActivity>> OPENED = new ArrayList<>();

    /** Opens the page the way the app does and returns its system web view. */
    public static android.webkit.WebView open(String url, boolean refresh) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.startWithUrlAndRefresh(host, url, refresh);
        // Robolectric records the intent instead of launching it, so this is exactly the intent
        // the app would send, extras included.
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        OPENED.add(controller);
        WebViewActivity activity = controller.get();
        PullToRefreshWebView pull = activity.findViewById(R.id.webview);
        // The web view is the first child of the refreshable view, and pullDown walks back up the
        // same two levels with getParent().getParent().
        return (android.webkit.WebView) pull.getRefreshableView().getChildAt(0);
    }

    /** Closes the pages opened, so they leave the event bus. */
    public static void closeAll() {
        for (ActivityController<WebViewActivity> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    @Test
    public void pageOpensWithCommonParamsAndPullReloads() {
        android.webkit.WebView web = open("news/index.html", true);
        ShadowWebView shadow = shadowOf(web);
        String loaded = shadow.getLastLoadedUrl();
        // The relative path "news/index.html" becomes the server base URL plus the path and a
        // query that starts with aid=0&uid= and ends with os, ver and url. Only the two ends are
        // checked, so the parameters between uid and os are not pinned down here.
        assertTrue(loaded, loaded.startsWith(server.getBaseUrl() + "news/index.html?aid=0&uid="));
        assertTrue(loaded, loaded.endsWith("&os=android&ver=" + com.melnelio.dwjx.base.util.SystemUtil.getVersionCode() + "&url=/dwjxapi/v20"));

        pullDown(web);
        assertEquals(1, shadow.getReloadInvocations());

        // a page opened without pull to refresh ignores the pull
        android.webkit.WebView fixed = open("news/index.html", false);
        pullDown(fixed);
        assertEquals(0, shadowOf(fixed).getReloadInvocations());
    }

    private static void pullDown(android.webkit.WebView web) {
        // This is the reverse of the child lookup in open: the web view's parent's parent is the
        // pull layout.
        PullToRefreshWebView pull = (PullToRefreshWebView) web.getParent().getParent();
        long t = SystemClock.uptimeMillis();
        // The gesture presses at y=10, moves to 60 and then to 400, and lifts at 400, with the
        // events 50 ms apart. That is a 390 px downward drag at a fixed x of 100, long enough for
        // a pull-to-refresh.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 60, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void linkOpensNewPageUnlessSelf() {
        android.webkit.WebView web = open("http://127.0.0.1/a.html", false);
        ShadowWebView shadow = shadowOf(web);
        // The WebViewClient is called directly, as the WebView would call it for a link, without
        // loading any page.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/b.html");
        Intent next = shadowOf((Activity) web.getContext()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/b.html", next.getStringExtra("load_url"));

        // A link carrying _self=1 must load in the same view, and the test expects the URL exactly
        // as given, with no parameters added.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/c.html?_self=1");
        assertEquals("http://127.0.0.1/c.html?_self=1", shadow.getLastLoadedUrl());
        // The intent from the first link was already taken at the getNextStartedActivity call
        // above, so null here proves the _self link started no activity.
        assertEquals(null, shadowOf((Activity) web.getContext()).getNextStartedActivity());
    }
}

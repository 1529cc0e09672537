/*
 * Checks the shared behaviour of the base activity classes through two concrete screens, against a
 * StandIn server started and logged into before each test and stopped after it. Screens start as
 * in the app: a bare host Activity calls the screen's own start method, and open builds the screen
 * from the intent the host recorded. The first test covers the toolbar title, the progress dialog
 * around a request and the back icon. The second drives a list screen's loading, reload, list and
 * empty views through a failed load, a reload and an empty state.
 */
package com.melnelio.dwjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melnelio.dwjx.base.okhttp.GsonProvider;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.mime.MyBadgeListActivity;
import com.melnelio.dwjx.ui.pay.ShowCouponActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The base screens: BaseCompatActivity's action bar and loading dialog, BaseEmptyActivity's state views. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    /**
     * A bare Activity to call start methods on; it has no layout of its own.
     */
    private Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Takes the host's next recorded start intent, so it must follow exactly one start call on
     * that host. It then builds cls from that intent through setup, which runs create through
     * resume.
     */
    private static <T extends Activity> T open(Activity host, Class<T> cls) {
        return Robolectric.buildActivity(cls, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void compatActivityHasActionBarLoadingDialogAndBackIcon() {
        Activity host = host();
        ShowCouponActivity.start(host);
        ShowCouponActivity activity = open(host, ShowCouponActivity.class);

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.title_discount),
                ((TextView) toolbar.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // shown while the goods request runs, dismissed by its answer (which may come during setup)
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        assertTrue(ShadowDialog.getShownDialogs().contains(loading));
        // waitFor runs the main looper, so the request's answer can reach its callback and dismiss
        // the dialog.
        StandIn.waitFor(() -> !loading.isShowing());

        assertNotNull(toolbar.getNavigationIcon());
        // The navigation button is found as the toolbar's ImageButton child. Clicking it must
        // finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyActivitySwitchesStateViewsAndReloads() {
        GsonProvider.getInstance().reset(); // the session is gone: the list request fails
        Activity host = host();
        MyBadgeListActivity.launch(host);
        MyBadgeListActivity activity = open(host, MyBadgeListActivity.class);
        View list = activity.findViewById(R.id.rv_my_badge);
        View loading = activity.findViewById(R.id.pb_loading);
        View reload = activity.findViewById(R.id.btn_reload);
        // The failed load must end on the reload view, with both loading and list hidden and the
        // toast "请先登录" shown.
        StandIn.waitFor(() -> reload.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // Logging in again restores the session, so the reload succeeds. The loading view shows at
        // once, before the answer arrives.
        StandIn.login("13800000001", "123456");
        reload.performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        StandIn.waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(3, ((android.support.v7.widget.RecyclerView) list).getAdapter().getItemCount());

        // showEmptyView is called directly, not through a request. Its action view is a second way
        // to reload, and clicking it shows loading again.
        activity.showEmptyView();
        View empty = activity.findViewById(R.id.empty_action);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertFalse(list.getVisibility() == View.VISIBLE);
        empty.performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
    }
}

/*
 * Test helpers that set up a device for entering a course and then drive the category screen to a
 * course row. device() must run before any download: it makes media one second long, reports a
 * connected Wi-Fi network, and binds the FileDownloader service in this process. release() must
 * run in tearDown, because the downloader singleton outlives the test. tapCourse() opens a
 * category, waits for its course list, lays the list out and clicks one row. waitFor() and
 * waitForNext() poll while advancing the main looper's clock, so delayed posts and batched
 * download callbacks get to run.
 */
package com.melnelio.dwjx.ui.course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test support for taking a course: the device (Wi-Fi, the download service, one-second sounds), login, and a category's course row. */
final class CourseRun {

    private CourseRun() {
    }

    /** Wi-Fi on, and FileDownloader's service bound in this process as Android would bind it. */
    static void device() {
        // Every media source reports a duration of 1000 ms with no preparation delay, so prepared
        // sounds finish after one second of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // The active network is a connected Wi-Fi network, which the download path can check
        // before it starts.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Binding to the downloader's separate-process service hands back the binder of a real
        // service instance created here, so the downloader's bindService call connects without a
        // second process.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
        // in one process the service took the app's message receiver (a process-wide singleton): give it back
        com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl()
                .setReceiver(new com.liulishuo.filedownloader.MessageSnapshotGate());
    }

    /** Lets the download service go with the test, as the app's process would end (its singleton outlives a test). */
    static void release() {
        // Downloads are paused before unbinding so that no running task reports to a service that
        // is gone in the next test.
        FileDownloader.getImpl().pauseAll();
        FileDownloader.getImpl().unBindService();
    }

    /** Opens the category screen and taps the course row at index (as the user enters a course). */
    static CategoryDetailActivity tapCourse(long catId, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryDetailActivity.class).putExtra("id", catId);
        CategoryDetailActivity cat = Robolectric.buildActivity(CategoryDetailActivity.class, intent).setup().get();
        // The list is only filled after the category has loaded, so this waits for the category
        // first.
        StandIn.waitFor(() -> cat.category != null);
        CategoryDetailFragment list = (CategoryDetailFragment) cat.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The row must exist: for example, index 1 needs at least two courses in the adapter.
        StandIn.waitFor(() -> list.adapter2.getData().size() > index);
        RecyclerView rv = list.mRecyclerView;
        // Without a measure and layout pass the RecyclerView creates no view holders, and the
        // lookup below would return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        // Header views come before the data rows, so with one header, index 0 is adapter position
        // 1.
        rv.findViewHolderForAdapterPosition(list.adapter2.getHeaderLayoutCount() + index).itemView.performClick();
        return cat;
    }

    /** Like StandIn.waitFor, letting the clock run too (the download service's batched callbacks, delayed steps). */
    static void waitFor(BooleanSupplier condition) {
        StandIn.waitFor(() -> {
            // Each poll moves the main looper 200 ms ahead before it checks the condition, so a
            // 2-second delay is passed after about ten polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    /** Waits until the activity starts another (e.g. after the 2-second hand-over) and takes its intent. */
    static Intent waitForNext(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}

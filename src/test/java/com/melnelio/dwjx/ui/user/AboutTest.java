/*
 * Runs the settings, about and version check flow against the StandInServer. openAbout clicks the
 * about row on SettingActivity and builds AboutActivity from the intent it starts. The check then
 * either shows the update_dialog, whose right button opens the download_dialog, or shows a toast
 * when the versions match. Before tapping download, the download test must wire FileDownloader's
 * service, message receiver and external storage by hand. tearDown pauses and unbinds that
 * service. The last test restarts the server with a changed seed and points ApiConfig at it.
 */
package com.melnelio.dwjx.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.ApiConfig;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.mime.SettingActivity;
import com.melnelio.dwjx.widget.dialog.DownloadDialog;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** Settings -> about: the version check offers a newer version and downloads it from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        // ButterKnife re-enables clicks (a static flag) from a main-thread post: let it run
        shadowOf(Looper.getMainLooper()).idle();
        // the download service goes with the test, as the app's process would end (its singleton outlives a test)
        FileDownloader.getImpl().pauseAll();
        FileDownloader.getImpl().unBindService();
        StandIn.stop(server);
    }

    private AboutActivity openAbout() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_about).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        AboutActivity about = openAbout();
        assertEquals("当前版本1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // The check is asynchronous; the offer dialog exists only after the server answers.
        about.findViewById(R.id.layout_check_version).performClick();
        StandIn.waitFor(() -> about.getSupportFragmentManager().findFragmentByTag("update_dialog") != null);
        TipsDialog offer = (TipsDialog) about.getSupportFragmentManager().findFragmentByTag("update_dialog");
        assertEquals("发现新版本\n修复了一些问题", ((TextView) offer.getView().findViewById(R.id.tv_msg)).getText().toString());

        // Android would start FileDownloader's download service for the app; Robolectric needs it handed over
        FileDownloadService.SeparateProcessService service = Robolectric.buildService(
                FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(about, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        // in one process the service took the app's message receiver (a process-wide singleton): give it back
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // on a device the public Download folder lies inside external storage; Robolectric keeps them apart
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // Tapping the right button starts the download; idling the looper lets the download dialog
        // be added.
        offer.getView().findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadDialog download = (DownloadDialog) about.getSupportFragmentManager().findFragmentByTag("download_dialog");
        assertNotNull(download);
        // The test expects the file in the public Download folder, named by the download URL's
        // hashCode plus .apk.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                download.getDownloadUrl().hashCode() + ".apk");
        // FileDownloader hands its callbacks to the main thread with a short delay: let the clock run
        StandIn.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return shadowOf(about).peekNextStartedActivity() != null;
        });
        // When the download completes, an install intent is started: ACTION_VIEW with the
        // package-archive type.
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file's bytes must equal what the server served, which shows the whole file reached
        // disk.
        assertEquals("stand-in package, version 2", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void laterClosesTheOfferAndDownloadsNothing() {
        AboutActivity about = openAbout();
        about.findViewById(R.id.layout_check_version).performClick();
        StandIn.waitFor(() -> about.getSupportFragmentManager().findFragmentByTag("update_dialog") != null);
        TipsDialog offer = (TipsDialog) about.getSupportFragmentManager().findFragmentByTag("update_dialog");
        TextView later = offer.getView().findViewById(R.id.tv_left);
        assertEquals("稍后再说", later.getText().toString());
        later.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing later only dismisses the offer: no download dialog is added and the about
        // screen stays open.
        assertFalse(offer.isAdded());
        assertNull(about.getSupportFragmentManager().findFragmentByTag("download_dialog"));
        assertFalse(about.isFinishing());
    }

    @Test
    public void sameVersionSaysSo() throws Exception {
        // The seed is changed so the server reports appver 1; the server from setUp is stopped
        // first so only one runs.
        JsonObject seed = StandIn.seed();
        seed.getAsJsonObject("version").addProperty("appver", 1);
        StandIn.stop(server);
        // start(0) leaves the port to the server, so the base URL is read back and given to
        // ApiConfig before any request.
        server = new StandInServer(seed.toString()).start(0);
        ApiConfig.setBaseUrl(server.getBaseUrl());

        AboutActivity about = openAbout();
        about.findViewById(R.id.layout_check_version).performClick();
        // With equal versions only the toast appears and no update dialog is added.
        StandIn.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(about.getSupportFragmentManager().findFragmentByTag("update_dialog"));
    }
}

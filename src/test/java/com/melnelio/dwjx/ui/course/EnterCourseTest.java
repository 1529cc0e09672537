package com.melnelio.dwjx.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.util.FileUtil;
import com.melnelio.dwjx.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Entering a course from a category's course list: detail, media download, then the course screen. */
@RunWith(RobolectricTestRunner.class)
public class EnterCourseTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.startWithMember();
        CourseRun.device();
    }

    @After
    public void tearDown() {
        // The downloader is released before the server stops, so no paused task is left talking to
        // a closed port.
        CourseRun.release();
        StandIn.stop(server);
    }

    @Test
    public void enteringDownloadsThePageMediaRetryingAFailedDownloadThenOpensTheCourse() throws Exception {
        StandIn.login("13800000002", "654321");
        // The category screen hands over to the download screen after a delay, which waitForNext
        // passes by advancing the clock.
        Intent download = CourseRun.waitForNext(CourseRun.tapCourse(11, 0));
        assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
        // The port is kept so that the restarted server answers the URLs already placed in the
        // download intent.
        int port = server.getPort();
        server.stop();
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, download).setup().get();
        // With the server down, the download fails and the failure panel shows.
        CourseRun.waitFor(() -> activity.mFail.getVisibility() == View.VISIBLE);
        assertEquals("下载失败,请重试", ShadowToast.getTextOfLatestToast());
        server.start(port);
        activity.findViewById(R.id.btn_file_reload).performClick();
        // Tapping reload hides the failure panel straight away, before the retried download
        // finishes.
        assertEquals(View.GONE, activity.mFail.getVisibility());
        Intent course = CourseRun.waitForNext(activity);
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        // The first page's media is now in the download cache, keyed by its URL.
        assertTrue(FileUtil.haveCacheDownloadFileByUrl(activity, activity.courseDetail.getList().get(0).getAddressParam().url));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aUserWhoIsNotVipIsRefusedAPaidCourseNotYetStudied() {
        StandIn.login("13800000001", "123456");
        CategoryDetailActivity list = CourseRun.tapCourse(11, 1);
        // A refused course starts nothing, so the test settles pending work instead of waiting for
        // an activity.
        StandIn.settle();
        assertEquals("您还不是会员哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aNonVipInAStudiedPaidCourseThatIsNotPublicIsStoppedAtTheTrialLimit() throws Exception {
        StandIn.login("13800000001", "123456");
        DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class,
                CourseRun.waitForNext(CourseRun.tapCourse(12, 1))).setup().get();
        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class,
                CourseRun.waitForNext(download)).setup().get();
        // Category 12, row 1, is the course whose aid is 202.
        assertEquals(202, course.getCourseDetail().getAid());
        assertFalse(course.isRecording());
        // This action message is sent to the page as the page's script would send it, which brings
        // up the video.
        CoursePagesTest.js(CoursePagesTest.page(course), "{\"action\":5,\"para\":{}}");
        VideoView video = CoursePagesTest.find(CoursePagesTest.page(course).getView(), VideoView.class);
        // the system player starts rendering, then plays past the 60-second trial (the shadow view keeps no clock)
        ReflectionHelpers.<MediaPlayer.OnInfoListener>getField(video, "mOnInfoListener").onInfo(null, 3, 0);
        // 61 seconds is one second past the 60-second trial.
        video.seekTo(61_000);
        CourseRun.waitFor(() -> course.getSupportFragmentManager().findFragmentByTag("over_limit_time") != null);
        assertFalse(video.isPlaying());
    }

    @Test
    public void aNonVipOnAnInformationPageOfAStudiedPaidCourseThatIsNotPublicIsStoppedAfter60Seconds() {
        StandIn.login("13800000001", "123456");
        DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class,
                CourseRun.waitForNext(CourseRun.tapCourse(12, 1))).setup().get();
        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class,
                CourseRun.waitForNext(download)).setup().get();
        assertTrue(CoursePagesTest.page(course) instanceof InformationFragment);
        // 59 seconds studied (rather than waiting them out): the course's one-second study timer ticks the 60th
        course.studySeconds = 59;
        CourseRun.waitFor(() -> course.getSupportFragmentManager().findFragmentByTag("over_limit_time") != null);
        // Exactly one tick ran before the limit dialog appeared, taking 59 to 60.
        assertEquals(60, course.studySeconds);
    }
}

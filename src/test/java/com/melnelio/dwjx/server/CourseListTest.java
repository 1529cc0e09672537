package com.melnelio.dwjx.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.server.bean.course.CourseBean;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseList;
import com.melnelio.dwjx.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** CourseApi.getCourseList: the stand-in returns the courses that match the ReqCourseList filters, in its order. */
@RunWith(RobolectricTestRunner.class)
public class CourseListTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    private List<Long> aids(ReqCourseList req) {
        List<Long> aids = new ArrayList<>();
        ApiError[] error = new ApiError[1];
        boolean[] done = {false};
        CourseApi.getCourseList(req, (list, err) -> {
            for (CourseBean course : list) {
                aids.add(course.getAid());
            }
            error[0] = err;
            done[0] = true;
        });
        StandIn.waitFor(() -> done[0]);
        assertNull(error[0]);
        return aids;
    }

    @Test
    public void freeCoursesOfACategoryFewestPlaysFirst() {
        ReqCourseList req = new ReqCourseList();
        req.isVipCourse = false;
        req.catId = 11;
        req.sort = ReqCourseList.SORT_PLAY_COUNT_ASC;
        assertEquals(java.util.Arrays.asList(103L, 101L), aids(req));
    }

    @Test
    public void searchByNameOldestFirst() {
        ReqCourseList req = new ReqCourseList();
        req.searchCourseName = "拼图";
        req.sort = ReqCourseList.SORT_DATA_LINE_ASC;
        assertEquals(java.util.Arrays.asList(301L, 302L), aids(req));
    }
}

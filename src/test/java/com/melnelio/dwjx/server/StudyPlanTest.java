package com.melnelio.dwjx.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.server.bean.course.req.ReqAddStudyPlan;
import com.melnelio.dwjx.server.bean.today.StudyPlanBean;
import com.melnelio.dwjx.server.bean.today.rsp.RspStudyPlan;
import com.melnelio.dwjx.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A write then a read through the app's API: adding and removing a study plan shows in getStudyPlan. */
@RunWith(RobolectricTestRunner.class)
public class StudyPlanTest {

    private StandInServer server;
    private final ApiError[] error = new ApiError[1];

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        boolean[] done = {false};
        LoginManager.login("13800000001", "123456", 2002, (rsp, err) -> done[0] = err == null);
        StandIn.waitFor(() -> done[0]);
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    private void add(long catid) {
        boolean[] done = {false};
        CourseApi.addStudyPlan(new ReqAddStudyPlan(catid), (obj, err) -> {
            error[0] = err;
            done[0] = true;
        });
        StandIn.waitFor(() -> done[0]);
    }

    /** catid:number of lessons of each plan. */
    private List<String> plans() {
        List<String> plans = new ArrayList<>();
        boolean[] done = {false};
        ServerApi.getStudyPlan((rsp, err) -> {
            for (StudyPlanBean plan : rsp.list) {
                plans.add(plan.catid + ":" + plan.totalstudycount);
            }
            done[0] = true;
        });
        StandIn.waitFor(() -> done[0]);
        return plans;
    }

    @Test
    public void addedPlanShowsAndDeletedPlanGoes() {
        add(21);
        assertNull(error[0]);
        assertEquals(java.util.Collections.singletonList("21:2"), plans());

        boolean[] done = {false};
        ServerApi.deleteCatFromPlan(21, (obj, err) -> done[0] = err == null);
        StandIn.waitFor(() -> done[0]);
        assertEquals(0, plans().size());
    }

    @Test
    public void vipCategoryIsRefusedForANonVipUser() {
        add(11);
        assertEquals("此课程为VIP课程,请先开通VIP", error[0].getMessage());
        assertEquals(0, plans().size());
    }
}

/*
 * Shows one game or choice-question page of a course detail passed in by start. The detail travels
 * as a Parcelable extra under "param". onCreate reads it back, picks the first playable page and
 * adds that fragment to fl_container, or finishes at once when nothing fits.
 */
package com.melnelio.dwjx.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.server.bean.course.CoursePageBean;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseDetail;
import com.melnelio.dwjx.ui.course.TempChoiceCommFragment;
import com.melnelio.dwjx.ui.course.TempChoiceTextFragment;

import java.util.List;

public class GameActivity extends BaseCompatActivity {
    private RspCourseDetail courseDetail;

    /**
     * A null detail starts nothing, so this path never launches the activity without its extra.
     */
    public static void start(Context context, RspCourseDetail courseDetail) {
        if (courseDetail != null) {
            Intent starter = new Intent(context, GameActivity.class);
            starter.putExtra("param", courseDetail);
            context.startActivity(starter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_game);

        courseDetail = getIntent().getParcelableExtra("param");
        Fragment fragment = createContentFragment();
        // Null means no detail, an empty page list, or no page of type 2 or 3; the activity closes
        // instead of showing an empty container.
        if (fragment == null) {
            finish();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, fragment)
                    .commit();
        }
    }

    private Fragment createContentFragment() {
        if (courseDetail == null || courseDetail.getList().isEmpty()) {
            return null;
        }
        List<CoursePageBean> list = courseDetail.getList();
        // Scans in order and returns on the first game or choice page; pages of any other type are
        // skipped.
        for (int i = 0; i < list.size(); i++) {
            CoursePageBean pageBean = list.get(i);
            if (pageBean.getType() == 2) { // 游戏
                return com.melnelio.dwjx.ui.course.GameFragment.newInstance(pageBean, false);
            } else if (pageBean.getType() == 3) { // 选择题
                // Subtype 2 gets the text variant; 1 and every other value fall back to the common
                // choice fragment.
                return pageBean.getSubType() == 1 ? TempChoiceCommFragment.newInstance(pageBean, false) :
                        pageBean.getSubType() == 2 ? TempChoiceTextFragment.createInstance(pageBean, false) :
                                TempChoiceCommFragment.newInstance(pageBean, false);
            }
        }
        return null;
    }
}

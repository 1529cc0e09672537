/*
 * Opens a screen that holds one CommentListFragment in R.id.fl_content. The fragment's mode comes
 * from the extras that the two static starters put into the launching Intent, and a click on the
 * back row finishes the screen.
 */
package com.melnelio.dwjx.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.util.ActivityUtils;

public class CommentListActivity extends BaseCompatActivity {

    /**
     * Starts the screen for the comments of one item id. Only a positive id selects this mode in
     * onCreate.
     */
    public static void startWithAid(Context ctx, long aid) {
        Intent intent = new Intent(ctx, CommentListActivity.class);
        intent.putExtra("aid", aid);
        ctx.startActivity(intent);
    }

    public static void startWithCourseType(Context ctx, int catId) {
        Intent intent = new Intent(ctx, CommentListActivity.class);
        intent.putExtra("course_type", catId);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        long aid = getIntent().getLongExtra("aid", 0);
        int catId = getIntent().getIntExtra("course_type", 0);
        // A positive aid wins over course_type. When neither extra is present both default to 0,
        // so the course-type fragment is built with 0.
        if (aid > 0) {
            ActivityUtils.replaceFragmentToActivity(getSupportFragmentManager(),
                    CommentListFragment.newInstanceByAid(aid), R.id.fl_content);
        } else {
            ActivityUtils.replaceFragmentToActivity(getSupportFragmentManager(),
                    CommentListFragment.newInstanceByCourseType(catId), R.id.fl_content);
        }
    }

    @OnClick(R.id.ll_back)
    public void clickBack(View view) {
        finish();
    }
}

/*
 * Hosts one fragment inside a shared layout that has a title bar and a back row. Callers launch it
 * through start, which puts an int type and a title into the intent. onCreate reads both back,
 * adds the fragment matching the type to the container view, and shows the title only when one was
 * given. Tapping the back row closes the screen.
 */
package com.melnelio.dwjx.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.ui.course.CourseLearnedFragment;

public class FragmentContainerActivity extends BaseCompatActivity {

    public static final int TYPE_LEARNED = 1;

    /**
     * Intent keys shared by start and onCreate; both sides must read and write the same values.
     */
    public static String EXTRA_TYPE = "type";
    public static String EXTRA_TITLE = "title";

    public static void start(Context context, int type, String title) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_title)
    TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_fragment);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing type reads as 0, which matches no case, so the container stays empty; only
            // TYPE_LEARNED adds a fragment.
            switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
                case TYPE_LEARNED:
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_container, CourseLearnedFragment.newInstance()).commit();
                    break;
            }

            String title = intent.getStringExtra(EXTRA_TITLE);
            // A null or empty title keeps whatever text the layout already gives the title view.
            if (!TextUtils.isEmpty(title)) {
                mTitle.setText(title);
            }
        }
    }

    @OnClick(R.id.ll_back)
    public void clickBack() {
        finish();
    }
}

/*
 * Hosts a CommListFragment for one article id in landscape orientation, with a back control that
 * finishes the activity.
 */
package com.melnelio.dwjx.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import butterknife.OnClick;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.util.ActivityUtils;
import com.melnelio.dwjx.util.ScreenUtils;

public class CommListActivity extends BaseCompatActivity {

    /**
     * The article id travels as the long extra aid.
     */
    public static void start(Context context, long aid) {
        Intent starter = new Intent(context, CommListActivity.class);
        starter.putExtra("aid", aid);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setOrientationLandscape(this);
        setContentView(R.layout.activity_comm_advise_list);
        initFragment();
    }

    private void initFragment() {
        // A missing extra gives 0, and that value is still passed on to the fragment.
        long articleId = getIntent().getLongExtra("aid", 0);
        Fragment fragment = CommListFragment.newInstance(articleId);
        FragmentManager fgmMgr = getSupportFragmentManager();
        // Targets the fl_container view of the layout set in onCreate, so that layout must contain
        // this id.
        ActivityUtils.replaceFragmentToActivity(fgmMgr, fragment, R.id.fl_container);
    }

    @OnClick({R.id.ll_back})
    public void clickBack(){
        finish();
    }
}

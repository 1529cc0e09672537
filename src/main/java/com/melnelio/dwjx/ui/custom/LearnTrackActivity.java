/*
 * Hosts a LearnTrackFragment built with newInstanceLoadNow(true) inside the fl_content container
 * of its own layout, under a fixed toolbar title. The static start method launches it from any
 * Context, with no extras.
 */
package com.melnelio.dwjx.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.util.ActivityUtils;

public class LearnTrackActivity extends BaseCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LearnTrackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_track);
        setToolbarTitle("近两周学习足迹");
        ActivityUtils.replaceFragmentToActivity(getSupportFragmentManager(),LearnTrackFragment.newInstanceLoadNow(true),R.id.fl_content);
    }
}

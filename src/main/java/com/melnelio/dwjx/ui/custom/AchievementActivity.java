/*
 * Hosts the learning-results screen: start launches it from any Context, and onCreate sets the
 * toolbar title and puts LearnResultFragment.createWithArgs(true) into fl_content.
 */
package com.melnelio.dwjx.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.util.ActivityUtils;

public class AchievementActivity extends BaseCompatActivity {

    /**
     * The Intent carries no extras, so the screen needs no input to open.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,AchievementActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement);
        setToolbarTitle("我的学习");
        ActivityUtils.replaceFragmentToActivity(getSupportFragmentManager(),LearnResultFragment.createWithArgs(true), R.id.fl_content);
    }
}

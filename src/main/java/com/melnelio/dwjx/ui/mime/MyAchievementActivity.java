/*
 * Shows a screen with the activity_my_achievement layout and adds no behavior of its own.
 */
package com.melnelio.dwjx.ui.mime;

import android.os.Bundle;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;

public class MyAchievementActivity extends BaseCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_achievement);
    }
}

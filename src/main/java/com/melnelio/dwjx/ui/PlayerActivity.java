/*
 * start passes the video path as an intent extra, and onCreate adds a PlayerFragment built from
 * that path into fl_container.
 */
package com.melnelio.dwjx.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;

/**
 * Full-screen video page for a work preview (web page action 120): hosts a PlayerFragment that
 * plays the given path.
 */
public class PlayerActivity extends BaseCompatActivity {

    public static final String EXTRA_PATH = "path";

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // After recreation the fragment manager restores the fragment added earlier, so adding it
        // only on a fresh start avoids a second player.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, PlayerFragment.newInstance(getIntent().getStringExtra(EXTRA_PATH), false, false))
                    .commit();
        }
    }
}

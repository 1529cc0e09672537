/*
 * Hosts two ranking fragments, looked up by id, and switches between them with a pair of tab
 * TextViews. onCreate reads the rankType extra to decide which fragment starts hidden. Each tab
 * click shows one fragment, hides the other and swaps the two tabs' text colors and corner
 * backgrounds to mark the selected tab. start launches the screen without the extra, which leaves
 * fragment_today_rank visible.
 */
package com.melnelio.dwjx.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;

public class RankActivity extends BaseCompatActivity implements View.OnClickListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, RankActivity.class);
        context.startActivity(intent);
    }

    /**
     * Intent key read in onCreate. A value of 1 opens on fragment_all_rank; any other value, or no
     * extra at all, opens on fragment_today_rank.
     */
    public static String EXTRA_RANK_TYPE = "rankType";

    @BindView(R.id.today_rank)
    TextView mTodayRank;
    @BindView(R.id.all_rank)
    TextView mAllRank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);

        Intent intent = getIntent();
        // Only this branch restyles the tabs here; in the other branch the tabs keep the look
        // given by the layout.
        if (intent != null && intent.getIntExtra(EXTRA_RANK_TYPE,0) == 1) {
            getSupportFragmentManager().beginTransaction()
                    .hide(getSupportFragmentManager().findFragmentById(R.id.fragment_today_rank)).commit();
            mTodayRank.setTextColor(Color.parseColor("#48B0F2"));
            mAllRank.setTextColor(Color.parseColor("#FFFFFF"));
            mTodayRank.setBackgroundResource(R.drawable.rank_list_left_half_conner);
            mAllRank.setBackgroundResource(R.drawable.rank_list_right_half_conner_2);
        } else {
            getSupportFragmentManager().beginTransaction()
                    .hide(getSupportFragmentManager().findFragmentById(R.id.fragment_all_rank)).commit();
        }
        mTodayRank.setOnClickListener(this);
        mAllRank.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A transaction is begun on every click but committed only in the two tab cases. Each tab
        // case shows its own fragment and hides the other, so only the selected one is visible.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.today_rank:
                fragmentTransaction.show(fragmentManager.findFragmentById(R.id.fragment_today_rank))
                        .hide(fragmentManager.findFragmentById(R.id.fragment_all_rank)).commit();
                mTodayRank.setTextColor(Color.parseColor("#FFFFFF"));
                mAllRank.setTextColor(Color.parseColor("#48B0F2"));
                mTodayRank.setBackgroundResource(R.drawable.rank_list_left_half_conner_2);
                mAllRank.setBackgroundResource(R.drawable.rank_list_right_half_conner);
                break;
            case R.id.all_rank:
                fragmentTransaction.show(fragmentManager.findFragmentById(R.id.fragment_all_rank))
                        .hide(fragmentManager.findFragmentById(R.id.fragment_today_rank)).commit();
                mTodayRank.setTextColor(Color.parseColor("#48B0F2"));
                mAllRank.setTextColor(Color.parseColor("#FFFFFF"));
                mTodayRank.setBackgroundResource(R.drawable.rank_list_left_half_conner);
                mAllRank.setBackgroundResource(R.drawable.rank_list_right_half_conner_2);
                break;
        }
    }

    /**
     * The title string resource this screen reports to its base activity.
     */
    @Override
    protected int getTitleRes() {
        return R.string.rank_list;
    }
}

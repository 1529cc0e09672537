/*
 * Hosts a rank list screen. start puts a rank type into the intent, onCreate turns that type into
 * a title and adds a RankFragment built for it to the container, and the back control finishes the
 * activity.
 */
package com.melnelio.dwjx.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;

public class RankListActivity extends BaseCompatActivity {
    @BindView(R.id.tv_home_page)
    TextView mHomePage;
    @BindView(R.id.tv_title)
    TextView mTitle;

    /**
     * The rank type travels as the "rank_type" int extra, which onCreate reads back.
     */
    public static void start(Context context, int rankType) {
        Intent intent = new Intent(context, RankListActivity.class);
        intent.putExtra("rank_type", rankType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to 0. Types 2, 3 and 5 get their own titles, and any other
            // value keeps rank_list; for example, rankType 4 shows rank_list.
            int rankType = intent.getIntExtra("rank_type", 0);
            int titleId = R.string.rank_list;
            switch (rankType) {
                case 2:
                    titleId = R.string.rank_integral_list;
                    break;
                case 3:
                    titleId = R.string.rank_comment_list;
                    break;
                case 5:
                    titleId = R.string.rank_share_list;
                    break;
                default:
                    break;
            }
            mTitle.setText(titleId);
            // Only on a fresh start: after recreation the fragment manager restores the existing
            // fragment, so adding again would stack a second one.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.fl_container, RankFragment.newInstance(rankType)).commit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.ll_back)
    public void clickBack() {
        finish();
    }
}

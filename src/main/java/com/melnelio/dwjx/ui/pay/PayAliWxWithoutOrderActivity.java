/*
 * Hosts PayMainFragment in a container screen with a fixed membership title. The two-argument
 * start method puts the join-plan flag and the course id list into the intent. onCreate reads them
 * back and passes them, with a fixed first argument of 2, to PayMainFragment.newInstance.
 */
package com.melnelio.dwjx.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;

import java.util.ArrayList;

public class PayAliWxWithoutOrderActivity extends BaseCompatActivity {

    @BindView(R.id.iv_share)
    ImageView mIvShare;
    private boolean joinPlan;
    private static final String JOIN_PLAN_EXTRA = "is_intent_join_plan";
    private static final String AID_LIST_EXTRA = "aid_list";
    private ArrayList<Long> aidList;

    /**
     * Starts without extras, so onCreate sees joinPlan as false and aidList as null.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PayAliWxWithoutOrderActivity.class));
    }

    public static void start(Context context, ArrayList<Long> aidList,boolean isJoinPlan) {
        Intent intent = new Intent(context, PayAliWxWithoutOrderActivity.class);
        intent.putExtra(JOIN_PLAN_EXTRA, isJoinPlan);
        // The ArrayList goes in as a Serializable extra and is cast back in onCreate.
        intent.putExtra(AID_LIST_EXTRA, aidList);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_custom_main);
        titleTextView.setText("加入全站通会员");

        aidList = (ArrayList<Long>) getIntent().getSerializableExtra(AID_LIST_EXTRA);
        // A missing flag reads as false.
        joinPlan = getIntent().getBooleanExtra(JOIN_PLAN_EXTRA, false);

        // The share icon is hidden on this screen.
        mIvShare.setVisibility(View.GONE);
        // The fragment is added to fl_container with the values read from the intent.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, PayMainFragment.newInstance(2,joinPlan,aidList)).commit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

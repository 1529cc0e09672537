/*
 * Loads the user's study days from the server, shows them as rows that toggle on tap, and sends
 * back exactly five chosen days. onCreate sets up the list and loading view, then calls
 * loadLearnDays; the getStudyDay reply reaches handleLearnDayResponse, which fills the adapter
 * through addLearnDayItems. The OK button runs submitLearnDays, and setStudyWeekdays replies to
 * handleLearnDayJson, which closes the screen on success. The adapter is the only state shared by
 * these steps, so it must exist before the first request is sent.
 */
package com.melnelio.dwjx.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melnelio.dwjx.BaseCompatActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.server.bean.custom.rsp.RspCustomLearnDay;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.base.widget.LoadingViewHolder;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.custom.LearnDayBean;
import com.melnelio.dwjx.ui.custom.adapter.LearnDayAdapter;
import com.melnelio.dwjx.ui.custom.adapter.SpacingItemDecoration;

import java.util.ArrayList;

import org.json.JSONObject;

public class CustomLearnDayActivity extends BaseCompatActivity
        implements View.OnClickListener {

    @BindView(R.id.tv_custom_ok)
    TextView tvCustomOk;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    LearnDayAdapter adapter;

    LoadingViewHolder loadingViewHolder;

    /**
     * Does nothing when the list is null or empty; otherwise it passes the list under the
     * "CustomLearnDayData" extra.
     */
    public static void start(Context context, ArrayList<Integer> arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        Intent intent = new Intent(context, CustomLearnDayActivity.class);
        intent.putIntegerArrayListExtra("CustomLearnDayData", arrayList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_learn_day);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        int space = getResources().getDimensionPixelSize(R.dimen.space_1_0);
        // Only the first of the four spacing values is non-zero, set to the space_1_0 dimension.
        SpacingItemDecoration dec = new SpacingItemDecoration(space, 0, 0, 0);
        mRecyclerView.addItemDecoration(dec);
        adapter = new LearnDayAdapter();
        adapter.bindToRecyclerView(mRecyclerView);

        titleTextView.setText("定制推送时间");

        View loadingView = findViewById(R.id.loading_container);
        // The two trailing arguments are both the activity; its onClick handles the empty_action
        // and btn_reload ids that start a reload.
        loadingViewHolder = new LoadingViewHolder(mRecyclerView, loadingView, this, this);

        // Toggles the selection of the tapped day
        adapter.setOnItemClickListener(CustomLearnDayItemClickListener.create(this));

        // Runs after the adapter and loading holder exist, because the response handler writes to
        // both.
        loadLearnDays();

        tvCustomOk.setOnClickListener(this);
    }

    /**
     * Flips isSelect, so 1 becomes 0 and any other value becomes 1. notifyItemChanged redraws only
     * the tapped row, and a null item, meaning the position is out of range, is ignored.
     */
    void onDayItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
            LearnDayBean item = adapter.getItem(position);
            if (item != null) {
                item.isSelect = item.isSelect == 1 ? 0 : 1;
                adapter.notifyItemChanged(position);
            }
    }

    private void loadLearnDays() {
        // The loading state stays until handleLearnDayResponse passes its own state to showView.
        loadingViewHolder.showView(LoadingViewHolder.STATE_LOADING);
        ServerApi.getStudyDay(CustomLearnDayResponseHandler.create(this));
    }

    /**
     * Picks 3 for a non-empty list, 2 for an error (with a toast when the message is non-empty),
     * and 1 when there is no error but the list is missing or empty. The null check drops replies
     * that arrive before the holder is set.
     */
    void handleLearnDayResponse(RspCustomLearnDay rsp, ApiError error) {
            if (loadingViewHolder != null) {
                int state = 3;
                if (error == null && rsp != null && rsp.list != null && rsp.list.size() > 0) {
                    addLearnDayItems(rsp.list);
                } else if (error != null) {
                    state = 2;
                    if (!TextUtils.isEmpty(error.getMessage())) {
                        XLTToast.makeText(this, error.getMessage()).show();
                    }
                } else {
                    state = 1;
                }
                loadingViewHolder.showView(state);
            }
    }

    /**
     * Index i becomes LearnDayBean(i + 1, value), so [0, 1, 1] gives (1,0), (2,1), (3,1). Rows are
     * appended to whatever the adapter already holds.
     */
    private void addLearnDayItems(ArrayList<Integer> selectedDays) {
        for (int i = 0; i < selectedDays.size(); i++) {
            adapter.getData().add(new LearnDayBean(i + 1, selectedDays.get(i)));
        }
        adapter.notifyDataSetChanged();
    }

    //应用更改
    public void submitLearnDays() {
        ArrayList<Integer> selectedDays = adapter.getSelectedDays();
        // Four selected days give the first message, six give the second, and only exactly five
        // are sent.
        if (selectedDays.size() < 5) {
            XLTToast.makeText(this, "请选择5个推送日期").show();
        } else if (selectedDays.size() != 5) {
            XLTToast.makeText(this, "只能选择5个推送日期").show();
        } else {
            // The progress dialog opened here is closed in handleLearnDayJson on every reply.
            showLoading(R.string.main_processing);
            ServerApi.setStudyWeekdays(selectedDays, CustomLearnDayJsonHandler.create(this));
        }
    }

    /**
     * Success needs a non-null result and no error: it shows a toast and finishes. An error with a
     * message only shows a toast and keeps the screen open, and any other reply just closes the
     * dialog.
     */
    void handleLearnDayJson(JSONObject result, ApiError error) {
                if (adapter != null) {
                    dismissProgressDialog();
                    if (result != null && error == null) {
                        XLTToast.makeText(this, "保存成功，您设置的发布规则将在下周生效").show();
                        finish();
                    } else if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        XLTToast.makeText(this, error.getMessage()).show();
                    }
                }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_custom_ok:
                submitLearnDays();
                break;
            case R.id.empty_action:
            case R.id.btn_reload:
                loadLearnDays();
                break;
        }
    }
}

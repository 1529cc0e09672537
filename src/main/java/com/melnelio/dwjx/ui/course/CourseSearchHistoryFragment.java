/*
 * Shows two tag grids for course search: saved history loaded from Preference, and hot keywords
 * requested from CourseApi. A tap on either grid goes to the host activity through
 * OnTagItemClickListener, which onAttach requires the host to implement. The host adds searches
 * with addHistory, which puts them at the front. The history list is written back to Preference in
 * onStop and emptied by clear. adjustHistoryHeight caps the history area so the hot area keeps
 * room.
 */
package com.melnelio.dwjx.ui.course;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bilibili.boxing_impl.view.SpacesItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.BaseCompatFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.util.Preference;
import com.melnelio.dwjx.server.CourseApi;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;
import com.melnelio.dwjx.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史Fragment
 */
public class CourseSearchHistoryFragment extends BaseCompatFragment {
    @BindView(R.id.rv_history)
    RecyclerView mHistoryRecyclerView;
    @BindView(R.id.rv_hot)
    RecyclerView mHotRecyclerView;
    @BindView(R.id.ll_hot_content)
    LinearLayout mLlHotContent;
    @BindView(R.id.rl_history_content)
    RelativeLayout mRlHistoryContent;

    BaseQuickAdapter<String, CourseViewHolder> historyAdapter;
    BaseQuickAdapter<String, CourseViewHolder> hotAdapter;

    /**
     * Used by both grids; each item is one string placed in the tv text view of item_tag.
     */
    static class TagAdapter extends BaseQuickAdapter<String, CourseViewHolder> {

        TagAdapter(@Nullable List<String> data) {
            super(R.layout.item_tag, data);
        }

        @Override
        protected void convert(CourseViewHolder helper, String tag) {
            helper.setText(R.id.tv, tag);
        }
    }

    /**
     * Both grids use four columns, and the same count goes to each spacing decoration so the gaps
     * line up with the columns.
     */
    private final int spanCount = 4;

    OnTagItemClickListener listener;

    public interface OnTagItemClickListener {
        void onTagItemClick(String tag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks the interface throws, so listener is set whenever the
        // fragment is attached.
        if (context instanceof OnTagItemClickListener) {
            listener = (OnTagItemClickListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnClickTagItemListener");
        }
    }

    public static CourseSearchHistoryFragment newInstance() {
        return new CourseSearchHistoryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_course_search_history, container, false);
        super.onCreateView(inflater, view, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        final List<String> data = Preference.getInstance().getCourseSearchHistoryData();
        historyAdapter = new TagAdapter(data);
        // The hot grid starts empty and is filled by onSearchKeywords.
        hotAdapter = new TagAdapter(new ArrayList<String>());

        mHistoryRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        mHistoryRecyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelOffset(R.dimen.space_5_0), spanCount));
        mHistoryRecyclerView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(CourseSearchHistoryItemClickListener.create(this));

        mHotRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        mHotRecyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelOffset(R.dimen.space_5_0), spanCount));
        mHotRecyclerView.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(CourseSearchHistoryItemSelectListener.create(this));

        // The hot keyword request starts only after both adapters and grids are set up.
        CourseApi.getSearchKeywords(CourseSearchHistoryResponseHandler.create(this));
    }

    void onHistoryItemClick(BaseQuickAdapter adapter, View itemView, int position) {
        listener.onTagItemClick(historyAdapter.getItem(position));
    }

    void onHotItemClick(BaseQuickAdapter adapter, View itemView, int position) {
        listener.onTagItemClick(hotAdapter.getItem(position));
    }

    void onSearchKeywords(List<String> list, ApiError error) {
            // the view may already be gone when the response arrives
            if (mHotRecyclerView != null) {
                hotAdapter.addData(list);
                // Posting defers the height check until after the current message, giving
                // mLlHotContent a chance to be measured with its new tags, since
                // adjustHistoryHeight reads measured heights.
                mHotRecyclerView.post(this::adjustHistoryHeight);
            }
    }

    @OnClick(R.id.tv_clear)
    public void clickClear(View v) {
        // Empties the adapter's own list and stores an empty list, so the cleared state survives a
        // restart.
        historyAdapter.getData().clear();
        historyAdapter.notifyDataSetChanged();
        Preference.getInstance().saveCourseSearchHistoryData(new ArrayList<String>());
    }

    public void addHistory(String name) {
        // Skipped before the view has built the adapter, for empty names, and for names already
        // present, which keep their old position. Example: [java, ui] plus "ui" stays [java, ui];
        // plus "sql" becomes [sql, java, ui].
        if (historyAdapter != null && !TextUtils.isEmpty(name) && !historyAdapter.getData().contains(name)) {
            historyAdapter.addData(0, name);
            adjustHistoryHeight();
        }
    }

    public void refreshHistory() {
        if(historyAdapter != null){
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        // Persists whatever the history grid holds, including names added through addHistory since
        // the last save.
        Preference.getInstance().saveCourseSearchHistoryData(historyAdapter.getData());
        super.onStop();
    }

    /**
     * 计算历史区域显示高度
     * 历史区域内容过多时，限制其高度
     */
    final void adjustHistoryHeight() {
        // Example with a 1920 px screen, a height_45 of 135 px and a 600 px hot area: available =
        // 1920 - 135 - 600 = 1185, so a 1400 px history area is cut to 1185 px. An unmeasured hot
        // area (0) gives half the screen, 960 px.
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        int hotHeight = mLlHotContent.getMeasuredHeight();
        int availableHeight = screenHeight - getResources().getDimensionPixelOffset(R.dimen.height_45) - hotHeight;

        if(hotHeight == 0){
            availableHeight = screenHeight/2;
        }

        int historyHeight = mRlHistoryContent.getMeasuredHeight();
        // Only shrinks: a history area already under the limit keeps its layout height.
        if(historyHeight > availableHeight){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlHistoryContent.getLayoutParams();
            params.height = availableHeight;
            mRlHistoryContent.setLayoutParams(params);
        }
    }
}

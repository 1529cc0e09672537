/*
 * Shows a list of suggestion options loaded from the server, lets the user tick any number of
 * them, and keeps the ticked option ids in `selectedIds`. `onViewCreated` builds the footer, the
 * adapter and the click handler, then calls `loadData`. `loadData` shows the loading state and
 * sends a request whose listener is built from this fragment. `onAdviseInfo` takes the response
 * and fills the title and list. Ticking the option whose content equals the literal in the click
 * handler also shows a free-text footer. Other code reads the result through `getSelectedIds` and
 * `getFooterEditText`.
 */
package com.melnelio.dwjx.ui.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melnelio.dwjx.BaseEmptyFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.server.bean.mine.rsp.RspAdviseInfo;
import com.melnelio.dwjx.server.AppApi;
import com.melnelio.dwjx.server.bean.mine.AdviseSelectInfo;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AdviseFragment extends BaseEmptyFragment  {

    @BindView(R.id.rl_content)
    LinearLayout rlAdviseContent;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_advise_title)
    TextView mTvAdviseTitle;

    public AdviseFragment() {
        // Required empty public constructor
    }


    /**
     * The Bundle is empty, but attaching it means `getArguments()` is non-null for instances made
     * here.
     */
    public static AdviseFragment newInstance() {
        AdviseFragment fragment = new AdviseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_advise, container, false);
        // The inflated root, not the parent container, is passed to the base implementation, and
        // the base's return value is ignored.
        super.onCreateView(inflater, view, savedInstanceState);
        return view;
    }
    EditText footerEditText;
    /**
     * Shared by the adapter's binding, the click handler and `getSelectedIds`. Each id appears at
     * most once because the click handler adds an id only when it is absent.
     */
    List<Long> selectedIds = new ArrayList<>();
    BaseQuickAdapter<AdviseSelectInfo,CourseViewHolder> adapter;
    /**
     * Inflated once with no parent and reused, so adding and removing the footer toggles the same
     * view and keeps any text typed into it.
     */
    View footerView;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs before `loadData`, which switches to the loading state.
        addEmptyView(rlAdviseContent);
        footerView= LayoutInflater.from(getContext()).inflate(R.layout.footer_editext,null);
        footerEditText = (EditText) footerView.findViewById(R.id.et_content);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty. Rows are appended later by `onAdviseInfo`.
        adapter = new BaseQuickAdapter<AdviseSelectInfo,CourseViewHolder>(R.layout.item_advise,new ArrayList<AdviseSelectInfo>()) {

            @Override
            protected void convert(CourseViewHolder helper, AdviseSelectInfo item) {
                bindItem(helper, item);
            }

            protected void bindItem(CourseViewHolder helper, AdviseSelectInfo item) {
                helper.setText(R.id.tv,item.getContent());
                long id = item.getId();
                // Both branches set the checkbox explicitly because view holders are recycled and
                // may still show another row's state.
                if (selectedIds.contains(id)){
                    helper.setChecked(R.id.cb_chose,true);
                }else{
                    helper.setChecked(R.id.cb_chose,false);
                }
            }
        };
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the field adapter rather than the callback parameter. The position
                // indexes the data list directly.
                AdviseSelectInfo item = (AdviseSelectInfo) AdviseFragment.this.adapter.getData().get(position);
                long id = item.getId();
                boolean isOther = false;
                // selecting the "other" option shows a free-text footer
                if (!selectedIds.contains(id)){
                    selectedIds.add(id);
                    // The footer is added only when the option goes from unselected to selected,
                    // so it is never added twice.
                    if ("其他".equals(item.getContent())){
                        AdviseFragment.this.adapter.addFooterView(footerView);
                        isOther = true;
                    }
                }else{
                    // `id` is a long, which cannot narrow to `remove(int)`, so it is boxed and
                    // removed by value rather than by index.
                    selectedIds.remove(id);
                    if ("其他".equals(item.getContent())){
                        AdviseFragment.this.adapter.removeFooterView(footerView);
                    }
                }

                // Refreshes the whole list so every checkbox is rebound from `selectedIds`.
                AdviseFragment.this.adapter.notifyDataSetChanged();
                if (isOther){
                    // Scrolls to the last adapter position, which is the newly added footer; with
                    // 5 options plus the footer, the count is 6 and the target is position 5.
                    mRecyclerView.smoothScrollToPosition(AdviseFragment.this.adapter.getItemCount()-1);
                }
            }
        });

        loadData();
    }

    private void loadData() {
        showLoadingView();
        AppApi.getSuggestList(AdviseInfoResponseListener.create(this));
    }

    void onAdviseInfo(RspAdviseInfo info, ApiError error) {
            // Success needs both no error and a non-null response. A null option list still shows
            // the content view with the title set.
            if (error == null && info != null) {
                mTvAdviseTitle.setText(info.getTitle());
                if (info.getList() != null) {
                    // `addData` appends to the existing rows; it does not replace them.
                    adapter.addData(info.getList());
                    adapter.notifyDataSetChanged();
                }
                showContentView();
            } else {
                showErrorView();
            }
    }


    public EditText getFooterEditText() {
        return footerEditText;
    }

    /**
     * Returns the live list, not a copy, so it reflects later clicks.
     */
    public List<Long> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public void onReload(View v) {
        loadData();
    }
}

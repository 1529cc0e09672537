/*
 * Shows a list of labelled items in a focusable popup with a white background and highlights one
 * selected row. The constructor stores the items and size, then builds a RecyclerView whose
 * adapter binds each label and marks the row whose position equals selectedIndex. A touch listener
 * on the list forwards each click to the listener set through setOnItemClickListener. It then
 * records the clicked position as the new selection, redraws the list and dismisses the popup, so
 * the highlight is kept for the next time the popup is shown.
 */
package com.melnelio.dwjx.ui.course.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;

import java.util.List;

public class FullListPopup extends PopupWindow {

    private BaseQuickAdapter adapter;
    private OnItemClickListener itemClickListener;

    private Context context;
    private List<ItemLabelProvider> items;
    /**
     * Starts at 0, so the first row is highlighted until a row is clicked.
     */
    private int selectedIndex = 0;

    public FullListPopup(Context context, List<ItemLabelProvider> items, int width, int height) {
        super(context);
        this.context = context;
        this.items = items;

        setFocusable(true);
        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(new ColorDrawable(this.context.getResources().getColor(R.color.white)));
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_full_list, null);

        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<ItemLabelProvider, CourseViewHolder>(R.layout.item_pop_full_list, items) {

            @Override
            protected void convert(CourseViewHolder helper, ItemLabelProvider item) {
                bindItem(helper, item);
            }

            protected void bindItem(CourseViewHolder helper, ItemLabelProvider item) {
                helper.setText(R.id.tv, item.getLabel());
                // Compares the holder's layout position with selectedIndex; after a click on row
                // 3, only row 3 is marked selected on the next bind.
                helper.setSelectedState(R.id.tv, helper.getLayoutPosition() == selectedIndex);
            }
        };
        rv.setAdapter(adapter);
        rv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The outside listener runs before selectedIndex changes and before dismissal, so
                // it sees the popup still open and the old selection.
                if (itemClickListener != null) {
                    itemClickListener.onSimpleItemClick(adapter, view, position);
                }

                selectedIndex = position;
                // All rows are rebound so that the previously selected row loses its selected
                // state, not only so that the new row gains it.
                FullListPopup.this.adapter.notifyDataSetChanged();
                dismiss();
            }
        });

        final DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        rv.addItemDecoration(decoration);

        setContentView(view);
        setOutsideTouchable(true);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public interface ItemLabelProvider {

        String getLabel();
    }
}

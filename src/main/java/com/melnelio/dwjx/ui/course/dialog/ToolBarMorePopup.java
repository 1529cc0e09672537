/*
 * Shows a toolbar overflow popup with exit, skip and share entries on a transparent background.
 * initViews inflates the layout and keeps the skip entry and its divider so they can be hidden
 * later. It gives each entry a click handler that reports to the PageControlListener, if one is
 * set, and then dismisses the popup.
 */
package com.melnelio.dwjx.ui.course.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.ui.course.callback.PageControlListener;

public class ToolBarMorePopup extends PopupWindow {

    private Context context;

    /**
     * May stay null; each click handler checks it before calling, so the popup still closes when
     * no listener is set.
     */
    PageControlListener listener;

    private View dividerView;

    private TextView skipView;

    public ToolBarMorePopup(Context context) {

        super(context);
        this.context = context;

        setFocusable(true);
        // Width comes from the width_200 dimension, cut to whole pixels; height follows the
        // content.
        setWidth((int) context.getResources().getDimension(R.dimen.width_200));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(this.context.getResources().getColor(R.color.transparent)));
        initViews();
    }

    private void initViews() {

        View view = LayoutInflater.from(context).inflate(R.layout.pop_tool_bar_more, null);

        TextView exitView = (TextView) view.findViewById(R.id.tv_exit);
        skipView = (TextView) view.findViewById(R.id.tv_skip);
        TextView shareView = (TextView) view.findViewById(R.id.tv_share);

        dividerView = view.findViewById(R.id.skip_dividing_line);

        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onExitClicked(v);
                }

                dismiss();
            }
        });

        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onSkipClicked(v);
                }

                dismiss();
            }
        });

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onShareClicked(v);
                }

                dismiss();
            }
        });

        setContentView(view);
        setOutsideTouchable(true);
    }


    public void setListener(PageControlListener listener) {
        this.listener = listener;
    }

    /**
     * Passing false removes the skip entry and its divider from the layout, while passing true
     * leaves their current visibility as it is, so an entry hidden earlier stays hidden.
     */
    public void setSkipVisible(boolean visible) {
        if (!visible) {
            skipView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
    }
}

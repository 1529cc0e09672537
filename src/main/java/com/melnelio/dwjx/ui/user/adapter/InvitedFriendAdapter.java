/*
 * Fills item_invited_friend rows with an invited friend's name, code, date, shop text and used
 * flag, and stripes rows with two colors resolved once in the constructor.
 */
package com.melnelio.dwjx.ui.user.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.server.bean.user.InvitedFriendBean;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;

import java.util.LinkedList;

public class InvitedFriendAdapter
        extends BaseQuickAdapter<InvitedFriendBean, CourseViewHolder> {
    /**
     * Resolved once from the context so binding does no resource lookup per row: white for even,
     * main_text_f5f for odd.
     */
    int evenRowColor, oddRowColor;

    public InvitedFriendAdapter(Context context) {
        super(R.layout.item_invited_friend, new LinkedList<InvitedFriendBean>());
        evenRowColor = ContextCompat.getColor(context, R.color.white);
        oddRowColor = ContextCompat.getColor(context, R.color.main_text_f5f);
    }

    @Override
    protected void convert(CourseViewHolder holder, InvitedFriendBean item) {
        bindInvitedFriendItem(holder, item);
    }

    protected void bindInvitedFriendItem(CourseViewHolder holder, InvitedFriendBean bean) {
        // isused 0 shows the first label and any other value shows the second.
        holder.setText(R.id.tv_name, bean.getRealname())
                .setText(R.id.tv_invite_code, bean.getInvitedCode())
                .setText(R.id.tv_date, bean.getEndTime())
                .setText(R.id.tv_shop_desc, bean.shopdesc)
                .setText(R.id.tv_is_use, bean.isused == 0 ? "否" : "是");
        // The stripe follows bean.number, not the list position, so number 4 gets white and 5 gets
        // main_text_f5f wherever they sit.
        holder.setBackgroundColor(R.id.layout_invite_friend,
                (bean.number % 2 == 0) ? evenRowColor : oddRowColor);

    }
}

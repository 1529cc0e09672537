/*
 * Binds ranking rows to the same item_user_rank layout as RankWithIconAdapter but sets only
 * avatar, rank number, name and score as plain text.
 */
package com.melnelio.dwjx.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.XltApplication;
import com.melnelio.dwjx.server.bean.user.RankBean;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;

import java.util.LinkedList;

public class UserRankAdapter
        extends BaseQuickAdapter<RankBean, CourseViewHolder> {
    public UserRankAdapter() {
        super(R.layout.item_user_rank, new LinkedList<>());
    }

    @Override
    protected void convert(CourseViewHolder holder, RankBean item) {
        bindRankItem(holder, item);
    }

    protected void bindRankItem(CourseViewHolder holder, RankBean rankBean) {
        // Visibility of the rank number and medal views is never set here, so the layout's own
        // defaults apply to every row.
        holder.loadRoundCover(XltApplication.getContext(), R.id.user_logo, rankBean.url)
                .setText(R.id.tv_rank_num, String.valueOf(rankBean.rank))
                .setText(R.id.tv_title, rankBean.realname)
                .setText(R.id.tv_integral_num, String.valueOf(rankBean.integral));
    }


}

/*
 * Binds ranking rows with avatar, rank, name and score; rankType decides whether the score shows
 * as a whole number, and ranks 1 to 3 swap the number for a medal icon unless hideRankIcon is set.
 */
package com.melnelio.dwjx.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.XltApplication;
import com.melnelio.dwjx.server.bean.user.RankBean;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;

import java.util.LinkedList;

public class RankWithIconAdapter
        extends BaseQuickAdapter<RankBean, CourseViewHolder> {
    /**
     * Both flags are public and read on every bind, so a change applies to rows bound afterwards.
     */
    public int rankType;
    public boolean hideRankIcon;

    @Override
    protected void convert(CourseViewHolder holder, RankBean item) {
        bindRankWithIcon(holder, item);
    }

    public RankWithIconAdapter(int rankType, boolean hideRankIcon) {
        super(R.layout.item_user_rank, new LinkedList<RankBean>());
        this.rankType = rankType;
        this.hideRankIcon = hideRankIcon;
    }

    protected void bindRankWithIcon(CourseViewHolder holder, RankBean rankBean) {
        holder.loadRoundCover(XltApplication.getContext(), R.id.user_logo, rankBean.url)
                .setText(R.id.tv_rank_num, String.valueOf(rankBean.rank))
                .setText(R.id.tv_title, rankBean.realname);
        // For types 3 and 5 the score is cast to int, which truncates toward zero, so 87.9 shows
        // as 87; other types show the raw value's String.valueOf form.
        if (rankType == 3 || rankType == 5) {
            holder.setText(R.id.tv_integral_num, String.format("%d", (int) rankBean.integral));
        } else {
            holder.setText(R.id.tv_integral_num, String.valueOf(rankBean.integral));
        }
        // Ranks 1 to 3 show the icon; rank 4 and above, or any rank when hideRankIcon is true,
        // shows the number instead.
        if (rankBean.rank < 4 && !hideRankIcon) {
            ImageView iv_rank_icon;
            int rankIcon;
            switch (rankBean.rank) {
                case 1:
                    rankIcon = R.mipmap.rank_1_icon;
                    break;
                case 2:
                    rankIcon = R.mipmap.rank_2_icon;
                    break;
                case 3:
                    rankIcon = R.mipmap.rank_3_icon;
                    break;
                // Reached only by ranks below 1, which also pass the < 4 test and so get the
                // first-place icon.
                default:
                    rankIcon = R.mipmap.rank_1_icon;
                    break;
            }
            iv_rank_icon = (ImageView) holder.getView(R.id.iv_rank_icon);
            // Each branch sets both views because a recycled holder keeps the visibility left by
            // the row it showed before.
            holder.getView(R.id.tv_rank_num).setVisibility(View.GONE);
            holder.getView(R.id.layout_rank).setVisibility(View.VISIBLE);
            iv_rank_icon.setImageResource(rankIcon);
        } else {
            holder.getView(R.id.tv_rank_num).setVisibility(View.VISIBLE);
            holder.getView(R.id.layout_rank).setVisibility(View.GONE);
        }

    }
}

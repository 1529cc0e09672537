/*
 * Binds BadgeBean items into item_badge rows of a BaseQuickAdapter list. The base class calls
 * convert for each row, and convert delegates to convertBadge, which picks the row's picture and
 * decides whether a count label is shown.
 */
package com.melnelio.dwjx.ui.mime.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.server.bean.mine.BadgeBean;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;

import java.util.List;

public class BadgeAdapter extends BaseQuickAdapter<BadgeBean, CourseViewHolder> {
    @Override
    protected void convert(CourseViewHolder helper, BadgeBean item) {
        convertBadge((CourseViewHolder) helper, (BadgeBean) item);

    }

    /**
     * The list may be null, as the annotation allows; it goes to the base adapter unchanged.
     */
    public BadgeAdapter(@Nullable List data) {
        super(R.layout.item_badge, data);
    }


    protected void convertBadge(CourseViewHolder holder, BadgeBean item) {
        int imgRes = item.getImgRes();
        int number = item.getNumber();
        boolean hasBadge = number > 0;
        // A positive local image resource takes priority. Without one the image is loaded by URL:
        // getBadgeImgUrl when number is above 0, otherwise getBadgeImgUrlGray.
        if (imgRes > 0) {
            holder.setImageResource(R.id.iv, imgRes);
        } else {
            String url = item.getBadgeImgUrlGray();
            if (hasBadge) {
                url = item.getBadgeImgUrl();
            }
            holder.loadCover(mContext, R.id.iv, url);
        }
        // The count label appears only for more than one: number 3 shows "X3", while 1, 0 or a
        // negative value hide the label.
        if (number > 1) {
            holder.setVisible(R.id.badge_number, true);
            holder.setText(R.id.badge_number, "X" + number);
        } else {
            holder.setVisible(R.id.badge_number, false);
        }
    }
}

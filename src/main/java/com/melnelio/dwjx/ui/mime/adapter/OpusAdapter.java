/*
 * Binds TodayCourseBean items into item_my_opus rows. The base adapter calls convert for each row,
 * and convert delegates to convertOpus.
 */
package com.melnelio.dwjx.ui.mime.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.server.bean.today.TodayCourseBean;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;

import java.util.List;

public class OpusAdapter extends BaseQuickAdapter<TodayCourseBean, CourseViewHolder> {
    @Override protected void convert(CourseViewHolder helper, TodayCourseBean item) {
        convertOpus((CourseViewHolder) helper, (TodayCourseBean) item);
    }

    public OpusAdapter(@Nullable List data) {
        super(R.layout.item_my_opus, data);
    }


    /**
     * Only the cover is bound, loaded from item.workspath into the iv view; no other field of the
     * item is shown.
     */
    protected void convertOpus(CourseViewHolder holder, TodayCourseBean item) {
        holder.loadCover(mContext, R.id.iv, item.workspath);
    }
}

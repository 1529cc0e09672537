/*
 * Binds each points-history entry to an item_user_integral_detail row with type name, date,
 * description and point amount; the adapter starts from an empty list and receives data through
 * the base adapter.
 */
package com.melnelio.dwjx.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.server.bean.user.IntegralDetailBean;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;

import java.util.LinkedList;

public class IntegralDetailAdapter
        extends BaseQuickAdapter<IntegralDetailBean, CourseViewHolder> {
    public IntegralDetailAdapter() {
        super(R.layout.item_user_integral_detail, new LinkedList<IntegralDetailBean>());
    }

    @Override
    protected void convert(CourseViewHolder holder, IntegralDetailBean item) {
        bindIntegralItem(holder, item);
    }

    protected void bindIntegralItem(CourseViewHolder holder, IntegralDetailBean integralDetailBean) {
        // The amount always gets a plus sign and one decimal place, e.g. 3.0 becomes "+ 3.0";
        // String.format uses the default locale, so the decimal separator follows it.
        holder.setText(R.id.tv_integral_type_name, integralDetailBean.getActionType())
                .setText(R.id.tv_integral_date, integralDetailBean.getDate())
                .setText(R.id.tv_integral_desc, integralDetailBean.desc)
                .setText(R.id.tv_integral_num,
                        String.format("+ %.1f", integralDetailBean.point_num));
    }


}

/*
 * Shows each order in an item_user_order row with id, pay number, shop type, pay method, status,
 * time and price, striping rows by order id with two colors fetched once in the constructor.
 */
package com.melnelio.dwjx.ui.user.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.server.bean.mine.OrderBean;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;

import java.util.LinkedList;

public class OrderAdapter
        extends BaseQuickAdapter<OrderBean, CourseViewHolder> {
    //奇偶行颜色
    int evenRowColor, oddRowColor;

    public OrderAdapter(Context context) {
        super(R.layout.item_user_order, new LinkedList<OrderBean>());
        // Here the odd color is white and the even color is main_text_f4f.
        oddRowColor = ContextCompat.getColor(context, R.color.white);
        evenRowColor = ContextCompat.getColor(context, R.color.main_text_f4f);
    }

    @Override
    protected void convert(CourseViewHolder holder, OrderBean item) {
        bindOrderItem(holder, item);
    }

    protected void bindOrderItem(CourseViewHolder holder, OrderBean orderBean) {
        // The price is joined in its default string form between the fixed label and unit text.
        holder.setText(R.id.tv_order_id, String.valueOf(orderBean.orderId))
                .setText(R.id.tv_order_no, orderBean.getPayOrderNO())
                .setText(R.id.tv_order_shop_type, orderBean.getShopType())
                .setText(R.id.tv_order_pay_type, orderBean.getShopPayType())
                .setText(R.id.tv_order_pay_status, orderBean.getShopStatus())
                .setText(R.id.tv_order_pay_time, orderBean.getShopeTime())
                .setText(R.id.tv_price, "价格：" + orderBean.price + "元");
        // Parity comes from orderId, not position: id 8 gives main_text_f4f, id 7 gives white, and
        // -3 % 2 is -1 in Java, so a negative odd id also gets white.
        holder.setBackgroundColor(R.id.layout_order,
                (orderBean.orderId % 2 == 0) ? evenRowColor : oddRowColor);

    }
}

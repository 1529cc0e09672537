/*
 * Binds each GoodsInfo into a fragment_pay_main_item row of a BaseQuickAdapter list. The row at
 * adapter position 0 is drawn as the free card with its price, name and expiry hidden, and every
 * other row is drawn as a paid card that shows them. A check mark appears only on the row whose
 * shopid equals the id last passed to setSelectedShopId. Selection is read during binding, so rows
 * already on screen keep their old mark until they are rebound.
 */
package com.melnelio.dwjx.ui.pay.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.util.DateUtil;
import com.melnelio.dwjx.server.bean.pay.GoodsInfo;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;

import java.util.LinkedList;

public class GoodsAdapter extends BaseQuickAdapter<GoodsInfo, CourseViewHolder> {

    /**
     * Defaults to 0, so before any call a GoodsInfo with shopid 0 counts as selected.
     */
    private int selectedShopId;

    public GoodsAdapter(Context context) {
        super(R.layout.fragment_pay_main_item, new LinkedList<>());
    }

    public void setSelectedShopId(int goodId){
        selectedShopId = goodId;
    }

    @Override
    protected void convert(final CourseViewHolder holder, final GoodsInfo o) {
        bindGoods(holder, o);
    }

    protected void bindGoods(CourseViewHolder helper, final GoodsInfo info) {
        if (helper.getAdapterPosition() == 0) {// 免费
            helper.setImageResource(R.id.imageView2, R.mipmap.free_card);
            helper.setVisible(R.id.goods_price, false);
            helper.setVisible(R.id.goods_shopname, false);
            helper.setVisible(R.id.goods_expire, false);
            helper.setVisible(R.id.tv_hold, false);
            helper.setVisible(R.id.tv_hold2, false);
        } else {// 课包
            helper.setImageResource(R.id.imageView2, R.mipmap.vip_card);
            helper.setVisible(R.id.goods_price, true);
            helper.setVisible(R.id.goods_shopname, true);
            helper.setVisible(R.id.goods_expire, true);
            helper.setVisible(R.id.tv_hold, true);
            helper.setVisible(R.id.tv_hold2, true);
            // price is parsed as a double, so it must be a numeric string.
            final double val = Double.valueOf(info.price);
            // Whole prices lose their decimals: "30.00" parses to 30.0, which equals its ceiling,
            // so "30" is shown. "29.9" does not equal its ceiling and is shown as written.
            helper.setText(R.id.goods_price, val == Math.ceil(val) ? String.valueOf((int) val) : info.price);
            helper.setText(R.id.goods_shopname, info.shopname);
            helper.setText(R.id.goods_expire, DateUtil.parsePayTimeToYMD(info.expire));
        }
        if(selectedShopId == info.shopid){
            helper.getView(R.id.iv_pay_shop_select).setVisibility(View.VISIBLE);
        }
        else{
            helper.getView(R.id.iv_pay_shop_select).setVisibility(View.GONE);
        }
    }
}

/*
 * Feeds a list of GoodsInfo into a BaseAdapter view, one card per item showing price, shop name
 * and formatted expiry, and highlights the card whose position equals the selected index. setGoods
 * replaces the contents and triggers a redraw, while getView recycles rows through ViewHolder
 * tags.
 */
package com.melnelio.dwjx.ui.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.util.DateUtil;
import com.melnelio.dwjx.server.bean.pay.GoodsInfo;

import java.util.ArrayList;

public class GoodsAdapter extends BaseAdapter {
    @Override
    public Object getItem(int position) {
        return getGoods(position);
    }
    /**
     * Item click hook of the goods grid (PayAliWxActivity keeps one).
     */
    public interface ItemClickHandler {
    }

    /**
     * Cached child views of one row, stored as the row's tag so a recycled row skips findViewById;
     * position is refreshed on every bind.
     */
    public class ViewHolder {
        public int position;
        TextView priceView;
        TextView shopNameView;
        TextView expireView;
        LinearLayout layout;
    }
    private LayoutInflater inflater;
    /**
     * Owned list: setGoods copies entries in, so later edits to the caller's list do not show
     * until setGoods is called again.
     */
    private ArrayList<GoodsInfo> goodsList = null;
    /**
     * -1 matches no position, so no card is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex = -1;
    public GoodsAdapter(Context context){
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        goodsList = new ArrayList<GoodsInfo>();
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    public void setGoods(ArrayList<GoodsInfo> list) {
        goodsList.clear();
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        // Does not redraw; the new highlight appears only on the next getView, for example after
        // notifyDataSetChanged or setGoods.
        selectedIndex = index;
    }

    public GoodsInfo getGoods(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        if (convertView == null){
            viewholder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_goods_shop_detail,parent,false);
            viewholder.priceView = (TextView)convertView.findViewById(R.id.goods_price);
            viewholder.shopNameView = (TextView)convertView.findViewById(R.id.goods_shopname);
            viewholder.expireView = (TextView)convertView.findViewById(R.id.goods_expire);
            viewholder.layout = (LinearLayout)convertView.findViewById(R.id.LinearLayout_card);
            convertView.setTag(viewholder);
        }else{
            viewholder = (ViewHolder)convertView.getTag();
        }
        viewholder.position = position;
        GoodsInfo goods = getGoods(position);
        viewholder.priceView.setText(goods.price);
        viewholder.shopNameView.setText(goods.shopname);
        viewholder.expireView.setText(DateUtil.parseTimeToYMDS(goods.expire));

        if (selectedIndex == position) {
            viewholder.layout.setBackgroundResource(R.mipmap.vip_card_select);
        } else {
            viewholder.layout.setBackgroundResource(R.mipmap.vip_card);
        }
        return convertView;
    }

}

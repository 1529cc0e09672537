package com.melnelio.dwjx.base.widget.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * The data adapter for wheel view
 */
public interface WheelViewAdapter {

    /**
     * 获取数据的项目数
     */
    int getItemsCount();

    /**
     * 返回视图中指定位置对应的视图，View可以为空。用于提供可复用的视图。
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Returns view for wheel
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the empty wheel-item view
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册数据的监听器
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 注销数据的监听器
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}

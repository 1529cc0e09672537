/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served on Maven Central):
 * a row of a BaseMultiItemQuickAdapter tells its view type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}

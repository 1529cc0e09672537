/*
 * Adapts a name and an icon resource id to the tab layout's CustomTabEntity, so the tab bar can
 * show it as one tab.
 */
package com.melnelio.dwjx.server.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 分类页的标签(名称和图标, 选中与否用同一图标)
 */
public class TabBean implements CustomTabEntity {

    public String name;
    public int icon;

    public TabBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    @Override
    public String getTabTitle() {
        return name;
    }

    @Override
    public int getTabSelectedIcon() {
        return icon;
    }

    /**
     * Returns the same icon as the selected state, so selecting a tab does not change its icon.
     */
    @Override
    public int getTabUnselectedIcon() {
        return icon;
    }
}

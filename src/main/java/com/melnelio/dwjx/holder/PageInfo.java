/*
 * Groups five public fields with no constructor, so all start at Java defaults.
 */
package com.melnelio.dwjx.holder;

public class PageInfo {
    public long createdAt;
    public int pageIndex;
    public int pageSize;
    public String summary;
    public String title;
}

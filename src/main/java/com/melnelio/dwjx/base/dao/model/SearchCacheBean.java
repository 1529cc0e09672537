/*
 * Record for one cached search: the text, when it was created, and which kind of search it came
 * from, using the four int constants. The three-argument constructor gives the record an id
 * derived from the text and the type, so repeating the same search in the same category produces
 * the same id. Equality and hashCode compare id, searchText and type but ignore createTime, so two
 * records of one search made at different times count as equal.
 */
package com.melnelio.dwjx.base.dao.model;

/**
 * 类描述(cache search content)
 */

public class SearchCacheBean {

    public static int TYPE_SCHOOL_SEARCH = 0; //校园搜索搜索
    public static int TYPE_CIRCLE_SEARCH = 1; //小区搜索搜索
    public static int TYPE_SHOP_SEARCH = 2; //商家搜索搜索
    public static int TYPE_SCHOOL_BABY_SEARCH = 3; //校园人搜

    private Long id;

    private String searchText;

    private long createTime;

    private int type;

    public SearchCacheBean() {
    }

    public SearchCacheBean(Long id) {
        this.id = id;
    }

    public SearchCacheBean(Long id, String searchText, long createTime, int type) {
        this.id = id;
        this.searchText = searchText;
        this.createTime = createTime;
        this.type = type;
    }

    public SearchCacheBean(String searchText, long createTime, int type) {
        this.searchText = searchText;
        this.createTime = createTime;
        this.type = type;
        // The id is computed from the fields set just above, so a later setSearchText or setType
        // does not update it.
        this.id = getCacheSearchId(searchText, type);
    }

    //获取搜索缓存记录的id
    public long getCacheSearchId(String searchText, int searchType) {
        // The type is appended as decimal text before hashing. For example, "abc" with type 1
        // hashes the string "abc1". A null searchText becomes "null" plus the digit rather than
        // failing.
        String text = searchText + searchType;
        // The int hash is widened to long, so the id always falls within int range and can be
        // negative.
        return text.hashCode();
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchText() {
        return this.searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchCacheBean that = (SearchCacheBean) o;

        if (type != that.type) return false;
        // Ids are compared by value with equals, null-safely, because they are boxed Longs.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        return searchText != null ? searchText.equals(that.searchText) : that.searchText == null;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (searchText != null ? searchText.hashCode() : 0);
        result = 31 * result + type;
        return result;
    }
}

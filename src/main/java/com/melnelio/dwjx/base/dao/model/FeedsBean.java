/*
 * Plain data holder for a feed entry, built either empty, from the guid alone, or with every field
 * through the full constructor and then read or changed through matching getters and setters. All
 * fields are object types, so any of them can be null. The class has no validation, no equals or
 * hashCode override, and no logic beyond storing values.
 */
package com.melnelio.dwjx.base.dao.model;

public class FeedsBean {

    private String guid;

    private Integer dtype;

    private Long bbId;

    private Long classId;

    private Long schoolId;

    private Long catid;

    private Long photoTime;

    private String content;

    public FeedsBean() {
    }

    public FeedsBean(String guid) {
        this.guid = guid;
    }

    /**
     * Argument order matters because four of the parameters are Long and sit next to each other,
     * so swapping two of them compiles without error and silently stores values in the wrong
     * fields.
     */
    public FeedsBean(String guid, Integer dtype, Long bbId, Long classId, Long schoolId, Long catid, Long photoTime, String content) {
        this.guid = guid;
        this.dtype = dtype;
        this.bbId = bbId;
        this.classId = classId;
        this.schoolId = schoolId;
        this.catid = catid;
        this.photoTime = photoTime;
        this.content = content;
    }

    public String getGuid() {
        return this.guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Integer getDtype() {
        return this.dtype;
    }

    public void setDtype(Integer dtype) {
        this.dtype = dtype;
    }

    public Long getBbId() {
        return this.bbId;
    }

    public void setBbId(Long bbId) {
        this.bbId = bbId;
    }

    public Long getClassId() {
        return this.classId;
    }

    public void setClassId(Long classId) {
        this.classId = classId;
    }

    public Long getSchoolId() {
        return this.schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }

    public Long getCatid() {
        return this.catid;
    }

    public void setCatid(Long catid) {
        this.catid = catid;
    }

    public Long getPhotoTime() {
        return this.photoTime;
    }

    public void setPhotoTime(Long photoTime) {
        this.photoTime = photoTime;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Plain data holder for one TASK_BEAN row. Every field is a nullable wrapper, so a NULL column
 * survives the round trip through TaskBeanDao, which reads and writes each field through these
 * getters and setters.
 */
package com.melnelio.dwjx.base.dao.model;

/**
 * Stored record of a background task (table TASK_BEAN).
 */
public class TaskBean {

    /**
     * Null until the row is inserted; TaskBeanDao.updateKeyAfterInsert then fills it.
     */
    private Long id;
    private String type;
    private Integer status;
    /**
     * Stored in an INTEGER column but read back with getInt, so only 32-bit values survive the
     * round trip.
     */
    private Integer updateTime;
    private String content;
    private String message;

    public TaskBean() {
    }

    public TaskBean(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the table's column order.
     */
    public TaskBean(Long id, String type, Integer status, Integer updateTime, String content, String message) {
        this.id = id;
        this.type = type;
        this.status = status;
        this.updateTime = updateTime;
        this.content = content;
        this.message = message;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Integer updateTime) {
        this.updateTime = updateTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

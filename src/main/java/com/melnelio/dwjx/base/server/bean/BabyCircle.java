/*
 * Plain data holder for one baby circle record; every field is public and set directly, with no
 * constructor logic or validation.
 */
package com.melnelio.dwjx.base.server.bean;

/**
 * 宝贝圈实体类
 *
 */
public class BabyCircle {
    public long circle_id;
    public String circle_name;
    public int circle_type;
    public String description;
    public String circle_photo;
    public String circle_bg;
    public long belong_id;
    public int is_public;
    public int is_system;
    public int members_count;
    public int topics_count;
    public String age_group;
    public int day_topics_count;

    public long create_uid;
    public String topic_table;

}

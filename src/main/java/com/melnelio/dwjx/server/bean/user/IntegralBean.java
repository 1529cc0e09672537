/*
 * One result held as three display strings (value, unit and label) plus the lesson's name; the
 * constructor sets every field once.
 */
package com.melnelio.dwjx.server.bean.user;

/**
 * 学完一节课后显示的一项成绩(客户端生成), 如 "30" "分" "积分"
 */
public class IntegralBean {

    public String value;
    public String unit;
    public String label;
    public String courseName;

    public IntegralBean(String value, String unit, String label, String courseName) {
        this.value = value;
        this.unit = unit;
        this.label = label;
        this.courseName = courseName;
    }
}

/*
 * Describes one study-result entry by its type, course names and studied and unstudied counts. It
 * maps the type to a pair of mipmap resource ids used to draw it.
 */
package com.melnelio.dwjx.server.bean.custom;

import com.melnelio.dwjx.R;

import java.util.List;

/**
 * Title:学习结果
 */

public class LearnResultBean {

    /**
     * Type codes matched in getResourceIds. Code 3 from the field comment has no constant and no
     * case.
     */
    public final static int TYPE_COURSE = 1;
    public final static int TYPE_TEST = 2;
    public final static int TYPE_TOOL = 4;
    public final static int TYPE_PRODUCTION = 1001;
    public final static int TYPE_MOOD = 1002;


    /**
     * 课程名
     */
    public List<String> coursename;
    /**
     * 标题
     */
    public String title;
    /**
     * 1课程 2题目 3章节
     * 4工具
     * 1001 作品
     * 1002 模拟
     */
    public int type;
    /**
     * 已学
     */
    public int studycount;
    /**
     * 未学
     */
    public int unstudycount;
    /**
     * 分类id
     */
    public long catid;

    /**
     * 取得资源文件
     */
    public int[] getResourceIds() {

        // Each branch builds a new two-element array: index 0 is the ..._bg mipmap and index 1 the
        // ..._button mipmap. For example, type 1002 yields the mood pair and type 4 the tool pair.
        int[] ids;
        switch (type) {
            case TYPE_COURSE:
                ids = new int[]{R.mipmap.learn_result_course_bg,
                        R.mipmap.learn_result_course_button};
                break;
            case TYPE_TEST:
                ids = new int[]{R.mipmap.learn_result_test_bg,
                        R.mipmap.learn_result_test_button};
                break;
            case TYPE_TOOL:
                ids = new int[]{R.mipmap.learn_result_tool_bg,
                        R.mipmap.learn_result_tool_button};
                break;
            case TYPE_PRODUCTION:
                ids = new int[]{R.mipmap.learn_result_production_bg,
                        R.mipmap.learn_result_production_button};
                break;
            case TYPE_MOOD:
                ids = new int[]{R.mipmap.learn_result_mood_bg,
                        R.mipmap.learn_result_mood_button};
                break;
            // Any type without its own case, such as 3 or 0, falls back to the course pair, so the
            // result is never null and always has two entries.
            default:
                ids = new int[]{R.mipmap.learn_result_course_bg,
                        R.mipmap.learn_result_course_button};
                break;

        }
        return ids;
    }
}

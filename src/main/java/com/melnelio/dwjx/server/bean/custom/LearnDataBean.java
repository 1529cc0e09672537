package com.melnelio.dwjx.server.bean.custom;

/**
 * 本周课程数据
 */

public class LearnDataBean {
    /**
     * Not Parcelable. Values such as score, usetime and studytime are Strings, so they must be
     * parsed before any arithmetic.
     */
    public String score;
    public String name;
    //courseset course info	课程说明
    public String pic;//		课程图标
    public String pubdate;//		课程发布时间
    public long aid;//		课程id
    public long catid;//		课程类别id
    public long dateline;//		数据插入时间
    public String moodid;// moodid	模拟id
    public String usetime;//   	$k['usertime'],		用户使用时间
    public String workspath;//   	利用率得分
    public String powervalue;//   	权力值
    public String content;//   	课堂感言
    public int isstudy;//   	//1须学/0选学
    /**
     * Here cattype 1 means today and 2 means this week, unlike CustomDataBean.catType.
     */
    public int  cattype;//   	//1今日课程/2本周课程
    public int playcount;//   	：播放次数
    public int ispub;//   	//课程是否公开 1公开，0不公开
    public int ispay;//   	//是否收费 1收费，0未收费
    public int coursecount;//   	：课程节次
    public int likecount;//   	：课程赞的次数
    public int commentnum;// 	课程评论次数
    public int usergamenum;// 	是否玩过该游戏
    public int playtime;// 	播放次数
    public String coursename; //： "准备工作归档操作方法",
    public String catname;// 	： "操作系统与文件处理",
    public String studytime; //用户学习时长
    public int weekday; //星期几


}

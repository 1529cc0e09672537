package com.melnelio.dwjx.server.bean.main;

import android.text.TextUtils;

import java.util.LinkedList;

/**
 * Holder for the home page beans; each inner class is filled from the matching JSON object.
 */
public class MainInfoBean {

    public class UserInfoBean{
        public String avartar;//用户头像id
        public String realname;//用户realname
        public String username;//用户nickname
        public long uid;
        public long jfcount;//积分值
        public long jfrank;//积分排行
        public long commitrank;//最新排名
        public long power_value;
        public long studytime;//学习时长
        public long studycount;
        /**
         * Only 0 and 1 are described; nothing here checks the VIP period against vip_begin_time
         * and vip_end_time.
         */
        public int is_vip;//0 客户端非会员， 1客户端是会员
        public float cash;//钱包金额
        public long vip_begin_time;//会员的开始时间
        public long vip_end_time;//会员的结束时间
        public String pay_notice;//消息提示
        /**
         * Prefers realname, then username, and returns "" when both are null or empty, so callers
         * never get null.
         */
        public String getUsername(){
            if(TextUtils.isEmpty(realname)){
                if(TextUtils.isEmpty(username)){
                    return "";
                }else{
                    return username;
                }
            }else{
                return realname;
            }
        }
    }

    public class UrlArr{
        public String pic_adurl;//广告图片
        public String charge_h5url;//跳转h5地址
        public int isdisplay;//广告图片是否显示， 1显示， 0不显示
    }

    public class CourseBean {//老师今日推荐的课程信息
        public long catid;//课程类型
        public long aid;//文章id
        public long dateline;//上新时间
        public int totals;//视频个数
        public String title;//在课程表右侧显示
        public String pic;//图片地址
        public String catname;//课程名
        public String coursename;//课程名子
        public int ispay;//是否付费
        public int isstudy;//是否已学习
        /**
         * Values 1 to 5 choose the label; other values have no meaning defined here.
         */
        public int display_type;//显示类型 1: 新上线 ,2 已学习 ,3 推荐收听 ,4上新排行 5:学习排行
        public int likecount, commentcount;

    }

    public class Game {//老师推荐的小课
        public long catid;//左侧栏目id
        public String catname;//左侧名称
        public String introduction;//介绍
        public int type;//自定义游戏类型
        /**
         * This list is null when the response leaves it out, so check before iterating.
         */
        public LinkedList<CourseBean> list;
    }

    public class ByGoneCourseBean {//左侧信息
        public long catid;//栏目id
        public String catname;//栏目名称
        public int type;//自定义游戏类型
        public String course_introduce2;//课程介绍
        public String course_introduce;//课程副标题
        public long allcount;//所有课程

        public long nostudycount;
        public long studycount;
        /**
         * This is a single course, not a list, and it is null when absent.
         */
        public CourseBean course_data;
    }
}

/*
 * Holds six default badges keyed by code with local images, hands out independent copies of them,
 * and overlays server badge data onto such a copy wherever codes match.
 */
package com.melnelio.dwjx.util;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.server.bean.mine.BadgeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BadgeUtils {
    /**
     * Filled once in the static block and only read afterwards.
     */
    private static List<BadgeBean> defaultBadgeList = new ArrayList<>();
    static {
        defaultBadgeList.add(new BadgeBean("czyh",R.mipmap.badge_01 ));
        defaultBadgeList.add(new BadgeBean("zxzz",R.mipmap.badge_02 ));
        defaultBadgeList.add(new BadgeBean("yqkc",R.mipmap.badge_03 ));
        defaultBadgeList.add(new BadgeBean("qsgz",R.mipmap.badge_04 ));
        defaultBadgeList.add(new BadgeBean("gmbw",R.mipmap.badge_05 ));
        defaultBadgeList.add(new BadgeBean("yjsk",R.mipmap.badge_06 ));
    }
    public static List<BadgeBean> copyDefaultBadgeList(){
        // Collections.copy needs a destination at least as long as the source, so the list is
        // first filled with as many nulls as there are defaults.
        List<BadgeBean> badgeBeanList= new ArrayList<>(Arrays.asList(new BadgeBean[defaultBadgeList.size()]));
        Collections.copy(badgeBeanList, defaultBadgeList);
        // The copy step only shares references; this loop replaces each with a new bean carrying
        // just the code and image resource.
        for (int i = 0; i < badgeBeanList.size(); i++) {
            BadgeBean defaultBadgeBean = badgeBeanList.get(i);
            badgeBeanList.set(i, new BadgeBean(defaultBadgeBean.getBadgeCode(), defaultBadgeBean.getImgRes()));
        }
        // Both the list and its elements are new, so the BadgeBean objects held in
        // defaultBadgeList are never changed.
        return badgeBeanList;
    }
    /**
     * For every server badge, each mapped badge with an equal code gets imgRes set to 0 plus the
     * server's code, image URL, name, type and number. Unmatched mapped badges keep their local
     * image, unmatched server badges are ignored, and mapped codes must not be null because equals
     * is called on them.
     */
    public static void switchBadgeStatus(List<BadgeBean> serviceBadgeList,List<BadgeBean> mappedBadgeList){
        for (BadgeBean serverBadgeBean : serviceBadgeList) {
            for (BadgeBean mappedBadgeBean : mappedBadgeList) {
                if (mappedBadgeBean.getBadgeCode().equals(serverBadgeBean.getBadgeCode())) {
                    mappedBadgeBean.setImgRes(0);
                    mappedBadgeBean.setBadgeCode(serverBadgeBean.getBadgeCode());
                    mappedBadgeBean.setBadgeImgUrl(serverBadgeBean.getBadgeImgUrl());
                    mappedBadgeBean.setBadgeName(serverBadgeBean.getBadgeName());
                    mappedBadgeBean.setBadgeType(serverBadgeBean.getBadgeType());
                    mappedBadgeBean.setNumber(serverBadgeBean.getNumber());
                }
            }
        }
    }
}

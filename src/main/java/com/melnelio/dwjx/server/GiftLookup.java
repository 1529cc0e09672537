/*
 * Looks up a gift's image URL or count by id in a static list, scanning it linearly and returning
 * the first match.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.server.bean.GiftInfo;

import java.util.ArrayList;

public class GiftLookup {

    private static ArrayList<GiftInfo> gifts;

    public static String getImgUrl(int id) {
        if (gifts != null) {
            for (GiftInfo gi : gifts) {
                if (gi.id == id) {
                    return gi.imgurl;
                }
            }
        }
        // Also reached when the list is null or no gift has this id.
        return "";
    }

    public static int getLdCount(int id) {
        if (gifts != null) {
            for (GiftInfo gi : gifts) {
                if (gi.id == id) {
                    return gi.ldcount;
                }
            }
        }
        // Same fallback as getImgUrl: a null list or an unknown id yields 0.
        return 0;
    }

}

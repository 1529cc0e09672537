/*
 * Helpers for a map lookup of resource ids by a lowercased key, and for parsing a color string
 * with a fixed fallback color.
 */
package com.melnelio.dwjx.util;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.Map;

public class CommUtils {

    public static int getRes(Map<String, Integer> map, String name, String defaultName) {

        // Only name is lowercased. defaultName is looked up exactly as given, and a missing key
        // yields 0.
        Integer id = map.get(name == null ? defaultName : name.toLowerCase());
        if (id == null) {
            return 0;
        }

        return id;
    }


    public static int parseColor(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            try {
                return Color.parseColor(tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return Color.parseColor("#ae8dd6");
    }
}

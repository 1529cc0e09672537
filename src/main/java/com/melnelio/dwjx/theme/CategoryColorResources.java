/*
 * Maps each category color string to the drawable or mipmap resources drawn for that category.
 * Nine lookup tables of eight entries each are filled once in the static initializer. The
 * initializer runs on first use of the class, so a map is full before any read. Reading only a
 * color constant does not start that initializer, because the constants are inlined at compile
 * time. Callers look up with the exact key string, and an unknown color returns null.
 */
package com.melnelio.dwjx.theme;

import com.melnelio.dwjx.R;

import java.util.HashMap;
import java.util.Map;

public class CategoryColorResources {

    /**
     * These eight light colors key seven maps: shadows, category icons, play icons, shadow badges,
     * studied backgrounds, point backgrounds and detail icons. Keys are lowercase with a leading
     * '#', and HashMap matching is case-sensitive, so "#52C8D6" finds nothing.
     */
    public static final String COLOR_TEAL = "#52c8d6";
    public static final String COLOR_GREEN = "#70c776";
    public static final String COLOR_YELLOW = "#dfb244";
    public static final String COLOR_PINK = "#d5737d";
    public static final String COLOR_PERIWINKLE = "#8895d3";
    public static final String COLOR_BLUE = "#5d8fd2";
    public static final String COLOR_ORANGE = "#e08b3f";
    public static final String COLOR_LAVENDER = "#ae8dd6";

    /**
     * These eight dark colors key only DARK_BADGE_BACKGROUNDS and STUDY_BACKGROUNDS. They are
     * declared in the same order as the light colors (teal, green, gold, red and so on), but no
     * code here turns a light color into its dark one. So STUDY_BACKGROUNDS.get(COLOR_TEAL)
     * returns null.
     */
    public static final String COLOR_DARK_TEAL = "#388a94";
    public static final String COLOR_DARK_GREEN = "#47834b";
    public static final String COLOR_DARK_GOLD = "#bb7c19";
    public static final String COLOR_DARK_RED = "#af4f59";
    public static final String COLOR_DARK_BLUE_GRAY = "#5865a1";
    public static final String COLOR_DARK_BLUE = "#2c5b99";
    public static final String COLOR_DARK_ORANGE = "#ba5901";
    public static final String COLOR_DARK_PURPLE = "#7958a0";

    /**
     * The maps are public mutable HashMaps, shared process-wide. Any caller that puts or removes
     * an entry changes the lookup for every other caller.
     */
    public static final Map<String, Integer> SHADOW_DRAWABLES = new HashMap<>();
    public static final Map<String, Integer> CATEGORY_ICONS = new HashMap<>();
    public static final Map<String, Integer> CATEGORY_PLAY_ICONS = new HashMap<>();
    public static final Map<String, Integer> POINT_BACKGROUNDS = new HashMap<>();
    public static final Map<String, Integer> SHADOW_BADGE_BACKGROUNDS = new HashMap<>();
    public static final Map<String, Integer> DARK_BADGE_BACKGROUNDS = new HashMap<>();
    public static final Map<String, Integer> STUDIED_BACKGROUNDS = new HashMap<>();
    public static final Map<String, Integer> STUDY_BACKGROUNDS = new HashMap<>();
    public static final Map<String, Integer> CATEGORY_DETAIL_ICONS = new HashMap<>();

    static {
        // Lookup goes by the color constant, never by the resource's name, so a drawable's file
        // name need not match its key. For example, COLOR_ORANGE maps to shadow_75a2b7_e08c3f.
        SHADOW_DRAWABLES.put(COLOR_GREEN, R.drawable.shadow_75a2b7_70c776);
        SHADOW_DRAWABLES.put(COLOR_TEAL, R.drawable.shadow_75a2b7_52c8d6);
        SHADOW_DRAWABLES.put(COLOR_YELLOW, R.drawable.shadow_75a2b7_dfb244);
        SHADOW_DRAWABLES.put(COLOR_PINK, R.drawable.shadow_75a2b7_d5737d);
        SHADOW_DRAWABLES.put(COLOR_PERIWINKLE, R.drawable.shadow_75a2b7_8895d3);
        SHADOW_DRAWABLES.put(COLOR_BLUE, R.drawable.shadow_75a2b7_5d8fd2);
        SHADOW_DRAWABLES.put(COLOR_ORANGE, R.drawable.shadow_75a2b7_e08c3f);
        SHADOW_DRAWABLES.put(COLOR_LAVENDER, R.drawable.shadow_75a2b7_ae8dd6);

        // Each light color gets a subject icon: green gets music, teal gets pen, yellow book, pink
        // english, periwinkle method, blue brain, orange child and lavender norma.
        // CATEGORY_DETAIL_ICONS below repeats this same pairing.
        CATEGORY_ICONS.put(COLOR_GREEN, R.mipmap.category_music_icon);
        CATEGORY_ICONS.put(COLOR_TEAL, R.mipmap.category_pen_icon);
        CATEGORY_ICONS.put(COLOR_YELLOW, R.mipmap.category_book_icon);
        CATEGORY_ICONS.put(COLOR_PINK, R.mipmap.category_english_icon);
        CATEGORY_ICONS.put(COLOR_PERIWINKLE, R.mipmap.category_method_icon);
        CATEGORY_ICONS.put(COLOR_BLUE, R.mipmap.category_brain_icon);
        CATEGORY_ICONS.put(COLOR_ORANGE, R.mipmap.category_child_icon);
        CATEGORY_ICONS.put(COLOR_LAVENDER, R.mipmap.category_norma_icon);

        // Play icons are numbered in put order, not declaration order: green is 1 and teal is 2,
        // even though teal is declared first.
        CATEGORY_PLAY_ICONS.put(COLOR_GREEN, R.mipmap.category_play_icon_1);
        CATEGORY_PLAY_ICONS.put(COLOR_TEAL, R.mipmap.category_play_icon_2);
        CATEGORY_PLAY_ICONS.put(COLOR_YELLOW, R.mipmap.category_play_icon_3);
        CATEGORY_PLAY_ICONS.put(COLOR_PINK, R.mipmap.category_play_icon_4);
        CATEGORY_PLAY_ICONS.put(COLOR_PERIWINKLE, R.mipmap.category_play_icon_5);
        CATEGORY_PLAY_ICONS.put(COLOR_BLUE, R.mipmap.category_play_icon_6);
        CATEGORY_PLAY_ICONS.put(COLOR_ORANGE, R.mipmap.category_play_icon_7);
        CATEGORY_PLAY_ICONS.put(COLOR_LAVENDER, R.mipmap.category_play_icon_8);

        // This map holds the light-color badge drawables. The dark-color badges live in
        // DARK_BADGE_BACKGROUNDS, keyed by the dark constants.
        SHADOW_BADGE_BACKGROUNDS.put(COLOR_GREEN, R.drawable.shadow_badge_bg_70c776);
        SHADOW_BADGE_BACKGROUNDS.put(COLOR_TEAL, R.drawable.shadow_badge_bg_52c8d6);
        SHADOW_BADGE_BACKGROUNDS.put(COLOR_YELLOW, R.drawable.shadow_badge_bg_dfb244);
        SHADOW_BADGE_BACKGROUNDS.put(COLOR_PINK, R.drawable.shadow_badge_bg_d5737d);
        SHADOW_BADGE_BACKGROUNDS.put(COLOR_PERIWINKLE, R.drawable.shadow_badge_bg_8895d3);
        SHADOW_BADGE_BACKGROUNDS.put(COLOR_BLUE, R.drawable.shadow_badge_bg_5d8fd2);
        SHADOW_BADGE_BACKGROUNDS.put(COLOR_ORANGE, R.drawable.shadow_badge_bg_e08b3f);
        SHADOW_BADGE_BACKGROUNDS.put(COLOR_LAVENDER, R.drawable.shadow_badge_bg_ae8dd6);

        // The resource name is not checked against the key. COLOR_DARK_RED is #af4f59 but maps to
        // shadow_badge_bg_ae5059.
        DARK_BADGE_BACKGROUNDS.put(COLOR_DARK_GREEN, R.drawable.shadow_badge_bg_47834b);
        DARK_BADGE_BACKGROUNDS.put(COLOR_DARK_TEAL, R.drawable.shadow_badge_bg_388a94);
        DARK_BADGE_BACKGROUNDS.put(COLOR_DARK_GOLD, R.drawable.shadow_badge_bg_bb7c19);
        DARK_BADGE_BACKGROUNDS.put(COLOR_DARK_RED, R.drawable.shadow_badge_bg_ae5059);
        DARK_BADGE_BACKGROUNDS.put(COLOR_DARK_BLUE_GRAY, R.drawable.shadow_badge_bg_5865a1);
        DARK_BADGE_BACKGROUNDS.put(COLOR_DARK_BLUE, R.drawable.shadow_badge_bg_2c5b99);
        DARK_BADGE_BACKGROUNDS.put(COLOR_DARK_ORANGE, R.drawable.shadow_badge_bg_ba5901);
        DARK_BADGE_BACKGROUNDS.put(COLOR_DARK_PURPLE, R.drawable.shadow_badge_bg_7958a0);

        // This map is keyed by the light colors, while STUDY_BACKGROUNDS is keyed by the dark
        // ones. A caller wanting both must hold both colors of a pair.
        STUDIED_BACKGROUNDS.put(COLOR_GREEN, R.drawable.shape_studied_bg_70c875);
        STUDIED_BACKGROUNDS.put(COLOR_TEAL, R.drawable.shape_studied_bg_52c8d6);
        STUDIED_BACKGROUNDS.put(COLOR_YELLOW, R.drawable.shape_studied_bg_dfb244);
        STUDIED_BACKGROUNDS.put(COLOR_PINK, R.drawable.shape_studied_bg_d5737d);
        STUDIED_BACKGROUNDS.put(COLOR_PERIWINKLE, R.drawable.shape_studied_bg_8895d3);
        STUDIED_BACKGROUNDS.put(COLOR_BLUE, R.drawable.shape_studied_bg_5d8fd2);
        STUDIED_BACKGROUNDS.put(COLOR_ORANGE, R.drawable.shape_studied_bg_e08b3f);
        STUDIED_BACKGROUNDS.put(COLOR_LAVENDER, R.drawable.shape_studied_bg_ae8dd6);

        // Every entry here uses a dark constant as its key, so looking up a light color returns
        // null.
        STUDY_BACKGROUNDS.put(COLOR_DARK_GREEN, R.drawable.shape_study_bg_47844b);
        STUDY_BACKGROUNDS.put(COLOR_DARK_TEAL, R.drawable.shape_study_bg_388b94);
        STUDY_BACKGROUNDS.put(COLOR_DARK_GOLD, R.drawable.shape_study_bg_bb7c19);
        STUDY_BACKGROUNDS.put(COLOR_DARK_RED, R.drawable.shape_study_bg_af4f59);
        STUDY_BACKGROUNDS.put(COLOR_DARK_BLUE_GRAY, R.drawable.shape_study_bg_5865a1);
        STUDY_BACKGROUNDS.put(COLOR_DARK_BLUE, R.drawable.shape_study_bg_2c5b99);
        STUDY_BACKGROUNDS.put(COLOR_DARK_ORANGE, R.drawable.shape_study_bg_ba5901);
        STUDY_BACKGROUNDS.put(COLOR_DARK_PURPLE, R.drawable.shape_study_bg_7958a0);

        // These point backgrounds are mipmaps rather than drawables, so they come from R.mipmap.
        POINT_BACKGROUNDS.put(COLOR_GREEN, R.mipmap.point_bg_70c776);
        POINT_BACKGROUNDS.put(COLOR_TEAL, R.mipmap.point_bg_52c8d6);
        POINT_BACKGROUNDS.put(COLOR_YELLOW, R.mipmap.point_bg_dfb244);
        POINT_BACKGROUNDS.put(COLOR_PINK, R.mipmap.point_bg_d5737d);
        POINT_BACKGROUNDS.put(COLOR_PERIWINKLE, R.mipmap.point_bg_8895d3);
        POINT_BACKGROUNDS.put(COLOR_BLUE, R.mipmap.point_bg_5d8fd2);
        POINT_BACKGROUNDS.put(COLOR_ORANGE, R.mipmap.point_bg_e08b3f);
        POINT_BACKGROUNDS.put(COLOR_LAVENDER, R.mipmap.point_bg_ae8dd6);

        // Detail icons keep the same color-to-subject pairing as CATEGORY_ICONS. When a category's
        // color changes, both maps must change together.
        CATEGORY_DETAIL_ICONS.put(COLOR_GREEN, R.mipmap.category_detail_music_icon);
        CATEGORY_DETAIL_ICONS.put(COLOR_TEAL, R.mipmap.category_detail_pen_icon);
        CATEGORY_DETAIL_ICONS.put(COLOR_YELLOW, R.mipmap.category_detail_book_icon);
        CATEGORY_DETAIL_ICONS.put(COLOR_PINK, R.mipmap.category_detail_english_icon);
        CATEGORY_DETAIL_ICONS.put(COLOR_PERIWINKLE, R.mipmap.category_detail_method_icon);
        CATEGORY_DETAIL_ICONS.put(COLOR_BLUE, R.mipmap.category_detail_brain_icon);
        CATEGORY_DETAIL_ICONS.put(COLOR_ORANGE, R.mipmap.category_detail_child_icon);
        CATEGORY_DETAIL_ICONS.put(COLOR_LAVENDER, R.mipmap.category_detail_norma_icon);
    }
}

/*
 * String keys under which intent extras are put and read, plus one broadcast action. Extras match
 * only by exact key, so sender and receiver must use the same constant. Being compile-time
 * constants, these values are inlined into every caller.
 */
package com.melnelio.dwjx.theme;

public class IntentExtraKeys {

    public static final String EXTRA_PARAM = "param";

    public static final String EXTRA_FILTER_TYPE = "filter_type";

    public static final String EXTRA_TITLE = "title";

    public static final String EXTRA_ID = "id";

    public static final String EXTRA_VIDEO_TYPE = "video_type";

    public static final String EXTRA_PATH = "path";

    public static final String EXTRA_LOAD_FROM_DOWNLOAD_FILE = "load_from_download_file";

    public static final String EXTRA_LAZY_LOAD = "lazy_load";

    public static final String EXTRA_POSITION = "position";

    public static final String EXTRA_CATEGORY_POSITION = "category_position";

    public static final String EXTRA_TRY = "try";

    public static final String EXTRA_AID = "aid";

    public static final String EXTRA_IS_COMM = "is_comm";

    public static final String EXTRA_IS_SHOW_INPUT_CONTENT = "is_show_input_content";

    public static final String EXTRA_COURSE_TYPE = "course_type";

    public static final String EXTRA_RANK_TYPE = "rank_type";

    public static final String EXTRA_IS_LANDSCAPE = "is_landscape";

    public static final String EXTRA_GREEN_HAND = "green_hand";

    public static final String EXTRA_IS_REVIEW_COURSE = "is_review_course";

    public static final String EXTRA_FROM_PAGE = "from_page";

    /**
     * This value is uppercase and ends in a space. Only code that uses the constant, not a retyped
     * literal, will match it.
     */
    public static final String EXTRA_IS_PORTRAIT = "IS_PORTRAIT ";

    /**
     * A fixed literal, not built from AppConfig.APPLICATION_ID, so changing the application id
     * leaves this action unchanged.
     */
    public static final String BROADCAST_ACTION = "com.younkeeyounkee.broadcast";
}

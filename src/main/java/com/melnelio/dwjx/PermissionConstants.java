package com.melnelio.dwjx;

/**
 * 推送自定义权限
 */

public final class PermissionConstants {

    public static final class PushPermissions{
        /**
         * Each name is APPLICATION_ID plus a suffix, e.g.
         * "com.melnelio.edu.permission.C2D_MESSAGE". Changing the application id renames all three.
         */
        public static final String C2D_MESSAGE_PERMISSION=AppConfig.APPLICATION_ID+".permission.C2D_MESSAGE";
        public static final String PUSH_MESSAGE_PERMISSION=AppConfig.APPLICATION_ID+".push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE_PERMISSION=AppConfig.APPLICATION_ID+".permission.MIPUSH_RECEIVE";
    }

}

/*
 * Stand-in for Tencent MTA statistics (com.tencent.stat, not served on Maven Central):
 * its settings; debug logging of the tracked events.
 */
package com.tencent.stat;

public class StatConfig {

    private static boolean debugEnable;

    private StatConfig() {
    }

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static boolean isDebugEnable() {
        return debugEnable;
    }
}

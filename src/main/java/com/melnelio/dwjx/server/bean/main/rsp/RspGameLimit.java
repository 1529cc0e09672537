package com.melnelio.dwjx.server.bean.main.rsp;

/**
 * 游戏限制
 */

public class RspGameLimit {
    /**
     * Only 1 and 0 are described; show message alongside the result.
     */
    public int flag;//1可以玩 0不可以玩
    public String message;//提示文字
}

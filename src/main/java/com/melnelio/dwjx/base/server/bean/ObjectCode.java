/*
 * Holds relative request paths for account calls, plus a generic result shape of res, msg and
 * cmdcode.
 */
package com.melnelio.dwjx.base.server.bean;

public class ObjectCode {
	/**
	 * Each path carries its mod and cmdcode as query parameters.
	 */
	public static final String URL_REGISTER = "user.php?mod=register&cmdcode=1"; //注册
	public static final String URL_GET_SMS_CODE = "user.php?mod=smsyzcode&cmdcode=6"; //获取验证码
	public static final String URL_MODIFY_PASSWORD_NEED_SMS = "user.php?mod=changepass_yzcode&cmdcode=7"; //通过验证码修改密码
	public static final String URL_MODIFY_BIND = "user.php?mod=modbind&cmdcode=16";
	public static final String URL_MODIFY_PERSONAL = "user.php?mod=modinfo&cmdcode=5";
	
    /**
     * Result code, message and echoed command code read from a response.
     */
    public int res;
    public String msg;
    public String cmdcode;
}

/*
 * Holds a decoded login response: the user record, session and upload tokens, and config. It also
 * offers a static check of whether an error code is fatal.
 */
package com.melnelio.dwjx.base.server.bean;

import com.google.gson.annotations.SerializedName;

public class RspLogin {

	//所有致命错误
	public static final Integer[] FATAL_ERROR = new Integer[]{101, 102, 261, 262};
	/**
	 * Linear scan of FATAL_ERROR; for example 261 gives true and 200 gives false.
	 */
	public static boolean isFatal(int err){
		boolean fatal = false;
		for(int code : FATAL_ERROR){
			if(code == err) {
				fatal = true;
				break;
			}
		}
		return fatal;
	}

	public UserInfo member;
	public String sessid;
	public String ec_url;//加密地址
	public int open_statistics;//是否自定义统计，0没有，1为有
	public String qntoken;//七牛token
    public String qndns;
    public String access_token; //二次登录的access_token
	public Config configs;

   public static class Config{
      /**
       * Maps the JSON key playtime onto playTime.
       */
      @SerializedName(value = "playtime")
       public int playTime;
   }

    /**
     * Callers get the shared UserInfo.EMPTY instead of null when member is missing.
     */
    public UserInfo getUserInfo() {
    	return (member==null)?UserInfo.EMPTY:member;
    }
}

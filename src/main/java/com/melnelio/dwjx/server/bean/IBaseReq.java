/*
 * Contract for a request that supplies its own URL and its own parameter string.
 */
package com.melnelio.dwjx.server.bean;

public interface IBaseReq {

	String getReqUrl();
	String getReqParams();
}

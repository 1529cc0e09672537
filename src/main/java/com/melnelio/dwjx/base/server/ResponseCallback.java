/*
 * Callback LoginManager uses to hand a reply and its ApiError to callers.
 */
package com.melnelio.dwjx.base.server;

/**
 * 返回消息
 */
public interface ResponseCallback<T> {
    void onResponse(T response, ApiError error);
}

/*
 * Single callback for API results, where a null error means success.
 */
package com.melnelio.dwjx.base.server;

public interface ApiCallback<T> {
    /**
     * 当 error 为空时，返回的是正确结果；否则，一定是错误结果
     *
     * @param result
     * @param error
     */
    void onResult(T result, final ApiError error);
}

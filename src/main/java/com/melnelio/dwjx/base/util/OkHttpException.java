/*
 * Wraps a failed HTTP call as a checked exception and, when built from a Response, attaches an
 * ApiError with a code and a user-facing message. Only the Response constructor fills errorData;
 * the other three leave getErrorData returning null.
 */
package com.melnelio.dwjx.base.util;

import com.melnelio.dwjx.base.server.ApiError;

import okhttp3.Response;

public class OkHttpException extends Exception {

    private ApiError errorData = null;

    public OkHttpException() {
        super();
    }

    public OkHttpException(String message, Throwable cause) {
        super(message, cause);
    }

    public OkHttpException(Throwable cause) {
        super(cause);
    }

    public OkHttpException(Response response, String message) {
        super(message);

        // Status codes 501 to 504 each get their own code and fixed text.
        switch (response.code()){
            case 501:
                errorData = new ApiError(501, "连接超时，请重试");
                break;
            case 502:
                errorData = new ApiError(502, "网络错误，请重试");
                break;
            case 503:
                errorData = new ApiError(503, "暂无网络，请稍候再试");
                break;
            case 504:
                errorData = new ApiError(504, "服务器错误，请重试");
                break;
            default:
                // Any other status, 404 for example, is reported as code 500 with the given
                // message, or a fixed fallback when the message is null.
                errorData = new ApiError(500, message == null ? "系统错误" : message);
                break;
        }

    }

    public ApiError getErrorData(){
        return errorData;
    }
}

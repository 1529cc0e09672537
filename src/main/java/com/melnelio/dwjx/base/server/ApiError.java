/*
 * Holds the error code and message of a failed API call, which Gson reads through the "code" and
 * "message" keys. getErrorCode and getErrorMessage return the same fields as getCode and
 * getMessage.
 */
package com.melnelio.dwjx.base.server;

import com.google.gson.annotations.SerializedName;

public class ApiError {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    /**
     * Codes 501, 502 and 503 count as retryable, and any other code, such as 500, does not.
     */
    public boolean isRetryable() {
        return code == 501 || code == 502 || code == 503;
    }

    @Override
    public String toString() {
        return "XLTError [code=" + code + ", message=" + message + "]";
    }
}

/*
 * Serves the game course request made by getGameCourse: onResult casts the untyped result to
 * RspSimpleCourse and forwards it with the error to the callback given to create, skipping the
 * call when none was given.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.main.rsp.RspSimpleCourse;

final class SimpleCourseResponseHandler implements ApiCallback {

    private final ResponseCallback handler;

    private SimpleCourseResponseHandler(ResponseCallback src) {
        handler = src;
    }

    public static ApiCallback create(ResponseCallback src) {
        return new SimpleCourseResponseHandler(src);
    }

    @Override
    public void onResult(Object res, ApiError error) {
        if (handler != null) {
            // A null result passes the cast, while a non-null object of another class throws
            // ClassCastException.
            handler.onResponse((RspSimpleCourse) res, error);
        }
    }
}

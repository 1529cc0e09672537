/*
 * Immutable event wrapping a UserInfo reference as given; a null value is stored as is.
 */
package com.melnelio.dwjx.holder;

import com.melnelio.dwjx.base.server.bean.UserInfo;

/**
 * Posted when the user's info was loaded again (null: read it from LoginManager).
 */
public class UserInfoEvent {
    public final UserInfo userInfo;

    public UserInfoEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}

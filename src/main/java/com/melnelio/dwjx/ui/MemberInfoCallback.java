package com.melnelio.dwjx.ui;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.user.IntegratedEduBean;

/**
 * One shared instance; casts the response to IntegratedEduBean.RspMember and forwards it with the
 * error to NavigationMainActivity.onMemberInfo.
 */
final class MemberInfoCallback implements ResponseCallback {

    private static final MemberInfoCallback INSTANCE = new MemberInfoCallback();

    private MemberInfoCallback() {
    }

    public static  ResponseCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onResponse( Object o,  ApiError error) {
        NavigationMainActivity.onMemberInfo((IntegratedEduBean.RspMember) o, error);
    }
}

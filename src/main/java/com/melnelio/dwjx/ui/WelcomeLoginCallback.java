/*
 * Login-check result handler for WelcomeActivity. It shows any error message as a toast, then
 * opens the main screen anyway, so a failed saved-credential login still lands on
 * NavigationMainActivity. The Boolean result is never read.
 */
package com.melnelio.dwjx.ui;

import com.melnelio.dwjx.base.XltApplication;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.base.util.XLTToast;

final class WelcomeLoginCallback implements ResponseCallback<Boolean> {
    private final WelcomeActivity activity;
    private WelcomeLoginCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    public static ResponseCallback create(WelcomeActivity activity) {
        return new WelcomeLoginCallback(activity);
    }

    @Override
    public void onResponse(Boolean result, ApiError error) {
        if (error != null)
            XLTToast.makeText(XltApplication.getContext(), error.getMessage()).show();

        this.activity.openNavigationMain();
    }
}

package com.melnelio.dwjx.server;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.server.bean.AppVersionInfo;

/**
 * Routes an app version response to AppApi.onVersionResult, along with the updater, activity and
 * progress dialog captured when this callback was created.
 */
final class AppUpdateCallback implements ApiCallback {

    private final AppApi.VersionCheckListener updater;
    private final AppCompatActivity activity;
    private final ProgressDialog progressDialog;

    private AppUpdateCallback(AppApi.VersionCheckListener updater,
                              AppCompatActivity activity,
                              ProgressDialog progressDialog) {
        this.updater = updater;
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    public static ApiCallback create(AppApi.VersionCheckListener updater,
                                     AppCompatActivity activity,
                                     ProgressDialog progressDialog) {
        return new AppUpdateCallback(updater, activity, progressDialog);
    }

    @Override
    public void onResult(Object response, ApiError error) {
        // A null response passes the cast unchanged, so onVersionResult receives a null info
        // alongside the error.
        AppApi.onVersionResult(updater, activity, progressDialog, (AppVersionInfo) response, error);
    }
}

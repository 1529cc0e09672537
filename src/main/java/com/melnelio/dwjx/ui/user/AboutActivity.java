/*
 * Builds the About screen: it fills in the app's version line and sends taps on four rows to an
 * online version check or to local HTML pages. The activity is the click listener for every row,
 * so onClick picks the action by view id. Any id other than those four does nothing. Back
 * navigation from the base class just finishes the activity.
 */
package com.melnelio.dwjx.ui.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.server.AppApi;
import com.melnelio.dwjx.ui.WebViewActivity;

public class AboutActivity extends BaseCompatActivity implements View.OnClickListener {

    @BindView(R.id.layout_check_version)
    LinearLayout mLayoutCheckVersion;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.layout_server_protocol)
    LinearLayout mLayoutServerProtocol;
    @BindView(R.id.layout_privacy)
    LinearLayout mLayoutPrivacy;
    @BindView(R.id.layout_children_privacy)
    LinearLayout mLayoutChildrenPrivacy;

    /**
     * Starts the screen with a plain Intent that has no extras, so the screen takes no arguments.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and initViews reads the bound views
        // right after, so they must exist once super.onCreate returns.
        setContentView(R.layout.mine_about);
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        mLayoutCheckVersion.setOnClickListener(this);
        mLayoutServerProtocol.setOnClickListener(this);
        mLayoutPrivacy.setOnClickListener(this);
        mLayoutChildrenPrivacy.setOnClickListener(this);
        // If the version lookup fails, the text becomes the fixed prefix followed by a single
        // space.
        mTvVersion.setText(String.format("当前版本%s", getVersionName()));
    }

    /**
     * Reads the versionName of this app's own package, with no flags. String.valueOf turns a null
     * versionName into the text "null" instead of throwing. On NameNotFoundException the method
     * returns the single-space default.
     */
    private String getVersionName() {
        String LocVerName = " ";
        PackageManager packageManager = this.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(
                    this.getPackageName(), 0);
            LocVerName = String.valueOf(packInfo.versionName);
            Log.i("UploadRecv", "LocVerName = " + LocVerName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("tag", e.getMessage());
            return LocVerName;
        }
        return LocVerName;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_check_version:
                // Feedback appears only for the no-update and error outcomes, each as a toast.
                // onFinish is left empty, and the trailing true is passed straight through to
                // AppApi.
                AppApi.checkAppVersion(this, new AppApi.VersionCheckListener() {
                    @Override
                    public void onNoUpdate() {
                        showShortToast("当前已是最新版本");
                    }

                    @Override
                    public void onError(String msg) {
                        showShortToast(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                }, true);
                break;
            case R.id.layout_server_protocol:
                // Each of the three agreement rows opens a bundled asset page with the refresh
                // flag set to false. Only the file name differs between them.
                WebViewActivity.startWithUrlAndRefresh(this, "file:///android_asset/protocol/server_protocol.html", false);
                break;
            case R.id.layout_privacy:
                WebViewActivity.startWithUrlAndRefresh(this, "file:///android_asset/protocol/privacy.html", false);
                break;
            case R.id.layout_children_privacy:
                WebViewActivity.startWithUrlAndRefresh(this, "file:///android_asset/protocol/children_privacy.html", false);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.mine_about_title;
    }

    @Override
    protected void onNavigationBack() {
        finish();
    }
}

/*
 * Settings screen that shows the cached-data size and the bound phone number and routes row clicks
 * through onClick to profile, password, phone binding, cache clearing, about or the exit dialog.
 * The phoneBound flag, read from LoginManager's user info in onCreate and set again after a
 * successful bind result, decides which password or bind flow a click starts. Cache clearing runs
 * in ClearCacheTask off the main thread and then refreshes the size text. logout, reached through
 * handleExitConfirm, clears push, notification and login state and restarts at login.
 */
package com.melnelio.dwjx.ui.mime;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.LsgApplication;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.XltApplication;
import com.melnelio.dwjx.base.glide.GlideImageLoader;
import com.melnelio.dwjx.base.okhttp.GsonProvider;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.FileUtil;
import com.melnelio.dwjx.ui.WelcomeActivity;
import com.melnelio.dwjx.ui.user.AboutActivity;
import com.melnelio.dwjx.ui.user.BindPhoneActivity;
import com.melnelio.dwjx.ui.user.ModifyPasswordActivity;
import com.melnelio.dwjx.util.NotificationUtils;
import com.melnelio.dwjx.util.PushUtil;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

import java.io.File;

/**
 * 设置主页
 */
public class SettingActivity extends BaseCompatActivity{
    /**
     * Built on the first exit click and reused afterwards, so its message and right-button
     * listener are set only once.
     */
    TipsDialog exitDialog;
    // 清除缓存
    ClearCacheTask clearCacheTask;

    /**
     * Request code used by both bind-phone launches; onActivityResult matches it to mark the phone
     * as bound.
     */
    private static final int REQUEST_BIND_PHONE = 1001;
    // 用户是否绑定了手机号码
    private boolean phoneBound;

    @BindView(R.id.ll_exit)
    LinearLayout mLlExit;
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;

    public static void start(Context context){
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Both write into views of the layout, so they run after setContentView.
        updateAccountView();
        showCacheSize();
    }

    /**
     * 显示缓存大小
     */
    private void showCacheSize() {
        mTvCacheSize.setText(getCacheSizeText());
    }

    /**
     * 获取缓存大小文本
     */
    private String getCacheSizeText() {
        return FileUtil.getFileSizeString(getCacheSize());
    }

    private long getCacheSize() {
        // Glide缓存文件大小 + 下载文件的缓存的大小
        return GlideImageLoader.getDiskCacheSize(this) + FileUtil.getDownloadFileSize(this);
    }

    /**
     * A uid of 0 hides the exit row; a positive uid reads phone_bind, and only the value 1 counts
     * as bound. Any other uid leaves phoneBound false and the exit row visible.
     */
    private void updateAccountView() {
        // 未登陆
        if (LoginManager.getUserInfo2().getUid() == 0) {
            mLlExit.setVisibility(View.GONE);
        }
        // 账号登陆
        if (LoginManager.getUserInfo2().getUid() > 0) {
            // 1已设置手机号
            phoneBound = LoginManager.getUserInfo2().phone_bind == 1;

            if (phoneBound) {
                // The username stands in as the phone number only when it is all digits; otherwise
                // the field is blanked.
                mTvPhoneNumber.setText(TextUtils.isDigitsOnly(LoginManager.getUserInfo2().getUsername())
                        ? LoginManager.getUserInfo2().getUsername() : "");
            }
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.mine_setting_title;
    }

    /**
     * The bound rows arrive here through debounced listeners; an id with no case below falls to
     * default and does nothing.
     */
    @OnClick({R.id.ll_mine_info, R.id.ll_modify_pwd, R.id.ll_bind_phone, R.id.ll_clear_data, R.id
            .ll_about, R.id.ll_exit,R.id.ll_help})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mine_info:// 我的资料
                MineInfoActivity.launch(this);
                break;
            case R.id.ll_modify_pwd:// 修改密码
                // Without a bound phone the click opens the bind screen with action 1 under
                // REQUEST_BIND_PHONE, so a successful bind comes back through onActivityResult.
                if(phoneBound) {
                    ModifyPasswordActivity.start(this, "", 2);
                } else{
                    // 跳转到绑定手机界面
                    BindPhoneActivity.startForResult(this,REQUEST_BIND_PHONE,1);
                }
                break;
            case R.id.ll_bind_phone:// 绑定手机
                // e.g. a bound phone passes 3 and an unbound one 2; both use the same request
                // code.
                int actionType = phoneBound ? 3 : 2;
                // 跳转到绑定手机界面
                BindPhoneActivity.startForResult(this, REQUEST_BIND_PHONE, actionType);
                break;
            case R.id.ll_clear_data: // 清除缓存
                // The same size as the one shown: the Glide disk cache plus the download files.
                if (getCacheSize() == 0) {
                    // A zero total returns here, before any task is built or memory cache cleared.
                    showShortToast("未有缓存数据");
                    return;
                }
                // AsyncTask 只能执行一次，已执行过的任务需重新创建
                if(clearCacheTask == null || clearCacheTask.getStatus() != AsyncTask.Status.PENDING){
                    clearCacheTask = new ClearCacheTask(this);
                }
                // The memory cache is cleared here on the UI thread before the task starts; the
                // disk cache and download files are cleared in the task's background step.
                GlideImageLoader.clearMemoryCache(XltApplication.getContext());
                // execute gets no arguments, so doInBackground receives an empty array, which
                // clearCache ignores.
                clearCacheTask.execute();
                break;
            case R.id.ll_about:// 软件关于
                AboutActivity.start(this);
                break;
            case R.id.ll_exit:// 退出当前用户
                if(exitDialog == null){
                    exitDialog = new TipsDialog();
                    exitDialog.setMsg("确定退出登录?");
                    exitDialog.setOnClickRightBtnListener(SettingRightBtnListener.create(this));
                }
                // Later clicks just show the same dialog again under the tag exit.
                exitDialog.show(getSupportFragmentManager(),"exit");
                break;
            default:
                break;
        }
    }

    /**
     * Static entry that ignores the clicked view and runs logout on the given activity.
     */
    static void handleExitConfirm(SettingActivity activity, View view) {
        activity.logout();
    }

    // 退出当前用户
    public void logout(){
        // 关闭推送：
        PushUtil.stop(LsgApplication.getAppContext());
        // 取消 alias 的绑定
        PushUtil.stopAlias(LsgApplication.getAppContext());
        // 注销用户登录信息
        LoginManager.logout();
        // 移除通知栏通知
        NotificationUtils.removeAll(SettingActivity.this);
        // 清除登录信息
        LoginManager.clearLogin();
        // The shared Gson provider is reset after the stored login is cleared, and the need-login
        // flag is set before the restart.
        GsonProvider.getInstance().reset();
        // 标记需要重新登录
        LoginManager.setNeedLogin(true);
        WelcomeActivity.restartAtLogin();
        // This screen finishes only after restartAtLogin has returned.
        finish();

    }

    // 清除缓存
    class ClearCacheTask extends AsyncTask {
        /**
         * Created with the launching context in the constructor, shown in onPreExecute and
         * dismissed in showResult on either outcome.
         */
        private ProgressDialog progressDialog;

        private ClearCacheTask(Context context) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("清除缓存中...");
        }

        /**
         * Runs on the main thread via onPostExecute; on success it re-reads the size so the label
         * shows what remains after clearing. As an inner class it reaches the activity's toast and
         * label directly.
         */
        protected void showResult(Boolean result) {
            if (result) {
                showShortToast("清除完成");
                mTvCacheSize.setText(getCacheSizeText());
            } else {
                showShortToast("清除失败");
            }
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return clearCache(objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            showResult((Boolean) o);
        }

        /**
         * Clears the Glide disk cache, then deletes each direct entry of the download cache
         * directory without checking delete's result, so only a thrown exception yields false. A
         * null directory skips the loop and still returns true.
         */
        protected Boolean clearCache(Object... params) {
            try {
                GlideImageLoader.clearDiskCache(XltApplication.getContext());
                // 清除下载文件缓存
                File downloadCacheDir = FileUtil.getCacheDownloadFileDir(XltApplication.getContext());
                if (downloadCacheDir != null) {
                    for (File file : downloadCacheDir.listFiles()) {
                        file.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results change anything; a cancelled bind leaves phoneBound as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_BIND_PHONE) {
                // 绑定手机返回
                phoneBound = true;
                // Writing phone_bind back into the shared user info means a later onCreate of this
                // screen also reads the phone as bound.
                LoginManager.getUserInfo2().phone_bind = 1;
                mTvPhoneNumber.setText(TextUtils.isDigitsOnly(LoginManager.getUserInfo2()
                        .getUsername()) ? LoginManager.getUserInfo2().getUsername() : "");
            } else if (requestCode == 3) {
                // For request code 3 only the displayed number is refreshed; phoneBound stays
                // unchanged.
                mTvPhoneNumber.setText(TextUtils.isDigitsOnly(LoginManager.getUserInfo2()
                        .getUsername()) ? LoginManager.getUserInfo2().getUsername() : "");
            }
        }
    }
}

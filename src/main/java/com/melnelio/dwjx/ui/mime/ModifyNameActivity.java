/*
 * Edits only the user's name. The current name appears as a hint, and choosing the save menu item
 * sends a ReqModifyUserInfo carrying just the new name through AppApi.modifyUserInfo.
 * onUpdateNameResponse receives the name captured at send time. On success it updates the cached
 * user info, saves the login response again, posts a SyncMarker on the default EventBus and
 * closes; otherwise it shows a failure toast.
 */
package com.melnelio.dwjx.ui.mime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.holder.SyncMarker;
import com.melnelio.dwjx.server.AppApi;
import com.melnelio.dwjx.server.bean.mine.req.ReqModifyUserInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ModifyNameActivity extends BaseCompatActivity {
    @BindView(R.id.et_content)
    EditText mEtContent;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ModifyNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_modify_name;
    }

    @Override
    protected int getMenuRes() {
        return R.menu.menu_save;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        // Set as a hint only, so the field starts empty and saving without typing hits the
        // empty-name check.
        mEtContent.setHint(LoginManager.getUserInfo2().getRealname());
    }

    @Override
    protected void handleMenuItem(MenuItem item) {
        // Menu items other than save are ignored.
        if(item.getItemId() == R.id.menu_main_save) {
            String name = mEtContent.getText().toString();
            // An empty name is rejected with a toast and no request is sent.
            if(TextUtils.isEmpty(name)) {
                showShortToast("昵称不能为空");
            }else {
                ReqModifyUserInfo request = new ReqModifyUserInfo();
                request.realName = name;
                showLoading("正在提交数据");
                // The name is passed along, so the cache gets the submitted value even if the
                // field is edited while the request is pending.
                AppApi.modifyUserInfo(request, ModifyNameResponseListener.create(this, name));
            }
        }
    }

    void onUpdateNameResponse(String name, JSONObject result, ApiError error) {
                    if(error == null) {
                        showShortToast("修改成功");
                        LoginManager.getUserInfo2().setRealname(name);
                        LoginManager.saveLoginResponse(LoginManager.getLoginResponse());
                        EventBus.getDefault().post(new SyncMarker());
                        // The dialog is dismissed on both branches; on success this comes just
                        // before finish.
                        dismissProgressDialog();
                        finish();
                    }else {
                        dismissProgressDialog();
                        showShortToast("修改失败");
                    }
    }
}

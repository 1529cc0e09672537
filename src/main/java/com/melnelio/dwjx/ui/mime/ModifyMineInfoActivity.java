/*
 * Lets the user edit name, age and gender. onCreate shows the cached values as hints and
 * preselects the gender button. clickSubmit builds a ReqModifyUserInfo, opens a loading dialog and
 * sends the request with AppApi.modifyUserInfo. onUpdateResponse dismisses the dialog: on success
 * it copies the request into the cached user info, posts a SyncMarker on the default EventBus and
 * closes the screen; on failure it shows the error message as a toast.
 */
package com.melnelio.dwjx.ui.mime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.holder.SyncMarker;
import com.melnelio.dwjx.server.AppApi;
import com.melnelio.dwjx.server.bean.mine.req.ReqModifyUserInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ModifyMineInfoActivity extends BaseCompatActivity {
    /**
     * Created on the first submit and reused by later ones, so a field that clickSubmit does not
     * set keeps its value from the previous attempt; onUpdateResponse reads it back to update the
     * cache.
     */
    ReqModifyUserInfo request;

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.rb_male)
    RadioButton mRbMale;
    @BindView(R.id.rb_female)
    RadioButton mRbFemale;
    @BindView(R.id.et_age)
    EditText mEtAge;
    @BindView(R.id.rg)
    RadioGroup mRg;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ModifyMineInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_modify_personal_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_mine_info);
        showUserInfoHints();
    }


    private void showUserInfoHints() {
        // The cached name and age are shown as hints, not text, so an untouched field submits as
        // empty and clickSubmit falls back to the hint for age.
        int gender = LoginManager.getUserInfo2().gender;
        int age = LoginManager.getUserInfo2().age;
        mEtName.setHint(LoginManager.getUserInfo2().getRealname());
        // Gender 1 checks the male button and 2 the female one; any other value leaves both
        // unchecked.
        if(gender == 1) {
            mRbMale.setChecked(true);
        }else if(gender == 2) {
            mRbFemale.setChecked(true);
        }
        mEtAge.setHint(String.valueOf(age));
    }

    @OnClick({R.id.btn_submit})
    public void clickSubmit(View view) {
        if(request == null) {
            request = new ReqModifyUserInfo();
        }
        // The name is sent as typed, even when empty; onUpdateResponse then keeps the cached name
        // instead of overwriting it with an empty string.
        request.realName = mEtName.getText().toString();
        // Age falls back from typed text to the hint, then to 0. Typing 25 sends 25; leaving the
        // field blank with a hint of 30 sends 30; with neither, it sends 0.
        if(!TextUtils.isEmpty(mEtAge.getText())) {
            request.age = Integer.valueOf(mEtAge.getText().toString());
        }else if(!TextUtils.isEmpty(mEtAge.getHint())) {
            request.age = Integer.valueOf(mEtAge.getHint().toString());
        }else {
            request.age = 0;
        }
        // If neither button is checked, gender is not assigned here and keeps its earlier value in
        // request.
        if(mRg.getCheckedRadioButtonId() == R.id.rb_male) {
            request.gender = 1;
        }else if(mRg.getCheckedRadioButtonId() == R.id.rb_female) {
            request.gender = 2;
        }
        showLoading("提交数据中...");
        // The loading dialog opened above is dismissed in onUpdateResponse, on both outcomes.
        AppApi.modifyUserInfo(request, ModifyMineInfoResponseListener.create(this));
    }

    void onUpdateResponse(JSONObject result, ApiError error) {
            dismissProgressDialog();
            if(error == null) {
                // The server accepted the change, so mirror it in the cached user info
                if(!TextUtils.isEmpty(request.realName)) {
                    LoginManager.getUserInfo2().realname = request.realName;
                }
                // Age and gender are copied without checks, so the cache takes whatever
                // clickSubmit put in request.
                LoginManager.getUserInfo2().age = request.age;
                LoginManager.getUserInfo2().gender = request.gender;
                EventBus.getDefault().post(new SyncMarker());
                finish();
            }else {
                showShortToast(error.getMessage());
            }
    }
}

/*
 * Shows the logged-in user's name, gender, age and username, read from LoginManager's cached user
 * info. The values are refreshed on every onResume, so edits made in ModifyMineInfoActivity appear
 * on return. The modify control opens that editor, and the back control closes this screen.
 */
package com.melnelio.dwjx.ui.mime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.LoginManager;

public class MineInfoActivity extends BaseCompatActivity {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MineInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        showUserInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
    }

    @OnClick({R.id.tv_modify})
    public void clickModifyBtn(View v) {
        ModifyMineInfoActivity.launch(this);
    }

    private void showUserInfo() {
        int gender = LoginManager.getUserInfo2().gender;
        int age = LoginManager.getUserInfo2().age;
        mTvName.setText(LoginManager.getUserInfo2().realname);
        // Gender code 0 shows a dash and 1 shows 男 (male); any other value shows 女 (female), so 2
        // gives 女.
        mTvGender.setText(gender == 0 ? "-" : gender == 1 ? "男" : "女");
        // Age is printed as stored, so an age of 0 shows as 0 rather than a dash.
        mTvAge.setText(String.valueOf(age));
        mTvUserName.setText(LoginManager.getUserInfo2().getUsername());
    }

    @OnClick({R.id.ll_back})
    public void clickBack(View v) {
        finish();
    }
}

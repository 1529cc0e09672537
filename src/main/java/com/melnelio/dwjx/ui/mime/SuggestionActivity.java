/*
 * Collects feedback text and submits it from the toolbar's submit item through
 * AppApi.submitSuggestion. The reply comes back to the static handleSubmitResponse, which toasts,
 * closes the screen on success and dismisses the loading dialog in every case.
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
import com.melnelio.dwjx.server.AppApi;
import com.melnelio.dwjx.server.bean.mine.req.ReqSuggestion;

import org.json.JSONObject;

/**
 * 反馈的意见
 */
public class SuggestionActivity extends BaseCompatActivity{
    @BindView(R.id.et_content)
    EditText mEtContent;

    public static void start(Context context){
        Intent intent = new Intent(context, SuggestionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
    }

    @Override
    protected int getTitleRes() {
        return R.string.suggestion_title;
    }

    @Override
    protected int getMenuRes() {
        return R.menu.menu_submit;
    }

    @Override
    protected void handleMenuItem(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.menu_submit){
            String content = mEtContent.getText().toString();
            // TextUtils.isEmpty checks only length, so text of spaces alone is still sent.
            if(TextUtils.isEmpty(content)){
                showShortToast("意见不能为空");
                return;
            }
            // The loading dialog shown here is dismissed by handleSubmitResponse on both outcomes.
            showLoading("正在提交意见..");
            ReqSuggestion req = new ReqSuggestion(this, "", content);
            AppApi.submitSuggestion(req, SuggestionResponseListener.create(this));
        }
    }

    static void handleSubmitResponse(SuggestionActivity activity, JSONObject response, ApiError error) {
        // Any error gets the same network toast and keeps the screen and its text, so the submit
        // item can be pressed again.
        if (error != null) {
            activity.showShortToast("提交失败,请检查网络");
        } else {
            activity.showShortToast("您宝贵的建议我们已收到");
            activity.finish();
        }
        activity.dismissProgressDialog();
    }
}

/*
 * Receives WeChat payment answers, posts the raw result code on the default EventBus as a
 * CounterHolder, then closes. It follows the same handleIntent pattern as WXEntryActivity, so an
 * intent handleIntent does not take, or a request from WeChat, just finishes the activity.
 */
package com.melnelio.dwjx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melnelio.dwjx.holder.CounterHolder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's payment callback activity: posts the result code as CounterHolder(errCode)
 * (0 paid, -2 cancelled, else failed) for the pay screens, then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This uses the two-argument createWXAPI with the same app ID as the sign-in entry
        // activity.
        api = WXAPIFactory.createWXAPI(this, LoginHelper.WECHAT_APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment answers post. Any other type is dropped, but the activity finishes either
        // way.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new CounterHolder(resp.errCode));
        }
        finish();
    }
}

/*
 * Receives WeChat's answers for sign-in, mini-program launch and sharing, and republishes each on
 * the default EventBus for whichever screen waits on it. The IWXAPI built in onCreate is reused by
 * onNewIntent, so a second intent to a running instance is dispatched the same way. onResp always
 * ends in finish, and an intent that handleIntent does not take closes the activity at once.
 */
package com.melnelio.dwjx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melnelio.dwjx.holder.AuthorityEvent;
import com.melnelio.dwjx.holder.BoolHolder;
import com.melnelio.dwjx.holder.NameHolder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback activity. A sign-in answer becomes an AuthorityEvent (the code goes to the
 * server as access_token), a mini-program answer a NameHolder with its token, and a share answer
 * a BoolHolder (true when shared). It shows nothing and closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, LoginHelper.WECHAT_APP_ID, false);
        // When handleIntent returns false, no onReq or onResp follows, so finishing here keeps the
        // invisible activity from staying open.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one the
        // activity was created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Each branch posts at most one event; an unknown type posts nothing but still reaches
        // finish below.
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                AuthorityEvent event = new AuthorityEvent();
                event.type = 1;
                // Only ERR_OK counts as success, and only then is the code copied. On failure, the
                // message tells a user cancel (ERR_USER_CANCEL, "取消授权") apart from every other
                // error code.
                event.success = resp.errCode == BaseResp.ErrCode.ERR_OK;
                if (event.success) {
                    event.accessToken = ((SendAuth.Resp) resp).code;
                } else {
                    event.message = resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "取消授权" : "微信授权失败";
                }
                EventBus.getDefault().post(event);
                break;
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                // extMsg goes out unchanged as the NameHolder's value. The class comment calls it
                // the token that LoginHelper.LoginEdu signs in with.
                EventBus.getDefault().post(new NameHolder(((WXLaunchMiniProgram.Resp) resp).extMsg));
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                // Only ERR_OK gives true; cancel and any error both give false.
                EventBus.getDefault().post(new BoolHolder(resp.errCode == BaseResp.ErrCode.ERR_OK));
                break;
            default:
                break;
        }
        finish();
    }
}

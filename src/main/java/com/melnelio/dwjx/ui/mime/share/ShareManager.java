/*
 * Holds a single lazily built ShareManager with a WeChat API handle and a QQ SDK instance, and
 * builds share requests from them. SMS sharing uses a view intent, WeChat sharing sends a webpage
 * message to a chat session, and QQ sharing passes a parameter Bundle to the SDK. Both handles are
 * built with the application context when getInstance first creates the instance.
 */
package com.melnelio.dwjx.ui.mime.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.XltApplication;

public class ShareManager {
    private static ShareManager instance;
    private IWXAPI wxApi;
    /**
     * The field initializer runs during construction, so this SDK instance is created together
     * with the singleton.
     */
    private Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", XltApplication.getContext());
    private ShareManager() {
        // The WeChat handle is created and registered in the private constructor, so registration
        // happens once per process, on the first getInstance call.
        wxApi = WXAPIFactory.createWXAPI(XltApplication.getContext(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * synchronized ensures that concurrent first calls build only one instance.
     */
    public static synchronized ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    //短信分享
    private void shareBySms(Context context, String smsBody) {
        // Opens the messaging composer with smsBody prefilled through the sms_body extra;
        // startActivity throws ActivityNotFoundException if no app handles the intent.
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.putExtra("sms_body", smsBody);
        smsIntent.setType("vnd.android-dir/mms-sms");
        context.startActivity(smsIntent);
    }

    //分享到微信
    private void shareToWeChat(String title,String url){
        WXTextObject textObject = new WXTextObject();
        textObject.text = title;

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpageObject;

        msg.title = "一个超好用的应用";
        msg.description = "一个全面释放孩子天性神器";

        //这里可换成自己的icon
        Bitmap bmp = BitmapFactory.decodeResource(XltApplication.getContext().getResources(), R.mipmap.ic_launcher);
        msg.setThumbImage(bmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id that the reply from WeChat
        // echoes back.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends the message to a chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    //分享到QQ
    public void shareToQq(Activity activity, String title , String desc , String targetUrl , String imgUrl , String appName , IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);//设置分享类型
        params.putString("title", title);//分享的标题
        params.putString("summary", desc);//分享的描述
        params.putString("targetUrl", targetUrl);//点击分享后跳转的地址
        params.putString("imageUrl", imgUrl);//icon的地址
        params.putString("appName", appName);//应用名称
        params.putInt("cflag", 2);
        // The listener receives the QQ SDK's onComplete, onError or onCancel callback for this
        // share.
        tencent.shareToQQ(activity, params, listener);
    }
}

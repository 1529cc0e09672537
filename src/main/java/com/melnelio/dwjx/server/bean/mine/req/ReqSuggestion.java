/*
 * Feedback request that adds app and device details to what the user typed: the app version name,
 * the OS name and release, the device model and the network type. The network type is read once in
 * the constructor because it needs a Context. The other device values are read each time
 * getReqParams() runs.
 */
package com.melnelio.dwjx.server.bean.mine.req;

import android.content.Context;
import android.os.Build;

import com.melnelio.dwjx.base.util.JsonObjUtil;
import com.melnelio.dwjx.base.util.NetWorkUtils;
import com.melnelio.dwjx.base.util.SystemUtil;
import com.melnelio.dwjx.server.bean.IBaseReq;

/**
 * 提交意见反馈, 附带应用和设备信息
 */
public class ReqSuggestion implements IBaseReq {

    public String contact;
    public String content;
    private final String network;

    public ReqSuggestion(Context context, String contact, String content) {
        this.contact = contact;
        this.content = content;
        this.network = NetWorkUtils.getNetworkTypeName(context);
    }

    @Override
    public String getReqUrl() {
        return "my.php?mod=suggest";
    }

    @Override
    public String getReqParams() {
        return JsonObjUtil.getInstance()
                .addParam("contact", contact, false)
                .addParam("content", content, true)
                .addParam("appver", SystemUtil.getVersionName(), false)
                .addParam("ostype", "android")
                .addParam("osver", Build.VERSION.RELEASE, false)
                .addParam("phonetype", Build.MODEL, false)
                .addParam("network", network, false)
                .toJsonString();
    }
}

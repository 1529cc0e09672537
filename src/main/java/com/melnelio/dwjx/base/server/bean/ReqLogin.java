/*
 * Builds the body of a login request, either from a username and password or from an external
 * account given by authtype, openid, nickname, avatar URL, access token and unionID. Each
 * constructor fills only its own credential fields. The instance initializer fills device, app,
 * network and channel details for every instance from application-wide helpers. So an instance can
 * only be built once the application object and its context exist.
 */
package com.melnelio.dwjx.base.server.bean;

import android.os.Build;

import com.melnelio.dwjx.base.XltApplication;
import com.melnelio.dwjx.base.util.ChannelUtil;
import com.melnelio.dwjx.base.util.NetWorkUtils;
import com.melnelio.dwjx.base.util.Preference;
import com.melnelio.dwjx.base.util.SystemUtil;

public class ReqLogin {

    /**
     * Relative paths for the login, visitor and external-account calls; the two visitor paths
     * carry no cmdcode parameter.
     */
    public static final String URL_LOGIN = "user.php?mod=login&cmdcode=3"; //登录
    public static final String URL_LOGIN_VISITOR = "user.php?mod=touristslogin"; //登录

    public static final String URL_REGISTER_VISITOR = "user.php?mod=touristsregister"; //注册游客

    public static final String URL_LOGIN_OTHER = "user.php?mod=login3&cmdcode=9"; //登录
    public static final String URL_LOGIN_OTHER_BIND = "user.php?mod=bind&cmdcode=10"; //绑定
    public static final String URL_LOGIN_OTHER_NOT_BIND = "user.php?mod=createuser&cmdcode=9";

    public String mobile;
    public String yzcode;
    public String unionID;
    private String appver;
    private String ostype;
    private String osver;
    private String phonetype;
    private String username;
    private String password;
    private int authtype;
    private String openid;
    private String nickname;
    private String avartarurl;
    private String access_token; //登录后的access_token
    public String apptoken;
    public String appid;
    private String appname;
    private int appbuildcode;
    private String token; //手机唯一token
    private String network; // 网络类型 如 wifi、3g、4g
    private String appsource; // 渠道
    /**
     * Password login; the external-account fields stay at their defaults, authtype 0 and null
     * strings.
     */
    public ReqLogin(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * External-account login; username and password stay null.
     */
    public ReqLogin(int authtype, String openid, String nickname, String avartarurl, String access_token, String unionID) {
        this.authtype = authtype;
        this.openid = openid;
        this.nickname = nickname;
        this.avartarurl = avartarurl;
        this.access_token = access_token;
        this.unionID = unionID;
    }

    {
        // Runs before either constructor body, so these device and app values are set whichever
        // constructor is used.
        this.appver = SystemUtil.getVersionName();
        this.appbuildcode = SystemUtil.getVersionCode();
        this.ostype = "android";
        this.osver = Build.VERSION.RELEASE;
        this.phonetype = Build.MODEL;
        this.appid = String.valueOf(XltApplication.getInstance().getAppId());
        // Reads the app's visible label through the package manager.
        this.appname = XltApplication.getContext().getApplicationInfo().loadLabel(XltApplication.getContext().getPackageManager()).toString();
        this.token = Preference.getInstance().getToken(XltApplication.getContext());
        this.network = NetWorkUtils.getNetworkTypeName(XltApplication.getContext());
        this.appsource = ChannelUtil.getChannel();
    }
}

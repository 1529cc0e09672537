/*
 * Holds one set of login credentials in public fields, either for an account and password login or
 * for a third-party login, and tells whether they are enough to log in again. The account
 * constructor stores the plain password together with its DES/Base64 form from DESUtils.encode.
 * setPlaint reverses that, so a record restored with only passwordEn gets its plain password back
 * before use. isLegal picks which fields to check according to type.
 */
package com.melnelio.dwjx.base.server.bean;

import android.text.TextUtils;

import com.melnelio.dwjx.base.util.DESUtils;

/**
 * Saved login credentials. type: 0 account, 1 WeChat, 2 QQ, 3 third party with unionID,
 * 4 tourist login, 5 tourist register (6/7 tourist register through QQ / WeChat).
 * The plain password is kept only in memory; passwordEn is its DES form.
 */
public class Authority {

    /**
     * Shared instance with every field at its default (type 0, null strings), so isLegal returns
     * false for it. Its fields are public and mutable, so writing to it changes it for every
     * holder.
     */
    public static final Authority EMPTY = new Authority();

    public int type;
    public int authtype;
    public String username;
    public String password;
    public String passwordEn;
    public String mobile;
    public String yzcode;
    public String openid;
    public String nickname;
    public String avartarurl;
    public String access_token;
    public long expires_in;
    public String unionID;
    public String apptoken;

    public Authority() {
    }

    /** Account login. */
    public Authority(String username, String password) {
        this(username, password, 0, 0);
    }

    public Authority(String username, String password, int type, int authtype) {
        this.username = username;
        this.password = password;
        // passwordEn is null when password is null or encoding fails, and isLegal is then false
        // for types 0, 4 and 5.
        this.passwordEn = DESUtils.encode(password);
        this.type = type;
        this.authtype = authtype;
    }

    /** Third-party login. */
    public Authority(int type, int authtype, String openid, String accessToken, long expiresIn,
                     String nickname, String avatarUrl) {
        this.type = type;
        this.authtype = authtype;
        this.openid = openid;
        this.access_token = accessToken;
        this.expires_in = expiresIn;
        this.nickname = nickname;
        this.avartarurl = avatarUrl;
    }

    /** True when the credentials are enough to log in again. */
    public boolean isLegal() {
        switch (type) {
            case 0:
            case 4:
            case 5:
                // Checks passwordEn rather than password, so a record restored without the plain
                // password still counts.
                return !TextUtils.isEmpty(username) && !TextUtils.isEmpty(passwordEn);
            default:
                // Every other type, including 1, 2, 3, 6 and 7, needs any one of openid, apptoken
                // or unionID.
                return !TextUtils.isEmpty(openid) || !TextUtils.isEmpty(apptoken) || !TextUtils.isEmpty(unionID);
        }
    }

    /** Restores the plain password from its saved DES form. */
    public void setPlaint() {
        if (!TextUtils.isEmpty(passwordEn)) {
            // If decoding fails, password becomes null.
            password = DESUtils.decode(passwordEn);
        }
    }
}

/*
 * Holds a chat account id plus the app key, token and login type, which are set after
 * construction. The class only stores these values; nothing here reads them back, and the id
 * cannot be changed once given.
 */
package com.welrira.videojjsdk.core;

import com.yuntongxun.ecsdk.ECInitParams;

/**
 * 云通讯登录用户：账号和应用的 appKey、appToken
 */
public class ClientUser {

    private String userId;
    private String appKey;
    private String appToken;
    private ECInitParams.LoginAuthType loginAuthType;

    public ClientUser(String userId) {
        this.userId = userId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setLoginAuthType(ECInitParams.LoginAuthType loginAuthType) {
        this.loginAuthType = loginAuthType;
    }
}

// Stand-in for Yuntongxun ECSDK's login parameters (com.yuntongxun.ecsdk), written from the app's callers.
package com.yuntongxun.ecsdk;

public class ECInitParams {
    public enum LoginAuthType {
        NORMAL_AUTH
    }

    public enum LoginMode {
        AUTO, FORCE_LOGIN
    }

    private String mUserid;
    private String mAppKey;
    private String mToken;
    private LoginMode mMode = LoginMode.AUTO;
    private LoginAuthType mAuthType = LoginAuthType.NORMAL_AUTH;

    public static ECInitParams createParams() {
        return new ECInitParams();
    }

    public void setUserid(String userid) {
        mUserid = userid;
    }

    public String getUserid() {
        return mUserid;
    }

    public void setAppKey(String appKey) {
        mAppKey = appKey;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public void setMode(LoginMode mode) {
        mMode = mode;
    }

    public void setAuthType(LoginAuthType authType) {
        mAuthType = authType;
    }
}

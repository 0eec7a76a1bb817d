// Stand-in for Yuntongxun ECSDK's group (com.yuntongxun.ecsdk.im), written from the app's callers.
package com.yuntongxun.ecsdk.im;

public class ECGroup {
    public enum Scope {
        TEMP
    }

    public enum Permission {
        AUTO_JOIN
    }

    private String mGroupId;
    private String mName;
    private String mDeclare;
    private Scope mScope;
    private Permission mPermission;
    private boolean mIsDiscuss;

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getDeclare() {
        return mDeclare;
    }

    public void setDeclare(String declare) {
        mDeclare = declare;
    }

    public Scope getScope() {
        return mScope;
    }

    public void setScope(Scope scope) {
        mScope = scope;
    }

    public Permission getPermission() {
        return mPermission;
    }

    public void setPermission(Permission permission) {
        mPermission = permission;
    }

    public boolean isDiscuss() {
        return mIsDiscuss;
    }

    public void setIsDiscuss(boolean isDiscuss) {
        mIsDiscuss = isDiscuss;
    }
}

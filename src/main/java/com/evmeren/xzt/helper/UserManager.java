/*
 * Holds the signed-in user in one process-wide instance; getUserBean returns the first item of the
 * stored user reply.
 */
package com.evmeren.xzt.helper;

import com.evmeren.xzt.module.UserModel;

/**
 * 保存当前登录的用户（只在内存中）
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private UserModel mUser;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public UserModel getUser() {
        return mUser;
    }

    public void setUser(UserModel user) {
        mUser = user;
    }

    /**
     * 当前用户的信息，没有登录时返回null
     */
    public UserModel.ResultValueBean.ItemsBean getUserBean() {
        // Each link of the chain is checked, so a missing or empty reply yields null instead of an
        // exception.
        if (mUser == null || mUser.getResultValue() == null || mUser.getResultValue().getItems() == null
                || mUser.getResultValue().getItems().isEmpty()) {
            return null;
        }
        return mUser.getResultValue().getItems().get(0);
    }
}

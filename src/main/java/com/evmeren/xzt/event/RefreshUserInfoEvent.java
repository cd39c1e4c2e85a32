/*
 * Carries a single public string together with the profile-changed signal.
 */
package com.evmeren.xzt.event;

/**
 * 个人信息已修改，显示个人信息的页面重新查询
 */
public class RefreshUserInfoEvent {
    public String refresh;

    public RefreshUserInfoEvent(String refresh) {
        this.refresh = refresh;
    }
}

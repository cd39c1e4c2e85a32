package com.evmeren.xzt.module;

/**
 * <p>创建群聊增加成员时用到的类</p>
 */

public class AddMemberModule {

}

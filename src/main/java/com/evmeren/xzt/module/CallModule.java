package com.evmeren.xzt.module;

/**
 * <p>通信Item类</p>
 */

public class CallModule {

}

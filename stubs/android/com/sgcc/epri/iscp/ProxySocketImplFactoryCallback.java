/*
 * Stand-in for the SGCC ISCP secure-link SDK (com.sgcc.epri.iscp), which no registry here serves:
 * only the members this app calls.
 */
package com.sgcc.epri.iscp;

/**
 * 安全连接回调
 */
public interface ProxySocketImplFactoryCallback {

    /** 安全连接已断开 */
    void onIscpStop();

    /** 日志，形如 "INFO: ..."、"ERROR: ..." */
    void onIscpLog(String level_and_message);
}

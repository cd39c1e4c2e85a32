/*
 * Receives the single sign-on result string; CallBackData calls it on the main thread.
 */
package com.evmeren.xzt.interfaces;

/**
 * <p>单点登录</p>
 *
 */
public interface SafeLinkInterface
{
    void handleLoginUI(String result);
}

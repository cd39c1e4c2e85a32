package com.evmeren.xzt.interfaces;

/**
 * <p>单点登录回调</p>
 *
 */
public class CallBackData {
    /**
     * Holds the one registered callback. Setting a new one replaces the previous callback.
     */
    private static SafeLinkInterface mSafeLinkInterface;

    public static void setSafeLinkInterface(SafeLinkInterface safeLinkInterface) {
        CallBackData.mSafeLinkInterface = safeLinkInterface;
    }

    /**
     * Passes the single sign-on result straight to whichever callback was registered last.
     */
    public static void doCallBackMethod(String result) {
        mSafeLinkInterface.handleLoginUI(result);
    }
}

package com.evmeren.xzt.interfaces;

import android.os.Handler;
import android.os.Looper;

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
     * Passes the single sign-on result to whichever callback was registered last, on the main thread
     * (the result comes from the connecting thread, and the callbacks work on views and dialogs).
     */
    public static void doCallBackMethod(final String result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mSafeLinkInterface.handleLoginUI(result);
            }
        });
    }
}

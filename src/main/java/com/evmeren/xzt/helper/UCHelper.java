/*
 * Places a call at once through the system dialer: callForSystem builds an ACTION_CALL intent with
 * a tel: URI for the number and starts it from the given context, and the helper is a lazily
 * created singleton.
 */
package com.evmeren.xzt.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * <p>系统拨号辅助类</p>
 */
public class UCHelper {

    private static UCHelper mInstance;

    private UCHelper() {
    }

    public static UCHelper getInstance() {
        if (mInstance == null) {
            synchronized (UCHelper.class) {
                if (mInstance == null) {
                    mInstance = new UCHelper();
                }
            }
        }
        return mInstance;
    }

    @SuppressLint("MissingPermission")
    public void callForSystem(Context ctx, String number) {
        //TODO 获取权限后调用系统拨号

        @SuppressLint("MissingPermission")
        Intent myIntentDial = new Intent(Intent.ACTION_CALL);
        // The number follows the tel: scheme as given; a null number becomes the text null.
        myIntentDial.setData(Uri.parse("tel:" + number));
        ctx.startActivity(myIntentDial);
    }
}

/*
 * Adjusts an Activity window's status bar through window flags and system UI visibility bits,
 * branching on the running API level. Both methods OR new bits into the current visibility instead
 * of replacing it, so flags set earlier stay in effect.
 */
package com.evmeren.xzt.commonlib.ui.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：透明状态栏、浅色模式（深色图标）。
 */
public class StatusBarUtil {

    /**
     * 让状态栏透明，内容延伸到状态栏下面。4.4 上用半透明状态栏。
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Cleared because while the translucent flag is set the window's own status bar colour
            // is not used.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LAYOUT_FULLSCREEN lets content draw behind the status bar; LAYOUT_STABLE keeps the
            // insets fixed when bars show or hide.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 状态栏浅色模式（深色文字和图标），需要 6.0 及以上。
     *
     * @return 1 已设置，0 系统版本不支持
     */
    public static int StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return 1;
        }
        return 0;
    }
}

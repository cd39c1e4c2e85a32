/*
 * Dialog shell with no title and a see-through window, filled from a layout resource so callers
 * can pick its views with findViewById. The second constructor also sets the window's size and
 * gravity, and the tag lets a caller mark what the open dialog is being used for.
 */
package com.evmeren.xzt.commonlib.ui.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * 通用对话框：无标题、透明窗口背景，内容为给定布局（背景由布局自己画）。
 * 构造后即可 findViewById 取布局里的控件。tag 供调用方记录对话框当前的用途。
 */
public class CommonDialog extends Dialog {
    /**
     * Not read anywhere in this class.
     */
    private Object tag;

    public CommonDialog(Context context, int layoutRes) {
        super(context);
        // Must precede setContentView, since Android rejects window feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes);
        // Makes the default window frame transparent so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * @param width   窗口宽度（px 或 MATCH_PARENT / WRAP_CONTENT）
     * @param height  窗口高度
     * @param gravity 窗口位置，如 Gravity.CENTER
     */
    public CommonDialog(Context context, int width, int height, int layoutRes, int gravity) {
        this(context, layoutRes);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        // Reassigning the edited attributes is what applies the new size and gravity to the
        // window.
        window.setAttributes(params);
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}

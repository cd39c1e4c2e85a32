/*
 * Builds a loading dialog in code and keeps its settings in fields until show(). The first show()
 * creates the views and the Dialog, and every show() copies the current colours and hint text onto
 * them before showing, so setters called between shows take effect on the next one. cancel() and
 * dismiss() act only once a dialog exists.
 */
package com.evmeren.xzt.commonlib.ui.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：圆角方块里一个转圈和一行提示文字，代码搭建。
 * 设置项在 show() 时生效，所以 show() 前单独改提示文字也可以。
 * cancel()/dismiss() 可以在任何线程调用（Dialog 会转到自己的线程），从未 show 过时什么也不做。
 */
public class ZLoadingDialog {
    private final Context context;
    private int loadingColor = Color.DKGRAY;
    private String hintText = "";
    private int hintTextColor = Color.DKGRAY;
    private int backgroundColor = Color.WHITE;

    /**
     * Stays null until the first show(); progressBar, hintView and boxBackground are created with
     * it.
     */
    private Dialog dialog;
    private ProgressBar progressBar;
    private TextView hintView;
    private GradientDrawable boxBackground;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    /**
     * 两种类型画法相同，这里只为与调用方的写法一致。
     */
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        // The type is ignored.
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        this.loadingColor = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        this.hintText = text;
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        this.hintTextColor = color;
        return this;
    }

    public ZLoadingDialog setDialogBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public void show() {
        // Created only once, so later calls reuse the same views and just refresh their settings.
        // The first call builds views, so it needs to run on the UI thread.
        if (dialog == null) {
            create();
        }
        // SRC_IN paints the spinner's own shape in loadingColor, replacing its theme colour.
        progressBar.getIndeterminateDrawable().setColorFilter(loadingColor, PorterDuff.Mode.SRC_IN);
        hintView.setText(hintText);
        hintView.setTextColor(hintTextColor);
        // Recolours the rounded background in place, keeping its corner radius.
        boxBackground.setColor(backgroundColor);
        dialog.show();
    }

    public void cancel() {
        // Before any show() there is nothing to close, so this returns quietly.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void create() {
        float density = context.getResources().getDisplayMetrics().density;
        // Padding 20dp, minimum width 120dp, corner radius 8dp, spinner 40dp square and a 12dp gap
        // above the hint, each converted with the screen density.
        int padding = (int) (20 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth((int) (120 * density));
        boxBackground = new GradientDrawable();
        boxBackground.setCornerRadius(8 * density);
        box.setBackgroundDrawable(boxBackground);

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int barSize = (int) (40 * density);
        box.addView(progressBar, new LinearLayout.LayoutParams(barSize, barSize));

        hintView = new TextView(context);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hintView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        hintParams.topMargin = (int) (12 * density);
        box.addView(hintView, hintParams);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside do not close the dialog, but the Back key still cancels it because it
        // remains cancelable.
        dialog.setCanceledOnTouchOutside(false);
    }
}

/*
 * Builds a bottom action sheet entirely in code, without a layout file. builder creates the
 * Dialog, a rounded block holding a hidden title, and a separate cancel row. The setters change
 * that dialog and title, so each of them needs builder to have run first. addSheetItem only queues
 * items; show turns the queue into rows with dividers, clears it and shows the dialog. Each row
 * dismisses the dialog before calling its listener with the item's number.
 */
package com.evmeren.xzt.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 仿 iOS 的底部操作菜单，代码搭建：上面一块是可选的标题和各个选项，下面一块是“取消”。
 * 用法：new ActionSheetDialog(ctx).builder().setTitle(..).addSheetItem(..).show()。
 * 点选项先关闭菜单再回调，which 从 1 开始，按添加顺序编号。
 */
public class ActionSheetDialog {
    /**
     * Colors are ARGB ints with full alpha.
     */
    private static final int COLOR_BLUE = 0xFF037BFF;
    private static final int COLOR_RED = 0xFFFD4A2E;
    private static final int COLOR_TITLE = 0xFF8F8F8F;
    private static final int COLOR_DIVIDER = 0xFFDDDDDD;

    private final Context context;
    /**
     * Screen density, used by dp() to convert dp values to pixels.
     */
    private final float density;
    private Dialog dialog;
    /**
     * Holds the title, dividers and item rows; the cancel row sits outside it, directly in root.
     */
    private LinearLayout itemLayout;
    private TextView titleView;
    /**
     * Items waiting for show(); emptied each time show runs.
     */
    private final List<SheetItem> sheetItems = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * 搭建对话框，须在其它方法之前调用。
     */
    public ActionSheetDialog builder() {
        int margin = dp(8);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Left, right and bottom padding keep the sheet 8 dp off the screen edges; there is no top
        // padding.
        root.setPadding(margin, 0, margin, margin);

        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setBackgroundDrawable(roundBackground());
        root.addView(itemLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setTextColor(COLOR_TITLE);
        titleView.setPadding(dp(12), dp(12), dp(12), dp(12));
        // Hidden until setTitle, so a sheet without a title starts straight with its items.
        titleView.setVisibility(View.GONE);
        itemLayout.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = createRow("取消", COLOR_BLUE);
        cancel.setBackgroundDrawable(roundBackground());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; no item listener is called.
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(45));
        cancelParams.topMargin = margin;
        root.addView(cancel, cancelParams);

        dialog = new Dialog(context);
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // A transparent window lets the two rounded white blocks show as separate cards instead of
        // one rectangle.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width with bottom gravity pins the sheet to the bottom edge; its height follows its
        // content.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItems.add(new SheetItem(name, color, listener));
        return this;
    }

    /**
     * 把已添加的选项排进菜单后显示；排过的选项即从待排列表中移除，再次 show() 不会重复。
     */
    public void show() {
        for (int i = 0; i < sheetItems.size(); i++) {
            // which counts from 1 within the items queued for this call.
            final int which = i + 1;
            final SheetItem item = sheetItems.get(i);
            // A divider goes before every row except the first when there is no title; with a
            // title, the first row also gets one to separate it from the title.
            if (titleView.getVisibility() == View.VISIBLE || i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(COLOR_DIVIDER);
                itemLayout.addView(divider, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            // Red gives the red color; Blue or a null color gives blue.
            TextView row = createRow(item.name, item.color == SheetItemColor.Red ? COLOR_RED : COLOR_BLUE);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal comes first, so the listener runs after the sheet is closed; with
                    // a null listener the row just closes it.
                    dialog.dismiss();
                    if (item.listener != null) {
                        item.listener.onClick(which);
                    }
                }
            });
            itemLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45)));
        }
        // Clearing keeps a second show() from adding the same rows again; items added later are
        // appended below the rows already built.
        sheetItems.clear();
        dialog.show();
    }

    private TextView createRow(String text, int color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        row.setTextColor(color);
        return row;
    }

    private GradientDrawable roundBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        return background;
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, dp(45) is 67.5
        // + 0.5, giving 68.
        return (int) (value * density + 0.5f);
    }

    /**
     * An item's label, color and listener, held until show() builds its row.
     */
    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    public enum SheetItemColor {
        Blue, Red
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}

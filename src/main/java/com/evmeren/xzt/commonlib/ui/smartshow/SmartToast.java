/*
 * Shows centred toasts with one shared look: plainToast stores the application Context and returns
 * the single PlainToastSetting, whose chained setters change every toast shown later. show picks
 * the thread, and makeAndShow builds a new Toast whose view comes from
 * PlainToastSetting.createView. The Context and the setting are static and shared by all callers,
 * and makeAndShow reads sContext, so plainToast has to run before the first show call.
 */
package com.evmeren.xzt.commonlib.ui.smartshow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 居中 Toast。先在 Application.onCreate 里调用一次 plainToast(context) 记下应用 Context 和外观，
 * 之后可在任何线程调用 showInCenter / showLongInCenter（非主线程时转到主线程显示）。
 */
public class SmartToast {
    /**
     * Application Context rather than the caller's, so keeping it in a static field does not hold
     * an Activity alive.
     */
    private static Context sContext;
    /**
     * One shared instance; createView reads its fields each time a toast is made, so changes apply
     * to every later toast.
     */
    private static final PlainToastSetting sSetting = new PlainToastSetting();

    /**
     * 记下应用 Context，返回外观设置对象。
     */
    public static PlainToastSetting plainToast(Context context) {
        sContext = context.getApplicationContext();
        return sSetting;
    }

    public static void showInCenter(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongInCenter(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        // A Toast needs a thread with a Looper, so on the main thread it is built at once;
        // otherwise the work is posted to the main looper, with text and duration captured by the
        // Runnable.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeAndShow(text, duration);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    makeAndShow(text, duration);
                }
            });
        }
    }

    private static void makeAndShow(CharSequence text, int duration) {
        Context context = sContext;
        Toast toast = Toast.makeText(context, text, duration);
        // The custom TextView replaces the default toast view, so only this view, with its own
        // copy of the text, is displayed.
        toast.setView(sSetting.createView(context, text));
        // Zero offsets keep the toast exactly at the screen centre.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Toast 外观：背景色、文字颜色（均为颜色资源 id）、字号（sp）、是否粗体。
     */
    public static class PlainToastSetting {
        private int backgroundColorRes;
        private int textColorRes;
        private int textSizeSp = 14;
        private boolean textBold;

        public PlainToastSetting backgroundColorRes(int colorRes) {
            this.backgroundColorRes = colorRes;
            return this;
        }

        public PlainToastSetting textColorRes(int colorRes) {
            this.textColorRes = colorRes;
            return this;
        }

        public PlainToastSetting textSizeSp(int sp) {
            this.textSizeSp = sp;
            return this;
        }

        public PlainToastSetting textBold(boolean bold) {
            this.textBold = bold;
            return this;
        }

        private TextView createView(Context context, CharSequence text) {
            // density converts dp to px: at density 2.0 the 16/10 dp padding becomes 32/20 px and
            // the 6 dp corner radius 12 px.
            float density = context.getResources().getDisplayMetrics().density;
            TextView view = new TextView(context);
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            // A resource id of 0 means no colour was chosen, so white is used; the background
            // follows the same rule and falls back to 0xCC000000, a translucent black.
            view.setTextColor(textColorRes != 0 ? context.getResources().getColor(textColorRes) : Color.WHITE);
            view.setTypeface(Typeface.DEFAULT, textBold ? Typeface.BOLD : Typeface.NORMAL);
            view.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
            GradientDrawable background = new GradientDrawable();
            background.setColor(backgroundColorRes != 0
                    ? context.getResources().getColor(backgroundColorRes) : 0xCC000000);
            background.setCornerRadius(6 * density);
            view.setBackgroundDrawable(background);
            return view;
        }
    }
}

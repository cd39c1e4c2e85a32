/*
 * Static helpers shared across screens: network and keyboard checks, phone-number parsing, URL
 * shaping, and the session pair loginOut/autoLogin. autoLogin replays the saved credentials
 * through RetrofitManager and reads the reply with getResponseItem. On a "200" flag it stores the
 * session cookie and the user in UserManager. GSON and lastClickTime are process-wide statics, so
 * every caller shares the same converter and the same click timer. The other methods are
 * independent checks or conversions that keep no state.
 */
package com.evmeren.xzt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evmeren.xzt.BaseApplication;
import com.evmeren.xzt.api.RetrofitManager;
import com.evmeren.xzt.constants.ApiConstant;
import com.evmeren.xzt.constants.BaseUrlCode;
import com.evmeren.xzt.constants.Constant;
import com.evmeren.xzt.constants.SPConstant;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.module.UserModel;
import com.evmeren.xzt.ui.activity.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 公共工具方法
 */
public class CommonUtil {
    /**
     * Gson instances are thread-safe, so this one instance serves every getResponseItem call.
     */
    private static final Gson GSON = new Gson();
    /**
     * Time of the last click seen by onMoreClick, shared by every view that calls it.
     */
    private static long lastClickTime;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 登录失效：清除当前用户，回到登录页
     */
    public static void loginOut(Context context) {
        // The user is cleared even when context is null, so a caller without a context still ends
        // the session.
        UserManager.getInstance().setUser(null);
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-Activity context start the screen, and CLEAR_TASK drops every
        // activity of that task, so Back cannot return to a page that was open before the logout.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * 用保存的账号密码在后台重新登录
     */
    public static void autoLogin(Context context) {
        autoLogin(context, null);
    }

    /**
     * 用保存的账号密码在后台重新登录；登录成功后在主线程执行onLoggedIn（可为null）
     */
    public static void autoLogin(Context context, final Runnable onLoggedIn) {
        String username = BaseApplication.getSpUtil().getString(SPConstant.SP_USERNAME);
        String pwd = BaseApplication.getSpUtil().getString(SPConstant.SP_PWD);
        // Without both saved values there is nothing to replay, so no request is sent and
        // onLoggedIn never runs.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(pwd)) {
            return;
        }
        // ApiConstant.baseUrl is a shared static; it is switched to the login address before the
        // login call is built.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.USER_LOGIN);
        RetrofitManager.getInstance()
                .requestsLogin(Base64Utils.encode(username), Base64Utils.encode(pwd), "1", "mobile")
                .enqueue(new Callback<UserModel>() {
                    @Override
                    public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                        UserModel.ResultValueBean.ItemsBean item = getResponseItem(response, UserModel.ResultValueBean.ItemsBean.class);
                        if (item != null && "200".equals(item.getRETURNFLAG())) {
                            // Only the part before the first ";" is kept, e.g. "SID=ab12; Path=/"
                            // becomes "SID=ab12", the name=value pair without its attributes.
                            String headers = response.raw().header("Set-Cookie");
                            if (!TextUtils.isEmpty(headers)) {
                                BaseApplication.getSpUtil().put(SPConstant.SP_COOKIE, headers.split(";")[0]);
                            }
                            UserManager.getInstance().setUser(response.body());
                            // Runs on the thread Retrofit uses for callbacks, which on Android is
                            // the main thread.
                            if (onLoggedIn != null) {
                                onLoggedIn.run();
                            }
                        } else {
                            // A reply without items or with any other flag leaves the current user
                            // unchanged.
                            LogUtil.e("自动登录失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<UserModel> call, Throwable t) {
                        LogUtil.e("自动登录失败----->" + t.getMessage());
                    }
                });
    }

    /**
     * 取响应 resultValue.items 的第一项，转成itemClass；没有时返回null
     */
    public static <T> T getResponseItem(Response<?> response, Class<T> itemClass) {
        if (response == null || response.body() == null) {
            return null;
        }
        // The body is turned back into a JSON tree so any response type can be read by path: for
        // {"resultValue":{"items":[{...},{...}]}} the first object in items is converted and
        // returned.
        JsonElement resultValue = GSON.toJsonTree(response.body()).getAsJsonObject().get("resultValue");
        if (resultValue == null || !resultValue.isJsonObject()) {
            return null;
        }
        JsonElement items = resultValue.getAsJsonObject().get("items");
        // A missing, non-array or empty items value yields null rather than an exception.
        if (items == null || !items.isJsonArray() || ((JsonArray) items).size() == 0) {
            return null;
        }
        return GSON.fromJson(((JsonArray) items).get(0), itemClass);
    }

    /**
     * 接口地址作为Retrofit的baseUrl，必须以"/"结尾
     */
    public static String transformBaseUrl(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * 服务器返回的头像地址转成可加载的地址：相对路径加上服务器地址，空值返回null
     */
    public static String transformJsonUrl(String picture) {
        if (TextUtils.isEmpty(picture)) {
            return null;
        }
        // This prefix also matches "https", so any absolute address passes through unchanged.
        if (picture.startsWith("http")) {
            return picture;
        }
        // Exactly one "/" joins the parts: "img/a.png" and "/img/a.png" both become SERVER_IP +
        // "/img/a.png".
        return Constant.SERVER_IP + (picture.startsWith("/") ? "" : "/") + picture;
    }

    /**
     * 登录返回的内线号码前两位是交换机的前缀（如 "018001" 是 8001），去掉它就是真实的内线号码
     */
    public static String getRealInline(String innerLine) {
        // Needs at least two characters; a null or shorter string throws.
        return innerLine.substring(2);
    }

    public static boolean isMobile(String number) {
        // The whole string must match: eleven digits, a leading 1 and a second digit from 3 to 9,
        // e.g. 13912345678.
        return number != null && number.matches("1[3-9]\\d{9}");
    }

    /**
     * 带区号的固定电话，如 025-86661234 或 02586661234
     */
    public static boolean isFixedPhone(String number) {
        return number != null && number.matches("0\\d{2,3}-?\\d{7,8}");
    }

    /**
     * 固定电话的区号：010、02X 为三位，其余为四位
     */
    public static String getZipFromHomephone(String number) {
        // Only the prefix is looked at, so the number must already be a fixed-line number with its
        // area code: "02586661234" gives "025", "05121234567" gives "0512"; null throws, as does a
        // string shorter than the length taken.
        if (number.startsWith("010") || number.startsWith("02")) {
            return number.substring(0, 3);
        }
        return number.substring(0, 4);
    }

    /**
     * 是否异地号码："1" 带区号的外地固话，"0" 其他
     */
    public static String findNumberType(String number) {
        // Mobile numbers and anything else that fails isFixedPhone give "0".
        return isFixedPhone(number) ? "1" : "0";
    }

    public static boolean isNumeric(String str) {
        return str != null && str.matches("\\d+");
    }

    /**
     * 点在当前获得焦点的输入框之外时返回true
     */
    public static boolean isHideInput(View v, MotionEvent ev) {
        // While focus is on anything but an EditText the result is false, so the keyboard is left
        // alone.
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] location = {0, 0};
        v.getLocationInWindow(location);
        float x = ev.getX();
        float y = ev.getY();
        // The view's rectangle is taken in window coordinates; a point exactly on its edge counts
        // as inside.
        return x < location[0] || x > location[0] + v.getWidth() || y < location[1] || y > location[1] + v.getHeight();
    }

    public static void hideSoftInput(Context context, IBinder token) {
        // A null token means there is no focused window, so nothing is hidden.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideSoftInputFromWindow(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            hideSoftInput(activity, focus.getWindowToken());
        }
    }

    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Focus is forced first because showSoftInput acts on the view that holds input focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Null when the package cannot be found.
            return null;
        }
    }

    /**
     * 防止连续点击：距上次点击不到1秒返回true
     */
    public static boolean onMoreClick(View view) {
        long now = System.currentTimeMillis();
        // lastClickTime is updated even for rejected clicks, so clicks at 0, 800 and 1600 ms give
        // false, true, true: a steady run of clicks under one second apart stays blocked.
        boolean repeated = now - lastClickTime < 1000;
        lastClickTime = now;
        return repeated;
    }

    /**
     * 退出应用
     */
    public static void finishApp(Activity activity) {
        // Finishes this activity and every activity below it in the task that shares its affinity.
        activity.finishAffinity();
    }
}

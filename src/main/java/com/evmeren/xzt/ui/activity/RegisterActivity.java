/*
 * Shows a sign-up form and submits it to the server, with two verification-code buttons, each
 * throttled by its own 60-second countdown. initData must run before any click, because it creates
 * the loading dialog and both timers that onClick, userRegister and sendMobileCode use. Taps
 * arrive in onClick by view id. Registration checks five text fields, posts the form through
 * HttpClient and maps the first item's RETURNFLAG to a reaction, while the SMS request goes
 * through RetrofitManager. Both requests share one dialog, and both write ApiConstant.baseUrl
 * before sending.
 */
package com.evmeren.xzt.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evmeren.xzt.R;
import com.evmeren.xzt.api.RetrofitManager;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.loading.ZLoadingDialog;
import com.evmeren.xzt.commonlib.ui.loading.Z_TYPE;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.constants.ApiConstant;
import com.evmeren.xzt.constants.BaseUrlCode;
import com.evmeren.xzt.module.CommonResponseModel;
import com.evmeren.xzt.retrofit.DataParseUtil;
import com.evmeren.xzt.retrofit.HttpClient;
import com.evmeren.xzt.retrofit.OnResultListener;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.CustomToolBar;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
* 注册新用户Activity
*/

public class RegisterActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    /**
     * Each annotated field is filled by RegisterActivity$$ViewBinder from the layout named in
     * getLayoutId and is set back to null by its unbind.
     */
    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.edit_username)
    EditText editUsername;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.edit_inline)
    EditText editInline;
    @Bind(R.id.edit_verifyCode)
    EditText editVerifyCode;
    @Bind(R.id.edit_verifyCode_mobile)
    EditText editVerifyMobile;
    @Bind(R.id.btn_verifyCode)
    Button btnVerifyCode;
    @Bind(R.id.btn_verifyCode_mobile)
    Button btnVerifyMobile;
    @Bind(R.id.edit_outline)
    EditText editOutline;
    @Bind(R.id.edit_mobile)
    EditText editMobile;
    @Bind(R.id.mRegister)
    TextView mRegister;
    @Bind(R.id.rg_ispublish)
    RadioGroup rgIspublish;
    @Bind(R.id.edit_shortNumber)
    EditText editShortNumber;
    @Bind(R.id.rb_yes)
    RadioButton rbYes;
    @Bind(R.id.rb_no)
    RadioButton rbNo;


    /**
     * Sent unchanged as the userId parameter of every register request.
     */
    private String userId = "";
    /**
     * Holds "0" or "1" for the isPublish parameter. It starts at "0", the same value the no option
     * sets, and only onCheckedChanged changes it.
     */
    private String isPublishState = "0";
    /**
     * Countdowns for btnVerifyCode and btnVerifyMobile respectively. Both are created in initData
     * and cancelled in onDestroy.
     */
    private TimeCount time;
    private TimeCount2 timeCount2;
    /**
     * A single dialog shared by both requests. Each caller sets its own hint text before calling
     * show, and every callback of both requests cancels it.
     */
    private ZLoadingDialog dialog;

    @Override
    protected void initListener() {
        // Registers this activity so radio changes reach onCheckedChanged. Until a change arrives,
        // isPublishState stays "0" whatever is checked.
        rgIspublish.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both icons are loaded on each change and swapped between the two buttons. The checked
        // option then shows icon_btn_on with color_06b text, and the other shows icon_btn_normal
        // with color_99.
        Drawable left_on = getResources().getDrawable(R.drawable.icon_btn_on);
        Drawable left_normal = getResources().getDrawable(R.drawable.icon_btn_normal);

        switch (checkedId){
            case R.id.rb_no:
                isPublishState = "0";
                rbNo.setCompoundDrawablesWithIntrinsicBounds(left_on, null, null, null);
                rbYes.setCompoundDrawablesWithIntrinsicBounds(left_normal, null, null, null);
                rbYes.setTextColor(getResources().getColor(R.color.color_99));
                rbNo.setTextColor(getResources().getColor(R.color.color_06b));
                break;
            case R.id.rb_yes:
                isPublishState = "1";
                rbYes.setCompoundDrawablesWithIntrinsicBounds(left_on, null, null, null);
                rbNo.setCompoundDrawablesWithIntrinsicBounds(left_normal, null, null, null);
                rbYes.setTextColor(getResources().getColor(R.color.color_06b));
                rbNo.setTextColor(getResources().getColor(R.color.color_99));
                break;
            // Any other id, such as -1 when the group's check is cleared, leaves isPublishState
            // and the styling as they were.
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        dialog = new ZLoadingDialog(this);
        // userRegister and sendMobileCode each overwrite this hint before showing the dialog.
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(getResources().getColor(R.color.color_06b))
                .setHintText("正在加载，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));

        // A total of 60000 ms with a 1000 ms interval gives about sixty onTick calls, each showing
        // the whole seconds left. The timers are built once here and reused by each later start.
        time = new TimeCount(60000, 1000);
        timeCount2 = new TimeCount2(60000, 1000);
        mToolbar.setTitle("注册新用户");
    }

    @OnClick({R.id.topbar_back, R.id.mRegister, R.id.btn_verifyCode, R.id.btn_verifyCode_mobile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_back:
                // finish comes first, then overridePendingTransition replaces the default exit
                // with a slide to the right. onBackPressed ends with the same animation.
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
            case R.id.mRegister:
                userRegister();
                break;
            case R.id.btn_verifyCode:
                // The untrimmed text is tested here, so a field holding only spaces still starts
                // the countdown, whereas sendMobileCode trims before checking.
                if (editInline.getText().toString().length()>0){
                    time.start();
                }else {
                    SmartToast.showInCenter("请先填写内线号码");
                }
                break;
            case R.id.btn_verifyCode_mobile:
                sendMobileCode();
                break;
            default:
                break;
        }
    }

    /**
     * 注册用户
     */
    private void userRegister() {
        // All seven inputs are trimmed, so surrounding spaces are never sent and a field of spaces
        // counts as empty in the check below.
        String username = editUsername.getText().toString().trim();
        String password = editPwd.getText().toString().trim();
        String innerLine = editInline.getText().toString().trim();
        String outerLine = editOutline.getText().toString().trim();
        String mobile = editMobile.getText().toString().trim();
        String verifyCode = editVerifyCode.getText().toString().trim();
        String phoneCode = editVerifyMobile.getText().toString().trim();

        // Only username, password, inner line, outer line and mobile are required. The two codes
        // may be empty and are then posted as empty strings.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(innerLine) && !TextUtils.isEmpty(outerLine) && !TextUtils.isEmpty(mobile)) {
            dialog.setHintText("正在注册...");
            dialog.show();
            // ApiConstant.baseUrl is a shared static field. It is set to the register base right
            // before the client is built, so this request does not depend on what an earlier call
            // left there.
            ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.USER_REGISTER);
            // fromMobileApp is always "1" and mobileShort is always an empty string. The text of
            // editShortNumber is not read.
            new HttpClient.Builder().baseUrl(ApiConstant.baseUrl)
                    .url("/xzt/ics/rest/tuser/register")
                    .params("userId", userId)
                    .params("username", username)
                    .params("password", password)
                    .params("innerLine", innerLine)
                    .params("outerLine", outerLine)
                    .params("mobile", mobile)
                    .params("isPublish", isPublishState)
                    .params("verifyCode", verifyCode)
                    .params("phoneCode", phoneCode)
                    .params("fromMobileApp", "1")
                    .params("mobileShort","")
                    .build().post(new OnResultListener<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    dialog.cancel();
                    // A raw substring test catches a reply whose resultValue is the bare number
                    // 403 before any parsing. A "403" RETURNFLAG inside the items is caught later
                    // by case 7, which logs out the same way.
                    if (result.contains("\"resultValue\":403")) {
                        CommonUtil.loginOut(RegisterActivity.this);
                    } else {
                        CommonResponseModel modle = DataParseUtil.parseObject(result, CommonResponseModel.class);
                        // Only the first item's RETURNFLAG is read; an empty body, a missing result,
                        // empty item list or null flag shows no message at all.
                        if (modle != null && modle.getResultValue() != null && modle.getResultValue().getItems() != null && modle.getResultValue().getItems().size() > 0) {

                            if (modle.getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                                int resultCode;
                                // The flag string is first mapped to an index, and the index then
                                // picks the reaction. For example, RETURNFLAG "115" becomes 3 and
                                // shows the wrong-verification-code toast, while an unlisted flag
                                // becomes -1 and shows nothing.
                                switch (modle.getResultValue().getItems().get(0).getRETURNFLAG()) {

                                    case "200":
                                        resultCode = 0;
                                        break;
                                    case "100":
                                        resultCode = 1;
                                        break;
                                    case "101":
                                        resultCode = 2;
                                        break;
                                    case "115":
                                        resultCode = 3;
                                        break;
                                    case "116":
                                        resultCode = 4;
                                        break;
                                    case "117":
                                        resultCode = 5;
                                        break;
                                    case "120":
                                        resultCode = 6;
                                        break;
                                    case "403":
                                        resultCode = 7;
                                        break;
                                    default:
                                        resultCode = -1;
                                        break;
                                }
                                switch (resultCode) {
                                    case 0:
                                        SmartToast.showInCenter("注册成功");
                                        break;
                                    case 1:
                                        SmartToast.showInCenter("重复注册");
                                        break;
                                    case 2:
                                        SmartToast.showInCenter("用户认证失败");
                                        break;
                                    case 3:
                                        SmartToast.showInCenter("验证码错误");
                                        break;
                                    case 4:
                                        SmartToast.showInCenter("临时用户id为空");
                                        break;
                                    case 5:
                                        SmartToast.showInCenter("根据临时用户id没有找到数据");
                                        break;
                                    case 6:
                                        SmartToast.showInCenter("当前用户数已经达到设定的最大用户数，不能再注册新用户了");
                                        break;
                                    // Flag "403" logs the user out through CommonUtil.loginOut
                                    // instead of showing a toast.
                                    case 7:
                                        CommonUtil.loginOut(RegisterActivity.this);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // Only closes the dialog and shows no toast of its own, unlike onFailure.
                    super.onError(code, message);
                    dialog.cancel();
                }

                @Override
                public void onFailure(String error) {
                    super.onFailure(error);
                    // The loading dialog is closed on all three paths, so it never stays on
                    // screen after a reply or an error.
                    dialog.cancel();
                    SmartToast.showInCenter("注册失败");
                    LogUtil.e("用户注册失败，异常信息----->" + error);
                }
            });
        } else {
            SmartToast.showInCenter("请将信息填写完整");
        }
    }

    private void sendMobileCode(){
        String mobile = editMobile.getText().toString().trim();
        String innerLine = editInline.getText().toString().trim();
        // Mobile is checked before inner line, so when both are empty only the phone-number prompt
        // appears.
        if (mobile.length()==0){
            SmartToast.showInCenter("请先填写手机号");
        }else if (innerLine.length()==0){
            SmartToast.showInCenter("请先填写内线号码");
        }else{
            // The countdown starts before the request is sent, so btnVerifyMobile stays disabled
            // for 60 seconds even if the request then fails.
            timeCount2.start();
            ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.SEND_MOBILE_CODE);
            dialog.setHintText("正在发送,请稍候...");
            dialog.show();

            // Only mobile and innerLine are sent. The Retrofit callbacks run on the main thread
            // after this method returns, which lets them touch the dialog and show toasts.
            Map<String,String> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("innerLine", innerLine);
            RetrofitManager.getInstance().sendMobileCode(map).enqueue(new Callback<CommonResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                    // The dialog is closed for every reply, an HTTP error or empty body too.
                    dialog.cancel();
                    // Flag "200" confirms the send, and "403" logs out with a slide transition. An
                    // unsuccessful HTTP status, an empty body, no items or any other flag ends
                    // with no message.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getResultValue() != null && response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0) {
                            if (response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                                if(response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")){
                                    SmartToast.showInCenter("手机验证码发送成功");
                                }else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                    SmartToast.showInCenter("登录失效，请重新登录");
                                    CommonUtil.loginOut(RegisterActivity.this);
                                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {
                    // Network failures land here. The countdown started earlier keeps running.
                    dialog.cancel();
                    SmartToast.showInCenter("手机验证码发送失败");
                    LogUtil.e("手机验证码发送失败,异常信息------>" + t.getMessage());
                }
            });
        }
    }

    /**
     * Drives btnVerifyCode. Every tick sets the grey background, the unclickable state and the
     * seconds left, so the button stays disabled for the whole countdown, and onFinish restores
     * the clickable style and the voice-code label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示btnVerifyCode的不可点击和倒计时时间
            btnVerifyCode.setBackgroundResource(R.drawable.shape_btn_99);
            btnVerifyCode.setClickable(false);
            btnVerifyCode.setTextColor(getResources().getColor(R.color.color_f99));
            // Integer division drops the fraction, so 42500 ms left shows 42.
            btnVerifyCode.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            btnVerifyCode.setBackgroundResource(R.drawable.shape_btn_06b);
            btnVerifyCode.setClickable(true);
            btnVerifyCode.setTextColor(getResources().getColor(R.color.color_ff06b));
            btnVerifyCode.setText("获取语音验证码");
        }

    }

    /**
     * The same countdown as TimeCount, but it drives btnVerifyMobile and restores the SMS-code
     * label when it ends.
     */
    class TimeCount2 extends CountDownTimer{
        public TimeCount2(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            btnVerifyMobile.setBackgroundResource(R.drawable.shape_btn_99);
            btnVerifyMobile.setClickable(false);
            btnVerifyMobile.setTextColor(getResources().getColor(R.color.color_f99));
            btnVerifyMobile.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            btnVerifyMobile.setBackgroundResource(R.drawable.shape_btn_06b);
            btnVerifyMobile.setClickable(true);
            btnVerifyMobile.setTextColor(getResources().getColor(R.color.color_ff06b));
            btnVerifyMobile.setText("获取短信验证码");
        }
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled so their onTick and onFinish stop touching the buttons of a
        // destroyed activity. The null checks cover a destroy that happens before initData has
        // created them.
        super.onDestroy();
        if (time != null) {
            time.cancel();
        }
        if (timeCount2!=null){
            timeCount2.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Ends with the same right-slide exit animation as the toolbar back arrow.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }

    /**
     * These view callbacks are left empty. This screen shows progress with the dialog field and
     * messages with SmartToast directly.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showToast(String toastMsg) {

    }

    @Override
    public int getLayoutId() {
        // Supplies the layout whose ids the binder looks up, so each bound id must exist in it.
        return R.layout.activity_register_layout;
    }

    @Override
    protected BasePresenter initPresenter() {
        // There is no presenter, because both requests are made directly from this activity.
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down is inspected. When CommonUtil.isHideInput approves the focused view
        // and the touch, the soft keyboard is hidden using that view's window token. The event is
        // then always passed on, so taps still reach their views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (CommonUtil.isHideInput(v, ev)) {
                CommonUtil.hideSoftInput(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Lets a signed-in user edit their inner line, mobile number, outside line and short number.
 * initData builds the loading dialog and two 60-second button timers, then queryUserInfo fills the
 * form and the shared bean. onClick checks the edits against bean: a changed mobile needs an SMS
 * code, which sendMobileCode requests, and changeUserInfo then posts the whole form. All three
 * requests go through Retrofit callbacks that cancel the one shared dialog and treat a RETURNFLAG
 * of "403" as an expired login. onDestroy stops both timers.
 */
package com.evmeren.xzt.ui.activity;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.evmeren.xzt.event.RefreshUserInfoEvent;
import com.evmeren.xzt.module.CommonResponseModel;
import com.evmeren.xzt.module.UserInfoModule;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.CustomToolBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PerInfoChangeActivity extends BaseActivity {
    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.btn_save)
    TextView btnSave;
    @Bind(R.id.edit_inline)
    EditText editInline;
    @Bind(R.id.edit_verifyCode)
    EditText editVerifyCode;
    @Bind(R.id.btn_verifyCode)
    Button btnVerifyCode;
    @Bind(R.id.edit_mobile)
    EditText editMobile;
    @Bind(R.id.edit_verifyCode_mobile)
    EditText editVerifyCodeMobile;
    @Bind(R.id.btn_verifyCode_mobile)
    Button btnVerifyCodeMobile;
    @Bind(R.id.edit_outline)
    EditText editOutline;
    @Bind(R.id.edit_shortNumber)
    EditText editShortNumber;
    /**
     * Filled only by a successful queryUserInfo response. Until then it stays null, and the save
     * and code buttons do nothing.
     */
    private UserInfoModule.ResultValueBean.ItemsBean bean;
    /**
     * timeCount1 drives btnVerifyCode's countdown label and timeCount2 drives
     * btnVerifyCodeMobile's; both are built once in initData and started again for each new
     * countdown.
     */
    private TimeCount1 timeCount1;
    private TimeCount2 timeCount2;
    /**
     * One dialog is shared by every request; each request rewrites the hint text before calling
     * show, and each reply or failure callback cancels it.
     */
    private ZLoadingDialog dialog;

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; the network calls are made directly from this activity and its
        // callbacks.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_perinfo_change_activity;
    }

    @Override
    protected void initData() {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(getResources().getColor(R.color.color_06b))
                .setHintText("正在加载，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));
        mToolbar.setTitle("修改信息");
        // 60000 ms with a 1000 ms interval gives a 60-second lockout whose label updates about
        // once a second.
        timeCount1 = new TimeCount1(60000, 1000);
        timeCount2 = new TimeCount2(60000, 1000);
        // Runs last because queryUserInfo shows the dialog right away, so the dialog must already
        // exist.
        queryUserInfo();
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.topbar_back, R.id.btn_save, R.id.btn_verifyCode, R.id.btn_verifyCode_mobile})
    public void onClick(View view) {
        // Until queryUserInfo has stored bean, every button except back is ignored. This keeps the
        // bean.getX() comparisons below from running on null.
        if (bean == null && view.getId() != R.id.topbar_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.topbar_back:
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
            case R.id.btn_save:
                // Save rule: a changed inner line needs a non-empty voice-code field, and a
                // changed mobile needs a non-empty SMS-code field. Values equal to the loaded ones
                // need nothing, and comparisons use trimmed text. Example: inner line unchanged,
                // mobile edited, SMS field empty gives the SMS toast and no request; once the SMS
                // field is filled, changeUserInfo runs.
                if (!editInline.getText().toString().trim().equals(bean.getINNERLINE())) {
                    if (TextUtils.isEmpty(editVerifyCode.getText().toString().trim())) {
                        SmartToast.showInCenter("请先获取语音验证码");
                    } else if (!editMobile.getText().toString().trim().equals(bean.getMOBILE())) {
                        if (TextUtils.isEmpty(editVerifyCodeMobile.getText().toString().trim())) {
                            SmartToast.showInCenter("请先获取短信验证码");
                        } else {
                            changeUserInfo();
                        }
                    } else {
                        changeUserInfo();
                    }
                } else if (!editMobile.getText().toString().trim().equals(bean.getMOBILE())) {
                    if (TextUtils.isEmpty(editVerifyCodeMobile.getText().toString().trim())) {
                        SmartToast.showInCenter("请先获取短信验证码");
                    } else {
                        changeUserInfo();
                    }
                } else {
                    changeUserInfo();
                }
                break;
            case R.id.btn_verifyCode:
                if (editInline.getText().toString().trim().equals(bean.getINNERLINE())) {
                    SmartToast.showInCenter("未修改内线号无需获取验证码");
                }
                break;
            case R.id.btn_verifyCode_mobile:
                // An SMS code is requested only for a mobile that differs from the loaded one and
                // passes CommonUtil.isMobile.
                if (editMobile.getText().toString().trim().equals(bean.getMOBILE())) {
                    SmartToast.showInCenter("未修改手机号无需获取验证码");
                } else {
                    if (!CommonUtil.isMobile(editMobile.getText().toString().trim())) {
                        SmartToast.showInCenter("手机号码格式不正确");
                    } else {
                        sendMobileCode();
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendMobileCode() {
        String mobile = editMobile.getText().toString().trim();
        String innerline = editInline.getText().toString().trim();
        // Both numbers go into the request, so an empty inner line blocks it just as an empty
        // mobile does.
        if (mobile.length() == 0) {
            SmartToast.showInCenter("请先填写手机号");
            return;
        }
        if (innerline.length()==0){
            SmartToast.showInCenter("请先填写内线号码");
            return;
        }
        // The countdown starts before the request is sent and is not stopped on failure, so the
        // button stays locked for the full 60 seconds either way.
        timeCount2.start();
        // Overwrites the shared static ApiConstant.baseUrl just before the RetrofitManager call;
        // the other two requests do the same with their own BaseUrlCode.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.SEND_MOBILE_CODE);
        dialog.setHintText("正在发送,请稍候...");
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("innerLine", innerline);
        RetrofitManager.getInstance().sendMobileCode(map)
                .enqueue(new Callback<CommonResponseModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                        // The dialog is cancelled for every reply, an error status or empty body too.
                        dialog.cancel();
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getResultValue()!=null
                                    &&response.body().getResultValue().getItems() != null
                                    && response.body().getResultValue().getItems().size() > 0) {
                                if (response.body().getResultValue().getItems().get(0).getRETURNFLAG()!=null){
                                    // Only "200" and "403" give feedback. Any other RETURNFLAG, or
                                    // a missing one, leaves the screen unchanged apart from the
                                    // closed dialog.
                                    if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                                        SmartToast.showInCenter("手机验证码发送成功");
                                    } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                        SmartToast.showInCenter("登录失效，请重新登录");
                                        CommonUtil.loginOut(PerInfoChangeActivity.this);
                                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {
                        dialog.cancel();
                        SmartToast.showInCenter("手机验证码发送失败");
                        LogUtil.e("手机验证码发送失败,异常信息------>" + t.getMessage());
                    }
                });

    }


    /**
     * Countdown for the SMS button: while ticking, the button is greyed out and not clickable, and
     * onFinish restores its colours, clickability and label.
     */
    class TimeCount2 extends CountDownTimer {
        public TimeCount2(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            btnVerifyCodeMobile.setBackgroundResource(R.drawable.shape_btn_99);
            btnVerifyCodeMobile.setClickable(false);
            btnVerifyCodeMobile.setTextColor(getResources().getColor(R.color.color_f99));
            // The seconds shown are truncated, so 59,800 ms remaining displays 59.
            btnVerifyCodeMobile.setText((millisUntilFinished / 1000) + "秒后重发");
        }

        @Override
        public void onFinish() {
            btnVerifyCodeMobile.setBackgroundResource(R.drawable.shape_btn_06b);
            btnVerifyCodeMobile.setClickable(true);
            btnVerifyCodeMobile.setTextColor(getResources().getColor(R.color.color_ff06b));
            btnVerifyCodeMobile.setText("获取短信验证码");
        }
    }

    /**
     * 修改用户信息
     */
    private void changeUserInfo() {
        // The outside line must pass CommonUtil.isFixedPhone. Its area code is taken from it and
        // sent as cityCode, and the rest is sent as outerLine; if the check fails, only a toast is
        // shown and no request is made.
        if (CommonUtil.isFixedPhone(editOutline.getText().toString().trim())) {
            String zipNumber = CommonUtil.getZipFromHomephone(editOutline.getText().toString().trim());
            ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.CHANGE_PERSON_INFO);
            dialog.setHintText("正在保存,请稍候...");
            dialog.show();
            Map<String, String> map = new HashMap<>();
            map.put("cityCode", zipNumber);
            // The voice code is sent empty.
            map.put("innerLine", editInline.getText().toString().trim());
            // isPublish, picType and sysPic cannot be edited on this screen, so the values from
            // the loaded bean are sent back as they were; picture is sent as an empty string.
            map.put("isPublish", bean.getISPUBLISH());
            map.put("mobile", editMobile.getText().toString().trim());
            map.put("mobileShort", editShortNumber.getText().toString().trim());
            // Keeps everything after the first zipNumber.length() characters. With a 4-character
            // zip and a 12-character field, outerLine is the last 8 characters.
            map.put("outerLine", editOutline.getText().toString().trim().substring(zipNumber.length(), editOutline.getText().toString().trim().length()));
            map.put("phoneCode", editVerifyCodeMobile.getText().toString().trim());
            map.put("picture", "");
            map.put("picType", bean.getPICTYPE());
            map.put("sysPic", bean.getSYSPIC());
            map.put("fromMobileApp", "1");
            map.put("verifyCode", "");
            RetrofitManager.getInstance().changePersonInfo(map)
                    .enqueue(new Callback<CommonResponseModel>() {
                        @Override
                        public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                            dialog.cancel();
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getResultValue() != null
                                        && response.body().getResultValue().getItems() != null
                                        && response.body().getResultValue().getItems().size() > 0) {
                                    List<CommonResponseModel.ResultValueBean.ItemsBean> items = response.body().getResultValue().getItems();
                                    if (items.get(0).getRETURNFLAG() != null) {
                                        // Only "200" closes the screen, after posting
                                        // RefreshUserInfoEvent("true") on the default EventBus.
                                        // "115" and "1151" report a wrong voice or SMS code and
                                        // leave the form open for another try. A "403" logs the
                                        // user out, and any other flag does nothing.
                                        switch (response.body().getResultValue().getItems().get(0).getRETURNFLAG()) {
                                            case "200":
                                                SmartToast.showInCenter("保存成功");
                                                EventBus.getDefault().post(new RefreshUserInfoEvent("true"));
                                                finish();
                                                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                                                break;
                                            case "115":
                                                SmartToast.showInCenter("语音验证码填写错误");
                                                break;
                                            case "1151":
                                                SmartToast.showInCenter("短信验证码错误");
                                                break;
                                            case "403":
                                                SmartToast.showInCenter("登录失效，请重新登录");
                                                CommonUtil.loginOut(PerInfoChangeActivity.this);
                                                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                                break;
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {
                            // Unlike sendMobileCode's failure path, no toast is shown here; the
                            // failure is only logged.
                            dialog.cancel();
                            LogUtil.e("修改个人信息失败,异常信息------>" + t.getMessage());
                        }
                    });
        } else {
            SmartToast.showInCenter("您输入的外线号码不正确");
        }
    }

    /**
     * 查询个人信息
     */
    private void queryUserInfo() {
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_USERINFO);
        dialog.setHintText("正在加载,请稍候...");
        dialog.show();
        RetrofitManager.getInstance().queryUserInfo()
                .enqueue(new Callback<UserInfoModule>() {
                    @Override
                    public void onResponse(@NonNull Call<UserInfoModule> call, @NonNull Response<UserInfoModule> response) {
                        dialog.cancel();
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getResultValue() != null
                                    && response.body().getResultValue().getItems() != null
                                    && response.body().getResultValue().getItems().size() > 0) {
                                // A non-null RETURNFLAG is treated as a status reply and never
                                // fills the form. Only an item without a flag becomes bean and
                                // enables the other buttons.
                                if (response.body().getResultValue().getItems().get(0).getRETURNFLAG()!=null){
                                    if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                        SmartToast.showInCenter("登录失效，请重新登录");
                                        CommonUtil.loginOut(PerInfoChangeActivity.this);
                                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                    }
                                }else {
                                    bean = response.body().getResultValue().getItems().get(0);
                                    editInline.setText(TextUtils.isEmpty(bean.getINNERLINE()) ? "" : bean.getINNERLINE());
                                    // The outside line is shown as CITYCODE followed directly by
                                    // OUTLINE, the combined form that changeUserInfo later checks
                                    // with isFixedPhone and splits again. An empty OUTLINE leaves
                                    // the field blank even when CITYCODE is set.
                                    editOutline.setText(TextUtils.isEmpty(bean.getOUTLINE()) ? "" : bean.getCITYCODE() + bean.getOUTLINE());
                                    editMobile.setText(TextUtils.isEmpty(bean.getMOBILE()) ? "" : bean.getMOBILE());
                                    editShortNumber.setText(TextUtils.isEmpty(bean.getMOBILESHORT()) ? "" : bean.getMOBILESHORT());
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<UserInfoModule> call, @NonNull Throwable t) {
                        dialog.cancel();
                        LogUtil.e("查询个人信息失败，异常信息----->" + t.getMessage());
                    }
                });
    }



    /**
     * Countdown for the voice-code button: it greys out and disables btnVerifyCode while ticking,
     * and onFinish restores the button.
     */
    class TimeCount1 extends CountDownTimer {
        public TimeCount1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            btnVerifyCode.setBackgroundResource(R.drawable.shape_btn_99);
            btnVerifyCode.setClickable(false);
            btnVerifyCode.setTextColor(getResources().getColor(R.color.color_f99));
            // Same truncation as TimeCount2: 30,400 ms remaining displays 30.
            btnVerifyCode.setText((millisUntilFinished / 1000) + "秒后重发");
        }

        @Override
        public void onFinish() {
            btnVerifyCode.setBackgroundResource(R.drawable.shape_btn_06b);
            btnVerifyCode.setClickable(true);
            btnVerifyCode.setTextColor(getResources().getColor(R.color.color_ff06b));
            btnVerifyCode.setText("获取语音验证码");
        }
    }

    @Override
    protected void onDestroy() {
        // CountDownTimer keeps posting callbacks to the main thread on its own, so both timers are
        // cancelled to stop onTick and onFinish from changing buttons on a destroyed screen. The
        // null checks cover the case where initData never created them.
        super.onDestroy();
        if (timeCount1 != null) {
            timeCount1.cancel();
        }
        if (timeCount2 != null) {
            timeCount2.cancel();
        }
    }

    /**
     * The BaseActivity view callbacks are left empty; this screen shows messages through
     * SmartToast and progress through its own dialog instead.
     */
    @Override
    public void showToast(String msg) {

    }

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
    public void onBackPressed() {
        // Leaves with the same slide-out animation as the toolbar back arrow.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each finger-down, CommonUtil.isHideInput decides from the focused view and the touch
        // whether to close the soft keyboard. The event is still passed on to super afterwards, so
        // the touched view handles it as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (CommonUtil.isHideInput(v, event)) {
                CommonUtil.hideSoftInput(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }
}

/*
 * Shows and changes two forwarding rules for the line that getTelphone returns: one forwards to a
 * desk phone and one to a mobile. On start, initData builds the loading dialog, and
 * queryOneNumberPass fetches the current rules. Each returned rule fills its number box and,
 * through showState, marks its row open. A click on a row's button reads that button's text to
 * choose between openOneNumberPass and cancelOneNumberPass, both keyed by a Constant type that
 * ruleOf maps to a rule name. All three requests share one dialog, write the shared
 * ApiConstant.baseUrl before being sent, and answer a "403" flag by logging out.
 */
package com.evmeren.xzt.ui.activity;

import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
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
import com.evmeren.xzt.constants.Constant;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.module.CommonResponseModel;
import com.evmeren.xzt.module.OneNumberPassModule;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.CustomToolBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 单号代接：办公电话来电时，代接座机或代接手机一同振铃。两行各有号码、状态和按钮，
 * 按钮文字即状态：“立即开通”为未开通，点击开通；其他为已开通，点击取消。
 */
public class OneNumberPassActivity extends BaseActivity {

    /** 代接座机的规则名 */
    public static final String RULE_TELEPHONE = "one-number-telephone";
    /** 代接手机的规则名 */
    public static final String RULE_MOBILE = "one-number-mobile";

    /**
     * Each row has a number box, a state label and a button, and showState keeps the button text
     * in step with the label.
     */
    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.edit_telephone)
    EditText editTelephone;
    @Bind(R.id.mTelephoneState)
    TextView mTelephoneState;
    @Bind(R.id.mTelephoneOpen)
    TextView mTelephoneOpen;
    @Bind(R.id.edit_mobile)
    EditText editMobile;
    @Bind(R.id.mMobileState)
    TextView mMobileState;
    @Bind(R.id.mMobileOpen)
    TextView mMobileOpen;

    /**
     * One loading dialog is shared by the query, open and cancel requests. Open and cancel replace
     * its hint text before showing it, and onDestroy dismisses it.
     */
    private ZLoadingDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_number_pass;
    }

    @Override
    protected BasePresenter initPresenter() {
        // There is no presenter: this screen calls RetrofitManager directly from its own methods.
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The dialog must exist before queryOneNumberPass runs, because that method shows it at
        // once. The open and cancel methods show it as well.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(getResources().getColor(R.color.color_06b))//颜色
                .setHintText("正在加载，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));//设置字体颜色
        mToolbar.setTitle("单号代接");
        queryOneNumberPass();
    }

    @OnClick({R.id.topbar_back, R.id.mTelephoneOpen, R.id.mMobileOpen})
    public void onClick(View view) {
        switch (view.getId()) {
            //代接座机
            case R.id.mTelephoneOpen:
                // The text is compared against the exact string showState writes for a closed row.
                // Any other text, such as "取消开通" after a successful open, sends the cancel request
                // instead.
                if (mTelephoneOpen.getText().toString().equals("立即开通")) {
                    // Only a non-blank number after trimming is required for this row.
                    if (editTelephone.getText().toString().trim().length() > 0) {
                        openOneNumberPass(Constant.REQUEST_SET_TELEPHONE);
                    } else {
                        SmartToast.showInCenter("您尚未输入号码");
                    }
                } else {
                    cancelOneNumberPass(Constant.REQUEST_SET_TELEPHONE);
                }
                break;
            //代接手机
            case R.id.mMobileOpen:
                if (mMobileOpen.getText().toString().equals("立即开通")) {
                    // The checks run in order: blank input first, then CommonUtil.isMobile on the
                    // trimmed text. A blank box therefore gets the "not entered" toast, not the
                    // format one.
                    if (editMobile.getText().toString().trim().length() == 0) {
                        SmartToast.showInCenter("您尚未输入号码");
                    } else if (!CommonUtil.isMobile(editMobile.getText().toString().trim())) {
                        SmartToast.showInCenter("请输入正确的手机号码");
                    } else {
                        openOneNumberPass(Constant.REQUEST_SET_MOBILE);
                    }
                } else {
                    cancelOneNumberPass(Constant.REQUEST_SET_MOBILE);
                }
                break;
            case R.id.topbar_back:
                // Calling overridePendingTransition right after finish replaces the default exit
                // animation. onBackPressed does the same, so both ways out slide alike.
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
        }
    }

    /**
     * 规则名：REQUEST_SET_TELEPHONE 为代接座机，REQUEST_SET_MOBILE 为代接手机
     */
    private static String ruleOf(int type) {
        // Any type other than REQUEST_SET_MOBILE maps to the telephone rule, so an unknown type is
        // treated as the desk-phone row.
        return type == Constant.REQUEST_SET_MOBILE ? RULE_MOBILE : RULE_TELEPHONE;
    }

    /**
     * 一行显示为已开通或未开通
     */
    private void showState(int type, boolean open) {
        // This makes the same choice as ruleOf: only REQUEST_SET_MOBILE selects the mobile views,
        // and every other type selects the telephone views.
        TextView state = type == Constant.REQUEST_SET_MOBILE ? mMobileState : mTelephoneState;
        TextView button = type == Constant.REQUEST_SET_MOBILE ? mMobileOpen : mTelephoneOpen;
        if (open) {
            state.setText("已开通");
            state.setTextColor(getResources().getColor(R.color.color_06c));
            state.setBackgroundResource(R.drawable.shape_btn_06c);
            // This text is what onClick compares, so it decides whether the next click opens or
            // cancels.
            button.setText("取消开通");
        } else {
            state.setText("未开通");
            state.setTextColor(getResources().getColor(R.color.color_99));
            state.setBackgroundResource(R.drawable.shape_btn_99);
            button.setText("立即开通");
        }
    }

    private String getTelphone() {
        // Reads the first item of the stored user's result and expects the user and that item to
        // be present. Every request sends this value as telphone, so the query, open and cancel
        // all act on the same line.
        return CommonUtil.getRealInline(UserManager.getInstance().getUser().getResultValue().getItems().get(0).getINNERLINE());
    }

    /**
     * 查询单号代接
     */
    private void queryOneNumberPass() {
        // The base URL is a shared static field, written right before each request is created. The
        // three requests each set their own code, so the field holds whichever request ran last.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_ONENUMBER_PASS);
        dialog.show();
        RetrofitManager.getInstance().queryOneNumberPass(getTelphone()).enqueue(new Callback<OneNumberPassModule>() {
            @Override
            public void onResponse(@NonNull Call<OneNumberPassModule> call, @NonNull Response<OneNumberPassModule> response) {
                if (response.isSuccessful()) {
                    dialog.cancel();
                    // The chain checks body, result value, items, a non-empty list and RETURNFLAG
                    // in that order, so get(0) and equals are never reached on null or an empty
                    // list. If any check fails, nothing is shown.
                    if (response.body() != null && response.body().getResultValue() != null && response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0 && response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                        OneNumberPassModule.ResultValueBean.ItemsBean item = response.body().getResultValue().getItems().get(0);
                        // RETURNFLAG is compared as a string: "200" fills the rows, "403" logs
                        // out, and any other value is ignored here.
                        if (item.getRETURNFLAG().equals("200")) {
                            List<OneNumberPassModule.ResultValueBean.ItemsBean.RULESETBean> rules = item.getRULESET();
                            if (rules != null) {
                                // Only rules present in the response switch rows to open, so this
                                // loop never marks a row closed. For example, a set holding only
                                // one-number-mobile fills editMobile with its TARGET and opens the
                                // mobile row, while the telephone row stays as laid out. A name
                                // that appears twice is applied in list order, so the last TARGET
                                // stays in its box.
                                for (OneNumberPassModule.ResultValueBean.ItemsBean.RULESETBean rule : rules) {
                                    if (RULE_TELEPHONE.equals(rule.getNAME())) {
                                        editTelephone.setText(rule.getTARGET());
                                        showState(Constant.REQUEST_SET_TELEPHONE, true);
                                    } else if (RULE_MOBILE.equals(rule.getNAME())) {
                                        editMobile.setText(rule.getTARGET());
                                        showState(Constant.REQUEST_SET_MOBILE, true);
                                    }
                                }
                            }
                        } else if (item.getRETURNFLAG().equals("403")) {
                            SmartToast.showInCenter("登录失效，请重新登录");
                            CommonUtil.loginOut(OneNumberPassActivity.this);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<OneNumberPassModule> call, @NonNull Throwable t) {
                // A network failure is only logged; unlike open and cancel, no toast is shown.
                dialog.cancel();
                LogUtil.e("查询单号代接失败，异常信息----->" + t.getMessage());
            }
        });
    }

    /**
     * 开通单号代接
     */
    private void openOneNumberPass(final int type) {
        // This box supplies the trimmed target. onClick has already checked that it is non-blank
        // and, for the mobile row, that it passes isMobile.
        EditText edit = type == Constant.REQUEST_SET_MOBILE ? editMobile : editTelephone;
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.OPEN_ONENUMBER_PASS);
        dialog.setHintText("正在开通，请稍候...");
        dialog.show();
        // The open request sends three fields: telphone for the line, name as the rule name from
        // ruleOf, and target as the forwarding number.
        Map<String, String> map = new HashMap<>();
        map.put("telphone", getTelphone());
        map.put("name", ruleOf(type));
        map.put("target", edit.getText().toString().trim());
        RetrofitManager.getInstance().openOneNumberPass(map).enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                if (response.isSuccessful()) {
                    dialog.cancel();
                    if (response.body() != null && response.body().getResultValue() != null && response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0 && response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                        if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                            // On "200" only the row's labels change. The box keeps the number the
                            // user typed, which is the number the server was sent.
                            showState(type, true);
                            SmartToast.showInCenter("开通成功");
                        } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                            SmartToast.showInCenter("登录失效，请重新登录");
                            CommonUtil.loginOut(OneNumberPassActivity.this);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else {
                            SmartToast.showInCenter("开通失败");
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {
                dialog.cancel();
                SmartToast.showInCenter("开通失败");
                LogUtil.e("开通单号代接失败,异常信息----->" + t.getMessage());
            }
        });
    }

    /**
     * 取消单号代接
     */
    private void cancelOneNumberPass(final int type) {
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.CANCEL_ONENUMBER_PASS);
        dialog.setHintText("正在取消，请稍候...");
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("telphone", getTelphone());
        // Cancel sends the rule name under the key rule rather than name, and sends no target.
        map.put("rule", ruleOf(type));
        RetrofitManager.getInstance().cancelOneNumberPass(map).enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                if (response.isSuccessful()) {
                    dialog.cancel();
                    if (response.body() != null && response.body().getResultValue() != null && response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0 && response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                        if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                            (type == Constant.REQUEST_SET_MOBILE ? editMobile : editTelephone).setText("");
                            showState(type, false);
                            SmartToast.showInCenter("关闭成功");
                        } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                            SmartToast.showInCenter("登录失效，请重新登录");
                            CommonUtil.loginOut(OneNumberPassActivity.this);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else {
                            SmartToast.showInCenter("关闭失败");
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {
                dialog.cancel();
                // A network error shows the same failure text as a refused cancel, and the row
                // keeps its open state.
                SmartToast.showInCenter("关闭失败");
                LogUtil.e("取消单号代接失败,异常信息----->" + t.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super.onBackPressed has finished the activity, so the animation applies
        // to that exit.
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined, once per touch. CommonUtil.isHideInput decides from the
        // focused view and the touch whether the keyboard is hidden, and the event is still
        // dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (CommonUtil.isHideInput(v, ev)) {
                CommonUtil.hideSoftInput(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is created in initData, so the null check covers a destroy that happens
        // before initData ran.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

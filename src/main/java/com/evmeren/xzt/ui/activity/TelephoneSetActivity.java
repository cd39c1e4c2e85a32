/*
 * Shows the basic call-feature settings screen: each row opens its own settings screen, and the
 * cancel button offers a one-key cancel that turns off every feature the line has switched on.
 * After the dialog is confirmed, oneKeyCancel resets shared counters, shows a loading dialog and
 * sends seven queries without waiting for any of them. Each reply that finds a feature switched on
 * enqueues cancel requests of its own. Every request is a OneKeyStep that adds to mPending when it
 * is created and calls stepDone when it ends. stepDone reports the combined outcome, collected in
 * mFailed and mExpired, once the count drops to zero.
 */
package com.evmeren.xzt.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evmeren.xzt.R;
import com.evmeren.xzt.api.RetrofitManager;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.loading.CommonDialog;
import com.evmeren.xzt.commonlib.ui.loading.ZLoadingDialog;
import com.evmeren.xzt.commonlib.ui.loading.Z_TYPE;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.constants.ApiConstant;
import com.evmeren.xzt.constants.BaseUrlCode;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.module.CallBeforeReturnModule;
import com.evmeren.xzt.module.CallWaitModule;
import com.evmeren.xzt.module.CommonResponseModel;
import com.evmeren.xzt.module.DonotDisturbModule;
import com.evmeren.xzt.module.MessageTipsModule;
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
 * 基础功能设置类
 *
 */
public class TelephoneSetActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.call_before_turn)
    LinearLayout callBeforeTurn;
    @Bind(R.id.donot_disturb)
    LinearLayout donotDisturb;
    @Bind(R.id.one_number_pass)
    LinearLayout oneNumberPass;
    @Bind(R.id.call_setup)
    LinearLayout callSetup;
    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.call_weijietip)
    LinearLayout callWeijietip;
    @Bind(R.id.btn_cancel)
    TextView btnCancel;
    /**
     * Confirmation dialog for one-key cancel; it is created in initListener, opened from the
     * activity's btn_cancel and closed only by its own two buttons.
     */
    private CommonDialog mCommonDialog;
    private TextView mCancel;
    private TextView mConfirm;
    /**
     * Loading dialog that stays up for the whole one-key cancel and is closed only by stepDone
     * once the last request has answered.
     */
    private ZLoadingDialog dialog;
    /** 一键取消中尚未应答的请求数 */
    private int mPending;
    /** 一键取消中有请求失败 */
    private boolean mFailed;
    /** 一键取消中有应答为登录失效 */
    private boolean mExpired;

    @Override
    public int getLayoutId() {
        return R.layout.activity_telephone_set;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
        // The dialog is built once, and its buttons are looked up in the dialog's own view tree,
        // so its btn_cancel is a different view from the activity's btn_cancel bound by
        // ButterKnife.
        mCommonDialog = new CommonDialog(this, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, R.layout.dialog_onekey_cancel_layout, Gravity.CENTER);
//        初始化dialog属性
        mCommonDialog.setCanceledOnTouchOutside(false);
        // Neither an outside touch nor back closes the dialog, so it ends only through its cancel
        // or confirm button.
        mCommonDialog.setCancelable(false);
//        dialog按钮事件
        TextView cancel = (TextView) mCommonDialog.findViewById(R.id.btn_cancel);
        TextView confirm = (TextView) mCommonDialog.findViewById(R.id.btn_confirm);
        // The dialog buttons report to onClick, not onClickView. Both handlers switch on
        // R.id.btn_cancel but for different views: onClick closes the dialog, while onClickView
        // opens it.
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mToolbar.setTitle("基础功能");
        dialog = new ZLoadingDialog(this);
        // Configured once here and shown at the start of each oneKeyCancel run.
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(getResources().getColor(R.color.color_06b))
                .setHintText("正在取消，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));
    }

    @Override
    public void showToast(String message) {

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

    @OnClick({R.id.topbar_back, R.id.call_before_turn, R.id.donot_disturb, R.id.one_number_pass, R.id.call_setup, R.id.call_weijietip, R.id.btn_cancel})
    public void onClickView(View view) {
        // Each settings row opens its screen with a slide-from-right transition, while back leaves
        // with the finish_to_right exit.
        switch (view.getId()) {
//            呼前提示
            case R.id.call_before_turn:
                startActivity(new Intent(this, CallBeforeReturnActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
//            请勿打扰
            case R.id.donot_disturb:
                startActivity(new Intent(this, DonotDisturbActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.one_number_pass:
                startActivity(new Intent(this, OneNumberPassActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
//            来电设置
            case R.id.call_setup:

                startActivity(new Intent(this, CallSetupActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.topbar_back:

                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
//            未接电话回呼短信
            case R.id.call_weijietip:
                startActivity(new Intent(this,DidNotCallSMSActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
//            弹出dialog
            case R.id.btn_cancel:
                // Only opens the confirmation; nothing is cancelled until the dialog's confirm
                // button reaches oneKeyCancel through onClick.
                mCommonDialog.show();
                break;
        }
    }

    /**
     * Receives clicks only from the two dialog buttons registered in initListener. Cancel closes
     * the dialog; confirm closes it and turns off every setting that is on.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
//            dialog 取消按钮
            case R.id.btn_cancel:
                mCommonDialog.cancel();
                break;
//            dialog 确定按钮
            case R.id.btn_confirm:
                // The dialog is closed before the requests start, so only the loading dialog stays
                // on screen while they run.
                mCommonDialog.cancel();
                oneKeyCancel();
                break;
        }
    }


    /**
     * 一键取消：查询每项设置，已开通的用各自的取消接口关闭；全部应答后提示结果
     */
    private void oneKeyCancel() {
        // Uses the inner line of the logged-in user's first item; the call chain expects the user,
        // its result value and at least one item to be present.
        final String telphone = CommonUtil.getRealInline(UserManager.getInstance().getUser().getResultValue().getItems().get(0).getINNERLINE());
        // The counters are reset on every run, so results from an earlier run do not carry over
        // into this one.
        mPending = 0;
        mFailed = false;
        mExpired = false;
        // Seven queries are sent in all, so mPending reaches 7 from them, plus one for each cancel
        // request that a reply creates.
        dialog.show();
        //呼叫等待、呼叫保持、遇忙回叫
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_CALL_WAIT);
        // The three call-setup queries share CallSetupStep and differ only in the rule name they
        // look for and the cancel code they use.
        RetrofitManager.getInstance().queryCallWait(telphone).enqueue(new CallSetupStep("communication-waiting", BaseUrlCode.CANCEL_CALL_WAIT, telphone));
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_CALL_KEEP);
        RetrofitManager.getInstance().queryCallKeep(telphone).enqueue(new CallSetupStep("communication-hold", BaseUrlCode.CANCEL_CALL_KEEP, telphone));
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_CALL_BUSY);
        RetrofitManager.getInstance().queryBusyCall(telphone).enqueue(new CallSetupStep("communication-busy", BaseUrlCode.CANCEL_CALL_BUSY, telphone));
        //呼叫转移
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_CALL_BEFORE_RETURN);
        RetrofitManager.getInstance().queryCallBeforeReturn(telphone).enqueue(new OneKeyStep<CallBeforeReturnModule>() {
            @Override
            boolean onReply(CallBeforeReturnModule body) {
                List<CallBeforeReturnModule.ResultValueBean.ItemsBean> items = body.getResultValue() == null ? null : body.getResultValue().getItems();
                String flag = items == null || items.isEmpty() ? null : items.get(0).getRETURNFLAG();
                // Any flag other than "200", including a missing one, counts as a failure, and a
                // "403" also marks the login as expired.
                if (!"200".equals(flag)) {
                    return failed(flag);
                }
                if (items.get(0).getRULESET() != null) {
                    // One cancel request is sent per rule, each carrying that rule's NAME. A null
                    // RULESET means there is nothing to cancel, and the step succeeds.
                    for (CallBeforeReturnModule.ResultValueBean.ItemsBean.RULESETBean rule : items.get(0).getRULESET()) {
                        Map<String, String> map = new HashMap<>();
                        map.put("telphone", telphone);
                        map.put("rule", rule.getNAME());
                        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.CANCEL_CALL_BEFORE_RETURN);
                        // Each CancelStep adds to mPending before this step's own stepDone runs,
                        // so the count cannot reach zero while cancels are still outstanding.
                        RetrofitManager.getInstance().cancelCallBeforeReturn(map).enqueue(new CancelStep());
                    }
                }
                return true;
            }
        });
        //免打扰：查询为 200 即已开通
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_DONOT_DISTURB);
        RetrofitManager.getInstance().queryDonotDisturb(telphone).enqueue(new OneKeyStep<DonotDisturbModule>() {
            @Override
            boolean onReply(DonotDisturbModule body) {
                List<DonotDisturbModule.ResultValueBean.ItemsBean> items = body.getResultValue() == null ? null : body.getResultValue().getItems();
                String flag = items == null || items.isEmpty() ? null : items.get(0).getRETURNFLAG();
                // Example: "200" sends a cancel and succeeds; "403" fails and marks the login as
                // expired; any other flag, or none, means the feature is off and the step
                // succeeds.
                if ("200".equals(flag)) {
                    ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.CANCEL_DONOT_DISTURB);
                    RetrofitManager.getInstance().cancelDonotDisturb(telphone).enqueue(new CancelStep());
                    return true;
                }
                //其他返回值为未开通
                return !"403".equals(flag) || failed(flag);
            }
        });
        //单号代接
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_ONENUMBER_PASS);
        RetrofitManager.getInstance().queryOneNumberPass(telphone).enqueue(new OneKeyStep<OneNumberPassModule>() {
            @Override
            boolean onReply(OneNumberPassModule body) {
                List<OneNumberPassModule.ResultValueBean.ItemsBean> items = body.getResultValue() == null ? null : body.getResultValue().getItems();
                String flag = items == null || items.isEmpty() ? null : items.get(0).getRETURNFLAG();
                if (!"200".equals(flag)) {
                    return failed(flag);
                }
                // Same per-rule cancel as the forwarding branch, but sent to the one-number
                // endpoint.
                if (items.get(0).getRULESET() != null) {
                    for (OneNumberPassModule.ResultValueBean.ItemsBean.RULESETBean rule : items.get(0).getRULESET()) {
                        Map<String, String> map = new HashMap<>();
                        map.put("telphone", telphone);
                        map.put("rule", rule.getNAME());
                        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.CANCEL_ONENUMBER_PASS);
                        RetrofitManager.getInstance().cancelOneNumberPass(map).enqueue(new CancelStep());
                    }
                }
                return true;
            }
        });
        //未接来电短信提醒：数据行不带 RETURNFLAG
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_MSG_TIPS);
        RetrofitManager.getInstance().queryMessageTips().enqueue(new OneKeyStep<MessageTipsModule>() {
            @Override
            boolean onReply(MessageTipsModule body) {
                List<MessageTipsModule.ResultValueBean.ItemsBean> items = body.getResultValue() == null ? null : body.getResultValue().getItems();
                // No rows means no setting is stored, which counts as success.
                if (items == null || items.isEmpty()) {
                    return true;
                }
                // A data row carries no RETURNFLAG, so a non-null one is treated as an error
                // reply.
                if (items.get(0).getRETURNFLAG() != null) {
                    return failed(items.get(0).getRETURNFLAG());
                }
                // Only a MissingCallNotify row whose value is "true" is switched off; any other
                // value is left as it is.
                if ("MissingCallNotify".equals(items.get(0).getCONFIG_NAME()) && "true".equals(items.get(0).getCONFIG_VALUE())) {
                    ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.CHANGE_MSG_TIPS);
                    RetrofitManager.getInstance().updateMessageTips("false").enqueue(new CancelStep());
                }
                return true;
            }
        });
    }

    /**
     * 这一步没有成功：返回 false；RETURNFLAG 为 "403" 时另记下登录失效
     */
    private boolean failed(String flag) {
        // Returns false so that a caller can report a failed step in one line with return
        // failed(flag).
        if ("403".equals(flag)) {
            mExpired = true;
        }
        return false;
    }

    /**
     * 一键取消的一个请求：创建时计数，应答或失败时减一，最后一个应答后关闭加载框并提示结果
     */
    private abstract class OneKeyStep<T> implements Callback<T> {

        OneKeyStep() {
            // The step is counted at construction, before enqueue, so it is always counted before
            // its callback can run.
            mPending++;
        }

        /**
         * 处理应答体，需要时发出取消请求（在本步结束之前发出，计数不会提前归零）；返回 false 表示失败
         */
        abstract boolean onReply(T body);

        @Override
        public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
            // The || chain calls onReply only for a successful response that has a body. An HTTP
            // error or an empty body fails the step without parsing it.
            if (!response.isSuccessful() || response.body() == null || !onReply(response.body())) {
                mFailed = true;
            }
            stepDone();
        }

        @Override
        public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
            // Network or conversion errors fail the step but still call stepDone, so the count can
            // still reach zero and the loading dialog closes.
            mFailed = true;
            LogUtil.e("一键取消失败,异常信息----->" + t.getMessage());
            stepDone();
        }
    }

    /**
     * 取消请求：RETURNFLAG 为 "200" 即成功
     */
    private class CancelStep extends OneKeyStep<CommonResponseModel> {
        @Override
        boolean onReply(CommonResponseModel body) {
            String flag = body.getResultValue() == null || body.getResultValue().getItems() == null || body.getResultValue().getItems().isEmpty()
                    ? null : body.getResultValue().getItems().get(0).getRETURNFLAG();
            // Example: flag "200" returns true; "403" returns false and sets mExpired; null or any
            // other value returns false.
            return "200".equals(flag) || failed(flag);
        }
    }

    /**
     * 呼叫等待、呼叫保持、遇忙回叫的查询：RULESET[0] 的 NAME 为该业务时已开通，用 cancelCode 对应的接口取消
     */
    private class CallSetupStep extends OneKeyStep<CallWaitModule> {
        /**
         * The rule name that RULESET[0] must carry for the feature to count as switched on.
         */
        private final String name;
        /**
         * BaseUrlCode value used both to set the base URL and to choose which cancel call to send.
         */
        private final int cancelCode;
        private final String telphone;

        CallSetupStep(String name, int cancelCode, String telphone) {
            this.name = name;
            this.cancelCode = cancelCode;
            this.telphone = telphone;
        }

        @Override
        boolean onReply(CallWaitModule body) {
            List<CallWaitModule.ResultValueBean.ItemsBean> items = body.getResultValue() == null ? null : body.getResultValue().getItems();
            String flag = items == null || items.isEmpty() ? null : items.get(0).getRETURNFLAG();
            if (!"200".equals(flag)) {
                return failed(flag);
            }
            // Only the first rule is checked. An empty or null RULESET, or a different name, means
            // the feature is off and nothing is cancelled.
            if (items.get(0).getRULESET() != null && items.get(0).getRULESET().size() > 0 && name.equals(items.get(0).getRULESET().get(0).getNAME())) {
                ApiConstant.baseUrl = ApiConstant.getBaseUrl(cancelCode);
                // Any code other than the wait and keep codes falls through to the busy-callback
                // cancel.
                if (cancelCode == BaseUrlCode.CANCEL_CALL_WAIT) {
                    RetrofitManager.getInstance().cancelCallWait(telphone).enqueue(new CancelStep());
                } else if (cancelCode == BaseUrlCode.CANCEL_CALL_KEEP) {
                    RetrofitManager.getInstance().cancelCallKeep(telphone).enqueue(new CancelStep());
                } else {
                    RetrofitManager.getInstance().cancelBusyCall(telphone).enqueue(new CancelStep());
                }
            }
            return true;
        }
    }

    /**
     * 一步结束；全部结束后：登录失效则退出登录，否则提示是否全部取消
     */
    private void stepDone() {
        // While other steps are still pending the loading dialog stays up; only the call that
        // brings the count to zero reports a result.
        mPending--;
        if (mPending > 0) {
            return;
        }
        dialog.cancel();
        // An expired login outranks every other failure. Example: one "403" reply plus one network
        // error leads to logout with only the login message shown.
        if (mExpired) {
            SmartToast.showInCenter("登录失效，请重新登录");
            CommonUtil.loginOut(TelephoneSetActivity.this);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (mFailed) {
            SmartToast.showInCenter("部分功能取消失败，请稍后重试");
        } else {
            SmartToast.showInCenter("一键取消成功");
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves with the same exit transition that the toolbar back arrow uses.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }
}
